package scoring.model

/**
 * Data class equality compares markers element by element, so two states match only if their
 * markers' own equals agree.
 */
data class PresentableRealtimeDeductionWithoutVideoState(
    val markers: List<Any>,
    val totalDeduction: Double
)
