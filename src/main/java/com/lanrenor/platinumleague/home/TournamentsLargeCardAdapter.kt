/*
 * Shows a section's tournaments as large cards, binding each one by handing the Tournament to the
 * card's root view. Tournaments are identified by id, both for item matching and for stable ids.
 * Click and share callbacks are held here. The tap handler looks up the tapped tournament at click
 * time, while the share callback is copied onto each card when its holder is created, so
 * setShareClickListener must run before any cards exist.
 */
package com.lanrenor.platinumleague.home

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.TournamentCardLargeBinding
import com.lanrenor.platinumleague.shared.feature.home.repository.model.Tournament
import com.lanrenor.utils.adapters.GenericAdapter2

class TournamentsLargeCardAdapter : GenericAdapter2<Tournament, TournamentCardLargeBinding>(
    areItemsTheSame = { old, tournament -> old.id == tournament.id }
) {

    private var tournamentClickListener: ((Tournament) -> Unit)? = null
    private var shareClickListener: ((Tournament) -> Unit)? = null

    private fun onTournamentClicked(
        holder: LargeCardViewHolder,
        adapter: TournamentsLargeCardAdapter,
        it: View
    ) {
        // The position is resolved when the tap happens, not when the holder was made, so a
        // recycled holder reports its current item. NO_POSITION, for example during a removal,
        // drops the click.
        holder.bindingAdapterPosition.takeIf { it != RecyclerView.NO_POSITION }?.let { pos ->
            val tournament = adapter.getItem(pos)
            adapter.tournamentClickListener?.invoke(tournament)
        }
    }

    override fun getItemId(position: Int) = getItem(position).id.hashCode().toLong()

    override fun inflateBinding(parent: ViewGroup, viewType: Int) =
        TournamentCardLargeBinding.inflate(LayoutInflater.from(parent.context), parent, false)

    override fun createViewHolder(binding: TournamentCardLargeBinding): GenericAdapter2.ViewHolder<Tournament> =
        LargeCardViewHolder(binding).apply {
            // The tournament listener is read through the adapter on each click, so changing it
            // later still takes effect, unlike the share listener below.
            binding.root.setOnClickListener { onTournamentClicked(this, this@TournamentsLargeCardAdapter, it) }
            // Copied once per holder, so a later setShareClickListener call does not reach
            // existing cards.
            binding.root.onShareClicked = shareClickListener
        }

    fun setShareClickListener(shareClickListener: ((Tournament) -> Unit)?) {
        this.shareClickListener = shareClickListener
    }

    fun setTournamentClickListener(tournamentClickListener: ((Tournament) -> Unit)?) {
        this.tournamentClickListener = tournamentClickListener
    }

    private class LargeCardViewHolder(
        private val binding: TournamentCardLargeBinding
    ) : GenericAdapter2.ViewHolder<Tournament>(binding.root) {

        override fun bind(data: Tournament) {
            binding.root.data = data
        }
    }
}
