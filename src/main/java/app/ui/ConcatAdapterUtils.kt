package app.ui

import androidx.recyclerview.widget.ConcatAdapter
import com.lanrenor.platinumleague.event.adapters.ContestantsAdapter

/**
 * Only the first adapter decides nesting. If it is a ConcatAdapter, every child is cast to one, so
 * a mixed list throws ClassCastException; an empty list (nothing loaded yet) has nothing to do.
 */
fun ConcatAdapter.refreshContestants() = adapters.let {
    if (it.firstOrNull() is ConcatAdapter) {
        for (adapter in it) {
            for (a in (adapter as ConcatAdapter).adapters) {
                (a as? ContestantsAdapter)?.resumeAllVideos()
            }
        }
    } else {
        for (a in it) {
            (a as? ContestantsAdapter)?.resumeAllVideos()
        }
    }
}

/**
 * Same traversal as refreshContestants, pausing instead of resuming.
 */
fun ConcatAdapter.resetContestants() = adapters.let {
    if (it.firstOrNull() is ConcatAdapter) {
        for (adapter in it) {
            for (a in (adapter as ConcatAdapter).adapters) {
                (a as? ContestantsAdapter)?.pauseAllVideos()
            }
        }
    } else {
        for (a in it) {
            (a as? ContestantsAdapter)?.pauseAllVideos()
        }
    }
}

fun ConcatAdapter.setContestantsEnabled(enabled: Boolean) = adapters.let {
    if (it.firstOrNull() is ConcatAdapter) {
        for (adapter in it) {
            for (a in (adapter as ConcatAdapter).adapters) {
                (a as? ContestantsAdapter)?.setAllMuted(enabled) ?: continue
            }
        }
    } else {
        for (a in it) {
            (a as? ContestantsAdapter)?.setAllMuted(enabled) ?: continue
        }
    }
}
