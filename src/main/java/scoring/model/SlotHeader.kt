package scoring.model

/** The title shown over a contestant slot's deduction screen. */
data class SlotHeader(val title: String)
