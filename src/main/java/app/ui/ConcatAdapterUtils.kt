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
                (a as? ContestantsAdapter)?.restartSlotStatusUpdates()
            }
        }
    } else {
        for (a in it) {
            (a as? ContestantsAdapter)?.restartSlotStatusUpdates()
        }
    }
}

/**
 * Same traversal as refreshContestants, stopping the slot-status updates instead of restarting them.
 */
fun ConcatAdapter.resetContestants() = adapters.let {
    if (it.firstOrNull() is ConcatAdapter) {
        for (adapter in it) {
            for (a in (adapter as ConcatAdapter).adapters) {
                (a as? ContestantsAdapter)?.stopSlotStatusUpdates()
            }
        }
    } else {
        for (a in it) {
            (a as? ContestantsAdapter)?.stopSlotStatusUpdates()
        }
    }
}

fun ConcatAdapter.setContestantsMuted(muted: Boolean) = adapters.let {
    if (it.firstOrNull() is ConcatAdapter) {
        for (adapter in it) {
            for (a in (adapter as ConcatAdapter).adapters) {
                (a as? ContestantsAdapter)?.setAllMuted(muted) ?: continue
            }
        }
    } else {
        for (a in it) {
            (a as? ContestantsAdapter)?.setAllMuted(muted) ?: continue
        }
    }
}
