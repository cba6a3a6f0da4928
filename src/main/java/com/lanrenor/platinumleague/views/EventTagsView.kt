/*
 * Shows a horizontal strip of event tags and keeps it in step with a separate content list
 * assigned to currentRecyclerView. Tapping a tag locks selection and reports the event through
 * onEventSelected. selectEvent then highlights the tag, scrolls it into view and, while locked,
 * scrolls the content list. While unlocked, scrolling the content list reports each newly
 * first-visible item through firstViewItemListener. The content list's scroll state releases the
 * lock.
 */
package com.lanrenor.platinumleague.views

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanrenor.platinumleague.event.adapters.EventTagsAdapter
import com.lanrenor.platinumleague.event.adapters.TitleAdapter
import com.lanrenor.platinumleague.melvirio.MelviRioAdapter
import com.lanrenor.utils.setVisibleOr
import melnetro.JudgeSlotManageListForTournament.Event
import ui.spacing.SideSpacingDecoration

class EventTagsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : RecyclerView(context, attrs, defStyleAttr) {
    var onEventSelected: ((Event) -> Unit)? = null

    /**
     * Set by a tag tap and cleared by the scroll listener; while true, onScrolled reports nothing
     * and selectEvent may scroll the content list.
     */
    private var selectionLocked = false

    var firstViewItemListener: ((Any) -> Unit)? = null

    /**
     * Last item passed to firstViewItemListener, kept so the same item is not reported twice in a
     * row.
     */
    private var firstViewItem: Any? = null

    var currentRecyclerView: RecyclerView? = null
        set(value) {
            // The scroll listener is detached from the previous list before the new one is followed.
            field?.removeOnScrollListener(scrollListener)
            field = value
            value?.addOnScrollListener(scrollListener)
        }

    private val adapter = EventTagsAdapter {
        // Locks before the callback so any scroll it leads to in the content list does not report
        // items back and move the selection.
        selectionLocked = true
        onEventSelected?.invoke(it)
    }

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        private var lastScrollState = 0

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)

            // Release the selection lock when the observed list is dragged while settling or comes to rest.
            val userStartedScrolling =
                (newState == SCROLL_STATE_DRAGGING && lastScrollState == SCROLL_STATE_SETTLING)
                    || newState == SCROLL_STATE_IDLE
            if (userStartedScrolling) {
                selectionLocked = false
            }
            // Kept so the next change can tell a drag that interrupts a settle from a fresh drag;
            // a drag starting from idle leaves the lock as it is.
            lastScrollState = newState
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)

            // Select tag of first item in the list when the list _naturally_ scrolls
            if (selectionLocked) return

            // Requires the content list to use a LinearLayoutManager; a first visible position
            // with no bound holder ends the pass.
            val viewHolder = recyclerView
                .findViewHolderForAdapterPosition((recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition())
                ?: return
            val index = viewHolder
                .bindingAdapterPosition
                .takeIf { it != RecyclerView.NO_POSITION }
                ?: return

            // bindingAdapterPosition is relative to the adapter that bound the holder, so the item
            // is read from that adapter; holders from any other adapter are ignored.
            val viewAtIndex = when (val innerAdapter = viewHolder.bindingAdapter) {
                is TitleAdapter -> innerAdapter.currentList[index]
                is MelviRioAdapter -> innerAdapter.getItem(index)
                else -> null
            } ?: return

            if (this@EventTagsView.firstViewItem == viewAtIndex) return

            this@EventTagsView.firstViewItem = viewAtIndex
            this@EventTagsView.firstViewItemListener?.invoke(viewAtIndex)
        }
    }

    private var initialized: Boolean = false

    private var edgePadding: Int = 0

    init {
        layoutManager = LinearLayoutManager(context, HORIZONTAL, false)
        setAdapter(adapter)
        if (itemDecorationCount == 0) {
            addItemDecoration(SideSpacingDecoration(context, 4f))
        }
        initialized = true
        edgePadding = 8
    }

    fun selectEvent(event: Event?, scrollPosition: Int?) {
        adapter.setSelectedTag(event?.eventId)

        // Bring the selected tag into view when it lies outside the visible range.
        adapter.currentList.indexOf(event).takeIf { it != -1 }
            ?.takeIf {
                // Example: with tags 2 to 5 fully visible, index 7 or 1 triggers a smooth scroll
                // and index 3 does not; an event not in the list is ignored.
                val layoutManager = layoutManager as? LinearLayoutManager ?: return@takeIf false
                it > layoutManager.findLastCompletelyVisibleItemPosition() || layoutManager.findFirstCompletelyVisibleItemPosition() > it
            }
            ?.also {
                smoothScrollToPosition(adapter.currentList.map { it.eventId }.indexOf(event?.eventId))
            }

        // Only a tap-driven selection moves the content list; selections made while unlocked come
        // from that list's own scrolling.
        if (selectionLocked && scrollPosition != null) {
            currentRecyclerView?.smoothScrollToPosition(scrollPosition)
        }
    }

    fun setItems(eventsList: List<Event>) {
        // The strip is shown only with at least two events; with zero or one it is hidden.
        val showView: Boolean = if (initialized) eventsList.size > 1 else false

        this.setVisibleOr(showView, edgePadding)

        adapter.setItems(eventsList)
    }
}
