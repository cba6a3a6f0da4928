/*
 * Shows the header row for one apparatus track: its name and an optional button that opens the
 * judging list. The fragment gives each track its own instance holding a one-item list and places
 * it just before that track's JudgingEventListAdapter in a ConcatAdapter. Button clicks pass the
 * bound track to the registered callback.
 */
package com.lanrenor.platinumleague.judging.judginglist

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lanrenor.utils.adapters.GenericAdapter2
import com.lanrenor.utils.setVisible
import app.ui.binding.ItemJudgingListTitleBinding
import db.PresentableJudgingApparatusTrack

class JudgingListTitleAdapter : GenericAdapter2<PresentableJudgingApparatusTrack, ItemJudgingListTitleBinding>(
    areItemsTheSame = { old, new -> old.apparatusId == new.apparatusId }
) {
    private var clickListener: ((PresentableJudgingApparatusTrack) -> Unit)? = null

    override fun inflateBinding(parent: ViewGroup, viewType: Int): ItemJudgingListTitleBinding {
        val inflater = LayoutInflater.from(parent.context)
        return ItemJudgingListTitleBinding.inflate(inflater, parent, false)
    }

    // Only the button reacts to clicks, not the whole row. A NO_POSITION check drops clicks on a
    // row that is being removed or is not yet laid out.
    override fun createViewHolder(binding: ItemJudgingListTitleBinding): JudgingTitleViewHolder {
        return JudgingTitleViewHolder(binding).also { holder ->
            binding.btnViewJudgingList.setOnClickListener {
                if (holder.bindingAdapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                clickListener?.invoke(getItem(holder.bindingAdapterPosition))
            }
        }
    }

    // The stable id hashes apparatusId, the same key the diff callback compares.
    override fun getItemId(position: Int): Long = getItem(position).apparatusId.hashCode().toLong()

    inner class JudgingTitleViewHolder(private val binding: ItemJudgingListTitleBinding) :
        GenericAdapter2.ViewHolder<PresentableJudgingApparatusTrack>(binding.root) {
        override fun bind(data: PresentableJudgingApparatusTrack) {
            binding.title.text = data.apparatusName
            // The button is visible only when showViewJudgingList is true.
            binding.btnViewJudgingList.setVisible(data.showViewJudgingList)
        }
    }

    // Passing null clears the callback, and button clicks then do nothing.
    fun setClickListener(listener: ((PresentableJudgingApparatusTrack) -> Unit)?) {
        clickListener = listener
    }
}
