/*
 * Holds a performance-list title row's id, title, total and display flags.
 */
package app.performance2

data class PerformanceListTitleData(
    val id: String,
    val title: String,
    val total: Int,
    val showTotal: Boolean,
    val showStartJudging: Boolean,
    val isEnabled: Boolean,
    val showEmptyState: Boolean
)
