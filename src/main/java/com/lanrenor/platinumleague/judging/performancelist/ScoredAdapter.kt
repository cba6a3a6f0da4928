/*
 * Adapter for the scored performances in an outlined list. Each PresentableScoredPerformance fills
 * a row with the avatar, the names, the judge scores, the final scores and an edit-score button. A
 * tap on the row or on the edit button looks up the holder's current position and passes that item
 * to one of two callbacks. A single mutable highlightLastScored flag, shared by all holders, is
 * fed into background styling and cleared once the last item binds. Item ids combine a prefix, the
 * slot id and the last-scored flag.
 */
package com.lanrenor.platinumleague.judging.performancelist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lanrenor.platinumleague.views.outlinedviews.GenericOutlinedAdapter
import com.lanrenor.utils.setGone
import com.lanrenor.utils.setVisible
import com.lanrenor.utils.show
import com.lanrenor.utils.strikeThrough
import app.ui.binding.ItemPerformanceBinding
import judging.PresentableScoredPerformance
import app.presence.UserStatus
import app.ui.DateTextFormatter

/**
 * Rows count as the same item when their contestantSlotId matches.
 */
class ScoredAdapter(
    private val onScoredClick: (PresentableScoredPerformance) -> Unit,
    private val onEditScoreClicked: (PresentableScoredPerformance) -> Unit,
    private val itemIdPrefix: String,
    private var highlightLastScored: Boolean = false
) : GenericOutlinedAdapter<PresentableScoredPerformance, ItemPerformanceBinding>(
    { old, new -> old.contestantSlotId == new.contestantSlotId },
) {

    // The position is read at click time, so a reused holder reports its current item. NO_POSITION
    // appears while a row is being removed or a layout is pending, and returning here keeps
    // getItem from receiving -1.
    private fun onScoredClicked(holder: ScoredViewHolder, view: View) {
        val position = holder.bindingAdapterPosition
        if (position == RecyclerView.NO_POSITION) return
        onScoredClick.invoke(getItem(position))
    }

    // Uses the same position guard as the row click, but forwards the item to the edit callback.
    private fun onEditScoreClicked(holder: ScoredViewHolder, view: View) {
        val position = holder.bindingAdapterPosition
        if (position == RecyclerView.NO_POSITION) return
        onEditScoreClicked.invoke(getItem(position))
    }

    override fun createViewHolder(binding: ItemPerformanceBinding, viewType: Int): GenericOutlinedViewHolder {
        return createHolder(binding, viewType)
    }

    override fun createItemView(parent: ViewGroup, viewType: Int): ItemPerformanceBinding {
        return ItemPerformanceBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
    }

    protected fun createHolder(
        binding: ItemPerformanceBinding,
        viewType: Int
    ): ScoredViewHolder {
        return ScoredViewHolder(binding).apply {
            // The whole swipe container is the tap target for opening a scored item.
            binding.swipeContainer.setOnClickListener { view ->
                onScoredClicked(this, view)
            }
            binding.btnEditScore.setOnClickListener { view ->
                onEditScoreClicked(this, view)
            }
        }
    }

    // Changing the flag does not rebind the visible rows; the new value only takes effect when
    // rows are next bound.
    fun updateHighlightLastScored(highlight: Boolean) {
        highlightLastScored = highlight
    }

    inner class ScoredViewHolder(private val binding: ItemPerformanceBinding) :
        GenericOutlinedViewHolder(binding.root) {

        /**
         * Bind never touches these views, so each holder hides the status texts and shows the
         * scores just once.
         */
        init {
            binding.tvPerformanceStatus.setGone()
            binding.tvPerformanceStatusAddon.setGone()
            binding.judgeScoresView.show()
        }

        private fun bindAvatar(userStatus: UserStatus?) {
            binding.apvDrarolioAvatar.updateState(null, userStatus)
        }

        private fun bindPerformance(item: PresentableScoredPerformance) {
            binding.apvDrarolioAvatar.setUserAvatar(item.avatarUrl)

            binding.tvDrarolioName.text = item.displayName
            // When additionalDisplayName is null, the old text from a reused row remains, and only
            // the visibility call below governs whether it shows.
            if (item.additionalDisplayName != null) {
                binding.tvAdditionalDisplayName.text = item.additionalDisplayName
            }
            binding.tvAdditionalDisplayName.setVisible(
                DateTextFormatter.hasText(item.additionalDisplayName)
            )

            binding.judgeScoresView.setScores(item.scoreContainers)
            binding.tvFinalScore.text = item.finalScores.finalScore
            // The final score and the D score share the same canViewFinalScores flag, so they are
            // either both shown or both hidden.
            binding.tvFinalScore.setVisible(item.finalScores.canViewFinalScores)
            binding.tvFinalDScore.text = item.finalScores.finalDScore
            binding.tvFinalDScore.setVisible(item.finalScores.canViewFinalScores)
            binding.btnEditScore.setVisible(item.canEditMyEScores)
            binding.btnEditScore.strikeThrough()
        }

        override fun bind(item: PresentableScoredPerformance) {
            setBackground(
                items.lastIndex,
                false,
                highlightLastScored,
                binding.frontView
            )

            // The highlight is shown only until the last item has been bound
            if (bindingAdapterPosition == items.lastIndex) {
                // This clears the shared flag after this row has already used it. For example,
                // with 3 items, the row at position 2 is still styled with true, but any row bound
                // afterwards, such as one scrolled back into view, gets false.
                updateHighlightLastScored(false)
            }
            bindPerformance(item)
            bindAvatar(item.userStatus)
        }

    }

    override fun getItemId(position: Int): Long {
        val item = getItem(position)
        // Because isLastScored is part of the id, flipping it gives the row a new stable id. For
        // example, with prefix scored, slot 7 and true, the string scored_7-lastScored-true is
        // hashed.
        return "${itemIdPrefix}_${item.contestantSlotId}-lastScored-${item.isLastScored}".hashCode()
            .toLong()
    }
}
