/*
 * Builds one list from the options of every selected competition type and renders each option by
 * its kind. A SingleOption row shows a label and a two-column grid of values driven by
 * ApparatusOptionValuesAdapter, and a TeamOption row shows editable minimum and additional member
 * counts plus their sum. getItemViewType picks the view type, inflateBinding inflates the matching
 * layout and createViewHolder picks the holder from the binding class. Edits from either row reach
 * onOptionValueChanged as competition type id, option name and value.
 */
package com.lanrenor.platinumleague.create_competition.discipline_setup

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewbinding.ViewBinding
import com.lanrenor.platinumleague.shared.feature.create_competition.CompetitionType
import com.lanrenor.platinumleague.shared.feature.create_competition.CompetitionType.CompetitionTypeOption
import com.lanrenor.platinumleague.shared.feature.create_competition.CompetitionType.CompetitionTypeOption.SingleOption
import com.lanrenor.platinumleague.shared.feature.create_competition.CompetitionType.CompetitionTypeOption.TeamOption
import com.lanrenor.utils.adapters.GenericAdapter2
import app.ui.binding.ApparatusOptionBinding
import app.ui.binding.CompetitionTypeTeamOptionBinding
import app.recyclerview.GridSpacingDecoration

class CompetitionTypeOptionsAdapter(
    var onOptionValueChanged: (competitionTypeId: String, optionName: String, optionValue: Int?) -> Unit
) : GenericAdapter2<CompetitionTypeOption, ViewBinding>(CompetitionTypeOptionsDiffItems) {

    /**
     * Maps the binding made by inflateBinding back to its holder; any other binding class throws.
     */
    override fun createViewHolder(binding: ViewBinding): GenericAdapter2.ViewHolder<CompetitionTypeOption> = when (binding) {
        is ApparatusOptionBinding -> SingleViewHolder(binding)
        is CompetitionTypeTeamOptionBinding -> MembersViewHolder(binding)
        else -> throw Exception("Unsupported view type")
    }

    override fun inflateBinding(parent: ViewGroup, viewType: Int): ViewBinding = when (viewType) {
        OPTIONS -> ApparatusOptionBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        TEAM_OPTIONS -> CompetitionTypeTeamOptionBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        else -> throw Exception("Unsupported view type")
    }

    /**
     * Keeps only selected types and joins their options in list order; types A (selected, options
     * a1 and a2) and B (unselected) give [a1, a2], and no selected types give an empty list.
     */
    fun setCompetitionTypes(competitionTypes: List<CompetitionType>) {
        submitList(competitionTypes.filter { it.selected }.map { it.options }.flatten())
    }

    abstract class OptionViewHolder(
        itemView: View
    ) : GenericAdapter2.ViewHolder<CompetitionTypeOption>(itemView)

    inner class SingleViewHolder(
        private val binding: ApparatusOptionBinding
    ) : OptionViewHolder(binding.root) {
        private val optionValuesAdapter = ApparatusOptionValuesAdapter()

        /**
         * Adapter, grid layout and decoration are set once per holder; doing this in bind would
         * add another decoration each time the row is rebound.
         */
        init {
            binding.optionsRv.adapter = optionValuesAdapter
            binding.optionsRv.layoutManager = GridLayoutManager(binding.optionsRv.context, 2)
            binding.optionsRv.addItemDecoration(
                GridSpacingDecoration(8f, 8f, 2, false)
            )
        }

        override fun bind(item: CompetitionTypeOption) {
            if (item !is SingleOption) return
            with(binding) {
                labelTv.text = item.label

                // The callback is replaced on every bind so reported changes carry the
                // competitionTypeId of the option now bound, not one from before recycling.
                optionValuesAdapter.setOnOptionValueChanged { optionName: String, optionValue: Int ->
                    onOptionValueChanged(item.competitionTypeId, optionName, optionValue)
                }

                optionValuesAdapter.setOptionSet(item)
            }
        }
    }

    inner class MembersViewHolder(
        private val binding: CompetitionTypeTeamOptionBinding
    ) : OptionViewHolder(binding.root) {
        /**
         * Set by bind and read by the text watchers when they fire, so watchers attached once in
         * init report against the option currently shown; while null, before the first bind, they
         * report nothing.
         */
        private var selectedOption: TeamOption? = null

        init {
            with(binding) {
                minMembersTil.editText?.addTextChangedListener(object : TextWatcher {
                    override fun afterTextChanged(s: Editable?) {
                        val id = selectedOption?.competitionTypeId ?: return
                        val name = selectedOption?.minMembers?.name ?: return

                        // Text is parsed with toIntOrNull: "12" reports 12, while an empty or
                        // non-numeric field reports null.
                        onOptionValueChanged(id, name, s?.toString()?.toIntOrNull())
                    }

                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                })
                additionalMembersTil.editText?.addTextChangedListener(object : TextWatcher {
                    override fun afterTextChanged(s: Editable?) {
                        val id = selectedOption?.competitionTypeId ?: return
                        val name = selectedOption?.additionalMembers?.name ?: return
                        onOptionValueChanged(id, name, s?.toString()?.toIntOrNull())
                    }

                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                })
            }
        }

        /**
         * Writes only when the text differs, so rebinding with the value just typed leaves the
         * cursor in place and does not fire that field's watchers again; when it does write, the
         * cursor moves to the end.
         */
        private fun setMembersText(textView: EditText, members: Int?) {
            val text = members?.toString() ?: ""
            if (textView.text.toString() != text) {
                textView.setText(text)
                textView.setSelection(text.length)
            }
        }

        override fun bind(item: CompetitionTypeOption) {
            if (item !is TeamOption) return
            this.selectedOption = item

            with(binding) {
                val minMembers = item.minMembers
                val additionalMembers = item.additionalMembers
                // A missing value counts as 0: minimum 3 with additional unset gives a sum of 3,
                // and minimum 3 with additional 2 gives 5.
                val sumMembers = (minMembers.selectedValue ?: 0) + (additionalMembers.selectedValue ?: 0)

                setMembersText(minMembersEt, minMembers.selectedValue)
                setMembersText(additionalMembersEt, additionalMembers.selectedValue)
                // The sum is rewritten on every bind, whatever the field currently holds.
                sumMembersEt.setText(sumMembers.toString())
            }
        }
    }

    companion object {
        /**
         * View type ids returned by getItemViewType and matched in inflateBinding; they only need
         * to differ from each other.
         */
        const val OPTIONS = 2
        const val TEAM_OPTIONS = 1
    }

    override fun getItemViewType(position: Int): Int {
        // The when has no else branch, so SingleOption and TeamOption are the only subtypes the
        // compiler accepts as covering CompetitionTypeOption.
        return when (getItem(position)) {
            is SingleOption -> OPTIONS
            is TeamOption -> TEAM_OPTIONS
        }
    }
}
