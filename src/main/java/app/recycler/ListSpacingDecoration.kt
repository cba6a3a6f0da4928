/*
 * Sets the top offset of each RecyclerView row, and for one holder type also the bottom offset,
 * from the type of its view holder and its position. getItemOffsets looks up the holder of the
 * view and picks a spacing in dp per holder class, converted with dpToPx; holders that match no
 * branch leave outRect unchanged. Positions are read either within the holder's own adapter
 * (bindingAdapterPosition) or within the whole list (layoutPosition). So some rules treat the
 * first row of each adapter differently, and others only the very first row of the list.
 */
package app.recycler

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import app.contacts.adapter.ContactsAdapter
import com.lanrenor.platinumleague.contacts.list.adapter.ContactsListAdapter
import com.lanrenor.platinumleague.event.adapters.CompetitionApparatusAdapter
import com.lanrenor.platinumleague.event.adapters.ContestantsAdapter
import com.lanrenor.platinumleague.event.adapters.JuryAdapter
import com.lanrenor.platinumleague.event.adapters.TitleAdapter
import com.lanrenor.platinumleague.gymnastlist.DrarolioListAdapter
import com.lanrenor.platinumleague.gymnastlist.ordering.DrarolioListOrderingAdapter
import com.lanrenor.platinumleague.melvirio.MelviRioAdapter
import com.lanrenor.utils.dpToPx

/**
 * An [RecyclerView.ItemDecoration] that sets the top (and for some items the bottom) spacing of
 * items depending on the type of their view holder and their position.
 */
class ListSpacingDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val holder = parent.getChildViewHolder(view)
        when (holder) {
            is ContestantsAdapter.ContestantViewHolder -> {
                if (holder.bindingAdapterPosition == 0) {
                    // Only the first contestant of an adapter needs to know which adapter comes
                    // before it, and this requires the list's adapter to be a ConcatAdapter.
                    val concatAdapter = parent.adapter as ConcatAdapter
                    //Adapters are nested when the last adapter is itself a ConcatAdapter
                    val isInnerAdapter = concatAdapter.adapters.last() is ConcatAdapter

                    //If its part of the innerConcatAdapter, we get adapters from inner adapter in order to find the correct adapter, otherwise, just search adapter in parent adapter
                    val prevAdapter = if (isInnerAdapter) {
                        // Flattens the children of every nested ConcatAdapter in order, so with
                        // groups [A, B] and [C] the adapter before C is B.
                        val innerAdapters = concatAdapter.adapters.map { it as ConcatAdapter }

                        val allInnerAdapters = mutableListOf<RecyclerView.Adapter<*>>()
                        innerAdapters.forEach {
                            allInnerAdapters.addAll(it.adapters)
                        }
                        // If the holder's adapter is first, indexOfFirst gives 0 and index -1
                        // makes getOrNull return null; if it is not found, index -2 does the same;
                        // both cases fall to the 24 dp branch.
                        allInnerAdapters.getOrNull(allInnerAdapters.indexOfFirst { it == holder.bindingAdapter } - 1)
                    } else {
                        concatAdapter.adapters.getOrNull(concatAdapter.adapters.indexOfFirst { it == holder.bindingAdapter } - 1)
                    }

                    when {
                        // 8 dp after a non-empty contestant group, 16 dp after a jury adapter with
                        // exactly one item, 24 dp otherwise.
                        prevAdapter is ContestantsAdapter && prevAdapter.itemCount > 0 -> {
                            outRect.top = dpToPx(8f)
                        }
                        prevAdapter is JuryAdapter && prevAdapter.itemCount == 1 -> {
                            outRect.top = dpToPx(16f)
                        }
                        else -> {
                            outRect.top = dpToPx(24f)
                        }
                    }
                } else {
                    outRect.top = 0
                }
            }
            is JuryAdapter.JuryViewHolder -> {
                outRect.top = dpToPx(12f)
            }
            is TitleAdapter.TitleViewHolder -> {
                // layoutPosition counts across the whole list, so only a title in the very first
                // row gets no gap; every later title gets 40 dp.
                outRect.top = if (holder.layoutPosition == 0) 0 else dpToPx(40f)
            }
            is CompetitionApparatusAdapter.CompetitionApparatusViewHolder -> {
                outRect.top = if (holder.layoutPosition == 0) 0 else dpToPx(40f)
            }
            is DrarolioListAdapter.DrarolioViewHolder -> {
                outRect.top =
                    if (holder.bindingAdapterPosition == 0) dpToPx(20f) else 0
            }
            is DrarolioListOrderingAdapter.DrarolioViewHolder -> {
                // These offsets are raw pixels, not dp: non-first rows get 1 px above and every
                // row gets 1 px below, leaving 2 px between neighbours.
                outRect.top =
                    if (holder.bindingAdapterPosition == 0) dpToPx(20f) else 1
                outRect.bottom = 1
            }
            is MelviRioAdapter.JudgeViewHolder -> {
                outRect.top =
                    if (holder.bindingAdapterPosition == 0) dpToPx(20f) else 0
            }
            is MelviRioAdapter.AssignedJudgeViewHolder -> {
                outRect.top =
                    if (holder.bindingAdapterPosition == 0) dpToPx(20f) else 0
            }
            is MelviRioAdapter.JudgeToAddViewHolder -> {
                outRect.top =
                    if (holder.bindingAdapterPosition == 0) dpToPx(20f) else 0
            }
            is MelviRioAdapter.JudgeToAssignViewHolder -> {
                outRect.top =
                    if (holder.bindingAdapterPosition == 0) dpToPx(20f) else 0
            }
            is ContactsAdapter.SectionViewHolder -> {
                if (holder.layoutPosition == 0) {
                    outRect.top = 0
                } else {
                    outRect.top = dpToPx(16f)
                }
            }
            is ContactsListAdapter.ContactViewHolder -> {
                outRect.top = if (holder.bindingAdapterPosition == 0) dpToPx(8f) else 0
            }
            else -> {
                // Ignore
            }
        }
    }
}
