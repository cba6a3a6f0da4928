/*
 * Describes actions that can be requested; the single case holds what a video download needs.
 */
package com.lanrenor.platinumleague.shared.feature.performancesingle

sealed class DownloadAction {
    data class DownloadVideo(
        val videoUrl: String,
        val fileName: String,
        val contestantDisplayName: String,
        val apparatusName: String
    ) : DownloadAction()
}
