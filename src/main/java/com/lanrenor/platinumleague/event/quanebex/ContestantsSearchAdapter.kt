/*
 * Binds contestant search results into RecyclerView rows. Each row shows a ranking, an avatar, a
 * name with a "you" label on the user's own slot, an optional extra name, scores that appear only
 * when the final score may be viewed, and a styled event line. The lambda passed to
 * GenericAdapter2 treats two items as the same row when their contestantSlotId matches. Each
 * holder gets its click listener once, when it is created. On a click it looks up the holder's
 * current position and hands that item to the constructor callback.
 */
package com.lanrenor.platinumleague.event.quanebex

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.BackgroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.ui.DateTextFormatter
import app.ui.binding.ItemContestantSearchBinding
import com.lanrenor.platinumleague.model.ContestantSearch
import com.lanrenor.platinumleague.model.EventData
import com.lanrenor.utils.adapters.GenericAdapter2
import com.lanrenor.utils.appendYouLabel
import com.lanrenor.utils.loadUrl
import com.lanrenor.utils.setGone
import com.lanrenor.utils.setVisible
import com.lanrenor.utils.show
import com.elevien.R

class ContestantsSearchAdapter(
    private val selectedDrarolioListener: (ContestantSearch.Contestant) -> Unit
) :
    GenericAdapter2<ContestantSearch.Contestant, ItemContestantSearchBinding>(
        { old, new -> old.contestantSlotId == new.contestantSlotId }
    ) {

    override fun inflateBinding(
        parent: ViewGroup,
        viewType: Int
    ): ItemContestantSearchBinding {
        // The parent supplies layout params, while false leaves attaching the row to RecyclerView.
        return ItemContestantSearchBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
    }

    override fun createViewHolder(binding: ItemContestantSearchBinding): ViewHolder<ContestantSearch.Contestant> {
        return createContestantHolder(binding)
    }

    // region ViewHolders

    // region create contestant view holder
    protected fun createContestantHolder(binding: ItemContestantSearchBinding): ViewHolder<ContestantSearch.Contestant> {
        val holder = ContestantViewHolder(binding)
        // The listener is set here rather than in bind, so the position is read when the click
        // happens instead of being captured when the row was bound.
        holder.itemView.setOnClickListener { onContestantClick(holder) }
        return holder
    }

    inner class ContestantViewHolder(private val binding: ItemContestantSearchBinding) : ViewHolder<ContestantSearch.Contestant>(binding.root) {

        /**
         * Null and blank parts are dropped before joining, so ("Floor", null, "Senior") with " "
         * gives "Floor Senior" with no doubled delimiter.
         */
        private fun joinNonEmpty(delimiter: String, vararg elements: String?): String =
            elements.filter { !it.isNullOrBlank() }.joinToString(delimiter)

        /**
         * The first score's difficulty text is shown when a score exists and hidden otherwise.
         */
        private fun bindDifficulty(scores: EventData.ApparatusTrack.Scores?, view: TextView) {
            if (scores != null) {
                view.text = scores.difficulty
                view.show()
            } else {
                view.setGone()
            }
        }

        override fun bind(data: ContestantSearch.Contestant) {
            bindContestant(data)
        }

        fun bindContestant(data: ContestantSearch.Contestant) {
            val context = binding.root.context

            // The ranking text is set even when the position is null, but the view is hidden in
            // that case.
            binding.contestantRanking.setVisible(data.rankingPosition != null)
            binding.contestantRanking.text = data.rankingPosition.toString()
            binding.userAvatarIv.loadUrl(data.avatarURI, true, placeholder = R.drawable.ic_avatar_placeholder)

            binding.userNameTv.text =
                if (data.isMySlot) {
                    data.displayName.appendYouLabel(itemView.context)
                } else {
                    data.displayName
                }

            binding.additionalDisplayTv.text = data.additionalDisplayName
            binding.additionalDisplayTv.setVisible(DateTextFormatter.hasText(data.additionalDisplayName))

            // When final scores may not be viewed, both score views are hidden whatever data is
            // present.
            if (data.canViewFinalScore) {
                val scoresCount = data.scores?.size ?: 0
                binding.finalScoreTv.text = data.finalScore
                binding.finalScoreTv.setVisible(DateTextFormatter.hasText(data.finalScore))
                bindDifficulty(data.scores?.firstOrNull(), binding.difficultyScoreTv)
                // This must follow bindDifficulty because it overrides that visibility: the
                // difficulty shows only when there is exactly one score, so two scores hide it
                // even though the first was bound.
                binding.difficultyScoreTv.setVisible(scoresCount == 1)
            } else {
                binding.difficultyScoreTv.setGone()
                binding.finalScoreTv.setGone()
            }

            // The category segment always holds the in_category text plus a space, so it is never
            // dropped, while a blank program or track name is left out along with its dot.
            val eventTv = joinNonEmpty(
                context.getString(R.string.dot_delimiter_smaller),
                context.getString(R.string.in_category) + " " + joinNonEmpty(" ", data.discipline, data.categoryName),
                data.programName,
                data.apparatusTrackName
            )
            val spannable =
                SpannableString(
                    eventTv
                )

            val bgColor = BackgroundColorSpan(
                ContextCompat.getColor(
                    context,
                    R.color.bgSecondary
                )
            )
            val typefaceSpan = StyleSpan(Typeface.BOLD)

            // bold the discipline/category part of the event info
            val stringToSpan = joinNonEmpty(" ", data.discipline, data.categoryName)
            // The category segment is built from this same text, so indexOf finds it, and j marks
            // its end for the bold span.
            val i = eventTv.indexOf(stringToSpan)
            val j = i + stringToSpan.length
            // The background covers the whole event line, while only the discipline and category
            // range is bold.
            spannable.setSpan(bgColor, 0, eventTv.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannable.setSpan(typefaceSpan, i, j, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            binding.eventInfoTv.text = spannable
        }
    }
    // endregion

    // endregion

    // region OnClick
    private fun onContestantClick(
        holder: ContestantViewHolder
    ) {
        // A click can arrive after the row was removed or before layout. NO_POSITION is -1 and
        // would index outside the list.
        if (holder.adapterPosition == RecyclerView.NO_POSITION) return
        // getItem uses the position at click time, so an item that has moved since it was bound is
        // still the one reported.
        val item = getItem(holder.adapterPosition)
        selectedDrarolioListener.invoke(item)
    }
    // endregion
}
