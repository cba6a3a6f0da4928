package app.ext

import android.view.View
import android.view.WindowManager
import com.cisco.android.common.utils.ArrayListObserver

/**
 * Compares this observed list with [list] and reports the differences through [consumer]: items
 * that are only in [list] are passed to `b`, items that are no longer in [list] are passed to `a`.
 *
 * _Note_ This method modifies neither this list nor [list].
 *
 * @param[list] The new list of values to compare with this one.
 *
 * @param[consumer] Receives the added and the removed values.
 */
fun <T> ArrayListObserver<T>.notifyListChanges(
    list: ArrayList<T>,
    consumer: ArrayListObserver.Observer<T>,
) {
    // Detect added items:
    list.forEach { if (!contains(it)) consumer.onAdded(it) }

    // Detect removed items:
    forEach { if (!list.contains(it)) consumer.onRemoved(it) }
}

/**
 * Bubble-sorts the pairs whose neighbouring views have the same [getWindowType] by their
 * [WindowManager.LayoutParams.type]; views without [WindowManager.LayoutParams] are not swapped.
 *
 * @return A new [List] of the second values of the sorted pairs, without null values.
 */
fun <T> List<Pair<View, T>>.sortViewsByWindowType(): List<T> {
    // Works on a copy, so the receiver list stays unchanged.
    val pairList = this.toMutableList()
        do {
        var swapped = false
        // Every index except the last, so index + 1 stays in range; an empty list gives no
        // indices.
        for (index in (pairList.indices - (pairList.lastIndex))) {
            val currentPair = pairList[index]
            val nextPair = pairList[index+1]

            // Only neighbours of the same window type are compared, so views never move across a
            // type boundary.
            if (currentPair.first.getWindowType()==nextPair.first.getWindowType()) {
                val currentView = pairList[index].first
                val nextView = pairList[index+1].first
                // Only views with window layout params are compared
                val currentLayout = currentView.layoutParams as? WindowManager.LayoutParams ?: continue
                val nextLayout = nextView.layoutParams as? WindowManager.LayoutParams ?: continue

                // A strict comparison keeps views of equal type in their current order.
                if (currentLayout.type > nextLayout.type) {
                    pairList[index] = nextPair
                    pairList[index + 1] = currentPair
                    swapped = true
                }
            }
        }
    } while (swapped)
    // Null second values are dropped while the sorted order is kept.
    return pairList.fold(mutableListOf<T>()) {acc, v -> acc.addNonNull(v.second); acc }
}
