package contestant

/** What the viewer may do with a performance's recording, as the slot view's four flags give it. */
data class PerformanceControls(
    val isLocked: Boolean,
    val isFinal: Boolean,
    val isPublished: Boolean,
    val isSubmitted: Boolean
)
