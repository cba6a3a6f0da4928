package com.lanrenor.platinumleague.tournamentlist

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.TournamentListBinding

class ScrollEndListener
(
        private val binding: TournamentListBinding,
        private val fragment: TournamentListFragment,
    ) : RecyclerView.OnScrollListener() {
        // This fires on every scroll state change while at the bottom, so nextPage can be
        // called repeatedly.
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            // The list can no longer scroll down, so ask for more items.
            if (!binding.tournamentsRv.canScrollVertically(1)) {
                fragment.viewModel.nextPage()
            }
        }
    }
