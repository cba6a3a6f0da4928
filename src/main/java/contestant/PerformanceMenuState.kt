package contestant

/**
 * Which actions the performance screen's menu offers for the video and the contestant.
 */
data class PerformanceMenuState(
    val isUploadVisible: Boolean,
    val isRemoveVisible: Boolean,
    val isDownloadVisible: Boolean,
    val isManageVisible: Boolean
)
