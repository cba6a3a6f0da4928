/*
 * Turns discipline details into manage-discipline rows, matching items by disciplineId when
 * diffing. Each holder gets its row view's five tap callbacks wired to the Listener once, at
 * creation, so rebinding a recycled row leaves them in place.
 */
package com.lanrenor.platinumleague.ui.manage_event.discipline_setup

import android.view.LayoutInflater
import android.view.ViewGroup
import app.sydazo.PresentableTournamentManage.PresentableDisciplineDetails
import com.lanrenor.utils.adapters.GenericAdapter2
import app.ui.binding.ItemManageDisciplineBinding

class DisciplinesAdapter(
    private val listener: Listener
) : GenericAdapter2<PresentableDisciplineDetails, ItemManageDisciplineBinding>(
    areItemsTheSame = { oldItem, newItem ->
        oldItem.disciplineId == newItem.disciplineId
    }
) {

    interface Listener {
        fun onGymnastsTap(details: PresentableDisciplineDetails)
        fun onScheduleTap(details: PresentableDisciplineDetails)
        fun openMelviRioPrograms(details: PresentableDisciplineDetails)
        fun onTeamsTap(details: PresentableDisciplineDetails)
        fun onEditCategoriesTap(details: PresentableDisciplineDetails)
    }

    override fun inflateBinding(parent: ViewGroup, viewType: Int): ItemManageDisciplineBinding {
        // Passing the parent lets the row's layout params resolve, while false leaves attaching it
        // to the RecyclerView.
        return ItemManageDisciplineBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    }

    override fun createViewHolder(binding: ItemManageDisciplineBinding): GenericAdapter2.ViewHolder<PresentableDisciplineDetails> {
        // The callbacks go on the row view itself, not the holder, and the holder is returned from
        // inside the let block.
        BindingViewHolder(binding).let { vh ->
            binding.rootView.onGymnastsTap = listener::onGymnastsTap
            binding.rootView.onScheduleTap = listener::onScheduleTap
            // The judge tap is routed to openMelviRioPrograms, whose name does not follow the
            // onXTap pattern.
            binding.rootView.onJudgeTap = listener::openMelviRioPrograms
            binding.rootView.onTeamsTap = listener::onTeamsTap
            binding.rootView.onEditCategoriesTap = listener::onEditCategoriesTap
            return vh
        }
    }

    private inner class BindingViewHolder(
        private val binding: ItemManageDisciplineBinding
    ) : GenericAdapter2.ViewHolder<PresentableDisciplineDetails>(binding.root) {

        override fun bind(data: PresentableDisciplineDetails) {
            // Only the displayed data changes per bind.
            binding.rootView.setDisciplineData(data)
        }
    }
}
