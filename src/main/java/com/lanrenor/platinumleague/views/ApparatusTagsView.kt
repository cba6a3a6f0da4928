/*
 * Horizontal strip of apparatus tags kept in step with another scrolling list. A tap on a tag sets
 * selectionInProgress and reports the apparatus through onApparatusSelected. scrollToApparatus
 * highlights a tag, brings it into view and scrolls currentRecyclerView, but only while a tap
 * selection is in progress. While the followed list scrolls, its listener reports the item in the
 * first completely visible row through firstViewItemListener, unless a tap-driven scroll is
 * running, so the jump is not echoed back.
 */
package com.lanrenor.platinumleague.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanrenor.platinumleague.detailed_scores.adapters.VelteVelAdapter
import com.lanrenor.platinumleague.event.adapters.ApparatusTagsAdapter
import com.lanrenor.platinumleague.event.adapters.CompetitionApparatusAdapter
import com.lanrenor.platinumleague.event.adapters.CompetitionHeaderAdapter
import com.lanrenor.platinumleague.event.adapters.ContestantsAdapter
import com.lanrenor.platinumleague.event.adapters.EventHeaderAdapter
import com.lanrenor.platinumleague.event.adapters.JuryAdapter
import com.lanrenor.platinumleague.event.adapters.TitleAdapter
import com.lanrenor.platinumleague.melvirio.MelviRioAdapter
import com.lanrenor.platinumleague.shared.feature.detailed_scores.Apparatus
import com.lanrenor.utils.setVisibleOr
import com.lanrenor.utils.show
import ui.spacing.SideSpacingDecoration

class ApparatusTagsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    var onApparatusSelected: ((Apparatus) -> Unit)? = null
    /**
     * Set by a tag tap and cleared by the scroll listener; while true, onScrolled reports nothing.
     */
    private var selectionInProgress = false
    var firstViewItemListener: ((Any) -> Unit)? = null
    /**
     * Last item passed to firstViewItemListener, kept so the same item is not reported twice in a
     * row.
     */
    private var selectedItem: Any? = null
    var currentRecyclerView: RecyclerView? = null
        set(value) {
            // The listener is removed from the previous list before the new one is followed.
            field?.removeOnScrollListener(scrollListener)
            field = value
            value?.addOnScrollListener(scrollListener)
        }

    /**
     * The flag is set before the callback runs, so any scroll the callback starts is already
     * marked as tap-driven.
     */
    private val adapter =
        ApparatusTagsAdapter { apparatus ->
            selectionInProgress = true
            onApparatusSelected?.invoke(apparatus)
        }

    init {
        layoutManager = LinearLayoutManager(context, HORIZONTAL, false)
        setAdapter(adapter)
        if (itemDecorationCount == 0) addItemDecoration(SideSpacingDecoration(context, 4F))
    }

    fun scrollToApparatus(apparatus: Apparatus?, scrollPosition: Int? = null) {
        adapter.setSelection(apparatus?.id)
        val layoutManager = layoutManager as? LinearLayoutManager
        if (layoutManager != null) {
            // indexOf relies on equals and returns -1 when the apparatus is absent or null, which
            // equals NO_POSITION, so nothing is scrolled.
            adapter.data.indexOf(apparatus)
                .takeIf { it != RecyclerView.NO_POSITION }
                ?.let { index ->
                    val firstCompletelyVisible = layoutManager.findFirstVisibleItemPosition()
                    val lastCompletelyVisible = layoutManager.findLastVisibleItemPosition()
                    // The bounds come from findFirst/LastVisibleItemPosition, so a partly visible
                    // tag counts as visible. With positions 2..5 visible, index 7 scrolls and
                    // index 4 does not.
                    if (index > lastCompletelyVisible || firstCompletelyVisible > index) {
                        val ids = adapter.data.map { it.id }
                        smoothScrollToPosition(ids.indexOf(apparatus?.id))
                    }
                }
        }
        // The followed list is moved only when a tag tap started this call and a target position
        // was given.
        if (selectionInProgress && scrollPosition != null) {
            currentRecyclerView?.smoothScrollToPosition(scrollPosition)
        }
    }

    private var autoHide = true
    private var hiddenVisibility = View.GONE
    /**
     * The settings are stored for later setItems calls. The strip shows only when autoHide is true
     * and the adapter holds more than two items; otherwise it takes hiddenVisibility.
     */
    fun updateVisibility(autoHide: Boolean, hiddenVisibility: Int = View.GONE) {
        this.autoHide = autoHide
        this.hiddenVisibility = hiddenVisibility
        if (autoHide && adapter.itemCount > 2) show()
        else if (visibility != this.hiddenVisibility) visibility = this.hiddenVisibility
    }

    fun setItems(apparatusList: List<Apparatus>) {
        // Visibility is decided from the new list before the adapter receives it: with autoHide
        // on, 3 items show the strip and 2 apply hiddenVisibility.
        setVisibleOr(autoHide && apparatusList.size > 2, hiddenVisibility)
        adapter.setItems(apparatusList)
    }

    /**
     * Attached to currentRecyclerView through its setter, not to this view.
     */
    private val scrollListener = object : OnScrollListener() {

        private var previousState = 0
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            // The flag clears when scrolling stops, or when the user grabs the list while a
            // programmatic scroll is still settling, so manual scrolling resumes reporting.
            if ((newState == SCROLL_STATE_DRAGGING && previousState == SCROLL_STATE_SETTLING) ||
                newState == SCROLL_STATE_IDLE
            ) selectionInProgress = false
            previousState = newState
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            if (!selectionInProgress) {
                var item: Any? = null
                // The followed list must use a LinearLayoutManager, or this cast throws.
                val layoutManager = (recyclerView.layoutManager as LinearLayoutManager)
                val firstCompletelyVisibleItemPosition = layoutManager
                    .findFirstCompletelyVisibleItemPosition()
                // When no row is completely visible the position is NO_POSITION, no holder is
                // found and nothing is reported.
                recyclerView.findViewHolderForAdapterPosition(firstCompletelyVisibleItemPosition)
                    ?.let { firstViewHolder ->
                        firstViewHolder.bindingAdapterPosition
                            .takeIf { it != NO_POSITION }
                            ?.let { position ->
                                when (val currentAdapter = firstViewHolder.bindingAdapter) {
                                    is TitleAdapter -> currentAdapter.currentList[position]
                                    is ContestantsAdapter -> currentAdapter.currentList.getOrNull(position)
                                    is JuryAdapter -> currentAdapter.currentList[position]
                                    is MelviRioAdapter -> currentAdapter.getItem(position)
                                    is VelteVelAdapter -> currentAdapter.getItem(position)
                                    is EventHeaderAdapter -> currentAdapter.currentList[position]
                                    is CompetitionHeaderAdapter -> currentAdapter.currentList[position]
                                    is CompetitionApparatusAdapter -> currentAdapter.currentList[position]
                                    else -> null
                                }
                            }
                    }?.let { adapterItem ->
                        item = adapterItem
                    }
                // Null items and repeats of the last reported item are skipped.
                if (item == null || selectedItem == item) return
                selectedItem = item
                firstViewItemListener?.invoke(item!!)
            }
        }
    }
}
