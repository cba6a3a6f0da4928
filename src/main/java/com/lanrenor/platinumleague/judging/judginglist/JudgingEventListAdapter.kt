/*
 * Renders the judge slots of one apparatus track as RecyclerView rows, binding the role, status
 * text, an optional title and a done marker. The fragment creates one instance per track, fills it
 * through submitList and registers a click callback. Both list diffing and stable ids key on
 * apparatusTrackId.
 */
package com.lanrenor.platinumleague.judging.judginglist

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lanrenor.platinumleague.views.outlinedviews.GenericOutlinedAdapter
import com.lanrenor.utils.setVisible
import app.ui.binding.JudgingItemBinding
import db.PresentableJudgingSlot

/**
 * The diff treats two rows as the same item when their apparatusTrackId values are equal.
 */
class JudgingEventListAdapter : GenericOutlinedAdapter<PresentableJudgingSlot, JudgingItemBinding>(
    areItemsTheSame = { old, new -> old.apparatusTrackId == new.apparatusTrackId }
) {
    private var clickListener: ((PresentableJudgingSlot) -> Unit)? = null

    override fun createItemView(parent: ViewGroup, viewType: Int): JudgingItemBinding {
        val inflater = LayoutInflater.from(parent.context)
        return JudgingItemBinding.inflate(inflater, parent, false)
    }

    override fun createViewHolder(
        binding: JudgingItemBinding,
        viewType: Int
    ): GenericOutlinedViewHolder {
        return JudgingEventViewHolder(binding).also { holder ->
            binding.root.setOnClickListener {
                // A click can arrive while the row is being removed or before it is laid out, when
                // the position is NO_POSITION, so the click is dropped instead of looking up that
                // index.
                if (holder.bindingAdapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                clickListener?.invoke(getItem(holder.bindingAdapterPosition))
            }
        }
    }

    // The stable id is the Int hash of apparatusTrackId widened to Long, so it follows the same
    // key the diff uses.
    override fun getItemId(position: Int): Long = getItem(position).apparatusTrackId.hashCode().toLong()

    inner class JudgingEventViewHolder(private val binding: JudgingItemBinding) :
        GenericOutlinedViewHolder(binding.root) {
        override fun bind(data: PresentableJudgingSlot) {
            binding.judgeRole.text = data.judgeRoles
            binding.scoredRatio.text = data.status
            binding.tvTitle.text = data.title
            // The title is hidden when it is null or empty, because a null title makes the
            // comparison false.
            binding.tvTitle.setVisible(data.title?.isNotEmpty() == true)
            binding.ivAllScored.setVisible(data.isDone)
        }
    }

    // Passing null clears the callback, and clicks then do nothing.
    fun setClickListener(listener: ((PresentableJudgingSlot) -> Unit)?) {
        clickListener = listener
    }
}
