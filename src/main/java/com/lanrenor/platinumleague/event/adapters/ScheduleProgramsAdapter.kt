/*
 * Shows a list of schedule programs, each row holding a label and its own vertical nested list
 * driven by a ScheduleProgramContentsAdapter. Every holder builds its nested adapter and layout
 * manager once and reuses them across binds, submitting the program's categories, clubs or
 * contestants each time. Taps on the label and on nested rows all go to the one
 * ScheduleClickListener given to the constructor.
 */
package com.lanrenor.platinumleague.event.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import com.lanrenor.utils.adapters.GenericAdapter2
import com.lanrenor.utils.setVisible
import app.sydazo.PresentableCompetitionScheduleProgram
import app.ui.binding.ItemScheduleProgramBinding

class ScheduleProgramsAdapter(
    private val onScheduleClickListener: ScheduleDayAdapter.ScheduleClickListener
): GenericAdapter2<PresentableCompetitionScheduleProgram, ViewBinding>() {

    override fun inflateBinding(parent: ViewGroup, viewType: Int): ViewBinding {
        return ItemScheduleProgramBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    }

    override fun createViewHolder(binding: ViewBinding): GenericAdapter2.ViewHolder<PresentableCompetitionScheduleProgram> {
        // The cast holds because inflateBinding only ever creates an ItemScheduleProgramBinding,
        // since this adapter has a single view type.
        return ProgramViewHolder(binding as ItemScheduleProgramBinding, onScheduleClickListener)
    }

    class ProgramViewHolder(
        private val binding: ItemScheduleProgramBinding,
        private val onScheduleClickListener: ScheduleDayAdapter.ScheduleClickListener
    ) : GenericAdapter2.ViewHolder<PresentableCompetitionScheduleProgram>(binding.root) {
        /**
         * One nested adapter per holder, kept for the holder's lifetime rather than rebuilt on
         * each bind.
         */
        private var contentsAdapter = ScheduleProgramContentsAdapter(onScheduleClickListener)

        init {
            with(binding) {
                listRv.layoutManager = LinearLayoutManager(
                    root.context,
                    LinearLayoutManager.VERTICAL,
                    false
                )
                listRv.adapter = contentsAdapter
            }
        }

        override fun bind(data: PresentableCompetitionScheduleProgram) {
            with(binding) {
                programLabel.text = data.name
                // The label is hidden when the name is null or empty, and the text is still
                // assigned first.
                programLabel.setVisible(!data.name.isNullOrEmpty())

                // Clearing the listener stops a recycled row from reporting the event of a program
                // it showed earlier.
                if (data.eventId == null)
                    programLabel.setOnClickListener(null)
                else
                    programLabel.setOnClickListener { _ ->
                        onScheduleClickListener.onSessionClicked(data.eventId, null)
                    }

                // Only one kind is shown, checked in this order: categories, then clubs, then
                // contestants. If all three are null, an empty list is submitted.
                if (data.categories != null) {
                    contentsAdapter.submitList(data.categories ?: emptyList())

                } else if (data.clubs != null) {
                    contentsAdapter.submitList(data.clubs ?: emptyList())

                } else if (data.contestants != null) {
                    contentsAdapter.submitList(data.contestants ?: emptyList())

                } else {
                    // Submitting an empty list clears rows left from a previous program bound to
                    // this holder.
                    contentsAdapter.submitList(emptyList())
                }
            }
        }
    }
}
