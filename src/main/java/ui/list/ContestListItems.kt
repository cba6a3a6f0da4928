/*
 * Builds the header rows of a judging list from a PresentableJudgingList. Each builder returns a
 * one-element list when its section's show flag is set, and an empty list otherwise. Only the
 * unscored header passes through the start-judging button state and the empty-state flag, and the
 * other headers set both to false.
 */
package ui.list

import android.content.Context
import app.performance2.PerformanceListTitleData
import app.performance2.AllDoneItem
import com.elevien.R
import judging.PresentableJudgingList

/**
 * Whether the status row offers to continue follows showAllDoneNextApparatus.
 */
fun PresentableJudgingList.buildStatusItems(): List<AllDoneItem> {
    return if (showAllDone) {
        listOf(AllDoneItem(showContinue = showAllDoneNextApparatus))
    } else {
        emptyList()
    }
}

/**
 * The last-scored header counts the entries in lastScoredState.performances, but it hides that
 * count because showTotal is false.
 */
fun PresentableJudgingList.buildLastScoredItems(context: Context): List<PerformanceListTitleData> {
    return if (lastScoredState.show) {
        listOf(
            PerformanceListTitleData(
                id = "last_scored",
                title = context.getString(R.string.last_scored),
                total = lastScoredState.performances.size,
                showTotal = false,
                showStartJudging = false,
                isEnabled = false,
                showEmptyState = false
            )
        )
    } else {
        emptyList()
    }
}

/**
 * Unlike the last-scored header, the count comes from scoredState.total, not an item list, and it
 * is shown.
 */
fun PresentableJudgingList.buildScoredItems(context: Context): List<PerformanceListTitleData> {
    return if (scoredState.show) {
        listOf(
            PerformanceListTitleData(
                id = "scored",
                title = context.getString(R.string.scored),
                total = scoredState.total,
                showTotal = true,
                showStartJudging = false,
                isEnabled = false,
                showEmptyState = false
            )
        )
    } else {
        emptyList()
    }
}

/**
 * The unscored header is the only one titled from the judging_list string, and the only one whose
 * button can be shown and enabled.
 */
fun PresentableJudgingList.buildJudgingItems(context: Context): List<PerformanceListTitleData> {
    return if (unscoredState.show) {
        listOf(
            PerformanceListTitleData(
                id = "unscored",
                title = context.getString(R.string.judging_list),
                total = unscoredState.total,
                showTotal = true,
                showStartJudging = unscoredState.showStartJudgingButton,
                isEnabled = unscoredState.isStartJudgingButtonEnabled,
                showEmptyState = unscoredState.showEmptyState
            )
        )
    } else {
        emptyList()
    }
}
