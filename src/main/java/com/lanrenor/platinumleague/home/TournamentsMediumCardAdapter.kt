/*
 * Shows a carousel section's tournaments as medium cards whose width depends on how many there
 * are: a lone card stretches to the parent, while several cards each take cardWidth. The width is
 * set at inflation and corrected on every bind. replaceWith rebinds the first card when the list
 * grows from one item, so that card leaves the stretched width. Clicks and shares follow the same
 * scheme as the large-card adapter: taps are looked up at click time, and share callbacks are
 * fixed per holder at creation.
 */
package com.lanrenor.platinumleague.home

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemTournamentMediumBinding
import com.lanrenor.platinumleague.shared.feature.home.repository.model.Tournament
import com.lanrenor.utils.adapters.GenericAdapter2

class TournamentsMediumCardAdapter(private val cardWidth: Int) :
    GenericAdapter2<Tournament, ItemTournamentMediumBinding>(
        areItemsTheSame = { old, tournament -> old.id == tournament.id }
    ) {

    private var tournamentClickListener: ((Tournament) -> Unit)? = null
    private var shareClickListener: ((Tournament) -> Unit)? = null

    private fun onTournamentClicked(
        holder: MediumCardViewHolder,
        adapter: TournamentsMediumCardAdapter,
        it: View
    ) {
        holder.bindingAdapterPosition.takeIf { it != RecyclerView.NO_POSITION }?.let { pos ->
            val tournament = adapter.getItem(pos)
            adapter.tournamentClickListener?.invoke(tournament)
        }
    }

    override fun getItemId(position: Int) = getItem(position).id.hashCode().toLong()

    override fun inflateBinding(parent: ViewGroup, viewType: Int) =
        ItemTournamentMediumBinding.inflate(LayoutInflater.from(parent.context), parent, false).apply {
            // Sets the initial width before any bind; onBindViewHolder may later switch it to
            // MATCH_PARENT.
            root.layoutParams = root.layoutParams.apply { width = cardWidth }
        }

    override fun createViewHolder(binding: ItemTournamentMediumBinding): GenericAdapter2.ViewHolder<Tournament> =
        MediumCardViewHolder(binding).apply {
            binding.root.setOnClickListener { onTournamentClicked(this, this@TournamentsMediumCardAdapter, it) }
            binding.root.onShareClicked = shareClickListener
        }

    override fun onBindViewHolder(holder: GenericAdapter2.ViewHolder<Tournament>, position: Int) {
        super.onBindViewHolder(holder, position)
        holder.itemView.apply {
            layoutParams = layoutParams.apply {
                // Uses the adapter's current item count, so only cards bound after a size change
                // pick up the new width.
                width = if (itemCount > 1) cardWidth else MATCH_PARENT
            }
        }
    }

    override fun replaceWith(items: List<Tournament>) {
        // The count must be captured before super.replaceWith changes it.
        val oldSize = itemCount
        super.replaceWith(items)
        scrollToStartOnGrow(oldSize, itemCount)
    }

    fun setShareClickListener(shareClickListener: ((Tournament) -> Unit)?) {
        this.shareClickListener = shareClickListener
    }

    fun setTournamentClickListener(tournamentClickListener: ((Tournament) -> Unit)?) {
        this.tournamentClickListener = tournamentClickListener
    }

    private fun scrollToStartOnGrow(oldSize: Int, newSize: Int) {
        // Only the change from one item to several is handled. Going from 1 to 3 items rebinds
        // position 0, so its width changes from MATCH_PARENT to cardWidth.
        if (oldSize == 1 && newSize > 1) {
            notifyItemChanged(0)
        }
    }

    private class MediumCardViewHolder(private val binding: ItemTournamentMediumBinding) :
        GenericAdapter2.ViewHolder<Tournament>(binding.root) {

        override fun bind(data: Tournament) {
            binding.root.data = data
        }
    }
}
