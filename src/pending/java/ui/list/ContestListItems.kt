package ui.list

import android.content.Context
import app.performance2.PerformanceListTitleData
import app.performance2.ShowAllDoneItem
import com.elevien.R
import judging.PresentableJudgingList

/**
 * Yields at most one item; an empty list leaves the row out entirely.
 */
fun PresentableJudgingList.buildStatusItems(): List<Any> {
    return if (isShowAllDone()) {
        listOf(ShowAllDoneItem(isNextApparatus = isShowAllDoneNextApparatus()))
    } else {
        emptyList()
    }
}

/**
 * The count comes from the item list size but is hidden, and past scores get no action.
 */
fun PresentableJudgingList.buildLastScoredItems(context: Context): List<Any> {
    return if (lastScoredState.isVisible) {
        listOf(
            PerformanceListTitleData(
                id = "last_scored",
                title = context.getString(R.string.last_scored),
                count = lastScoredState.items.size,
                showCount = false,
                showAction = false,
                actionEnabled = false,
                actionShow = false
            )
        )
    } else {
        emptyList()
    }
}

/**
 * Unlike the last-scored header, the count comes from scoredState.count, not an item list, and it
 * is shown.
 */
fun PresentableJudgingList.buildScoredItems(context: Context): List<Any> {
    return if (scoredState.isVisible) {
        listOf(
            PerformanceListTitleData(
                id = "scored",
                title = context.getString(R.string.scored),
                count = scoredState.count,
                showCount = true,
                showAction = false,
                actionEnabled = false,
                actionShow = false
            )
        )
    } else {
        emptyList()
    }
}

/**
 * Only this header offers an action; all three of its flags come from unscoredState.
 */
fun PresentableJudgingList.buildJudgingItems(context: Context): List<Any> {
    return if (unscoredState.isVisible) {
        listOf(
            PerformanceListTitleData(
                id = "unscored",
                title = context.getString(R.string.judging_list),
                count = unscoredState.count,
                showCount = true,
                showAction = unscoredState.isShowStartJudging,
                actionEnabled = unscoredState.isEnabled,
                actionShow = unscoredState.isShowEmptyState
            )
        )
    } else {
        emptyList()
    }
}
