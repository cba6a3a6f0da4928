/*
 * Lists one row per option of every selected apparatus, each row showing the option label above a
 * two-column grid of its values. submitApparatuses flattens the apparatuses into (apparatus id,
 * option) pairs. Each view holder owns one nested ApparatusOptionValuesAdapter and passes its
 * (option name, value) reports upward with the apparatus id added.
 */
package com.lanrenor.platinumleague.create_competition.discipline_setup

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.lanrenor.platinumleague.shared.feature.create_competition.Apparatus
import com.lanrenor.utils.adapters.GenericAdapter2
import app.ui.binding.ApparatusOptionBinding
import app.recyclerview.GridSpacingDecoration

/**
 * Rows are matched by option name alone, so options with equal names on different apparatuses
 * count as the same item when diffing.
 */
class ApparatusOptionsAdapter(
    private var onOptionValueChanged: (String, String, Int) -> Unit,
) : GenericAdapter2<Pair<String, Apparatus.Option>, ApparatusOptionBinding>(
    areItemsTheSame = { old, new -> old.second.name == new.second.name },
) {

    companion object {}

    override fun inflateBinding(parent: ViewGroup, viewType: Int): ApparatusOptionBinding {
        val inflater = LayoutInflater.from(parent.context)

        return ApparatusOptionBinding.inflate(inflater, parent, false)
    }

    override fun createViewHolder(binding: ApparatusOptionBinding): ViewHolder {
        return ViewHolder(binding)
    }

    fun getOnOptionValueChanged(): (String, String, Int) -> Unit {
        return onOptionValueChanged
    }

    fun submitApparatuses(apparatuses: List<Apparatus>) {
        setItems(
            apparatuses
                .filter { it.selected }
                .map { apparatus ->
                    apparatus.options.map { option ->
                        apparatus.id to option
                    }
                }.flatten()
        )
    }

    inner class ViewHolder(
        private val binding: ApparatusOptionBinding,
    ) : GenericAdapter2.ViewHolder<Pair<String, Apparatus.Option>>(binding.root) {

        private val optionsAdapter =
            ApparatusOptionValuesAdapter()

        /**
         * The nested adapter, layout manager and decoration are set once per holder.
         * addItemDecoration stacks, so doing this in bind would add more spacing on every rebind.
         */
        init {
            with(binding) {
                optionsRv.adapter = optionsAdapter
                optionsRv.layoutManager = GridLayoutManager(optionsRv.context, 2)
                optionsRv.addItemDecoration(
                    GridSpacingDecoration(8f, 8f, 2, false)
                )
            }
        }

        override fun bind(data: Pair<String, Apparatus.Option>) {
            val apparatusId = data.first
            val option = data.second

            with(binding) {
                labelTv.text = option.label
            }

            // The listener is replaced on every bind so that a recycled holder reports the
            // apparatus it now shows. It must be set before setValueSet, which can fire it when
            // the option's stored value differs from the previous one.
            optionsAdapter.setOnOptionValueChanged { optionName, i ->
                getOnOptionValueChanged().invoke(apparatusId, optionName, i)
            }

            optionsAdapter.setValueSet(option)
        }
    }
}
