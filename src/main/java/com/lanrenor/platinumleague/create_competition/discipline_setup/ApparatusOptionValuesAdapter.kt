/*
 * Shows the integer choices of one option as a grid of cards, with at most one chosen. The choices
 * are the keys of the values map of either an apparatus option (setValueSet) or a competition-type
 * option (setOptionSet). Each setter diffs the old and new key lists, swaps in the new keys,
 * adopts that source's selectedValue and then dispatches the diff. setSelectedValue is the one
 * place where the selection changes: it redraws the old and new rows and reports the option name
 * and value. Loading a source whose stored value differs from the current one therefore also fires
 * the listener.
 */
package com.lanrenor.platinumleague.create_competition.discipline_setup

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.lanrenor.platinumleague.shared.feature.create_competition.Apparatus
import com.lanrenor.platinumleague.shared.feature.create_competition.CompetitionType.CompetitionTypeOption.SingleOption
import com.elevien.R
import app.ui.binding.ItemApparatusOptionBinding

class ApparatusOptionValuesAdapter(
    private var onOptionValueChanged: (option: String, value: Int) -> Unit = { _, _ -> },
) :
    RecyclerView.Adapter<ApparatusOptionValuesAdapter.OptionValueViewHolder>() {

    private var valueSet: Apparatus.Option? = null
    private var optionSet: SingleOption? = null

    private var values: List<Int> = listOf()
    private var selectedValue: Int? = null

    fun getSelectedValue(): Int? {
        return selectedValue
    }

    override fun getItemCount(): Int {
        return values.size
    }

    override fun onBindViewHolder(holder: OptionValueViewHolder, position: Int) {
        holder.bind(values[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OptionValueViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ItemApparatusOptionBinding.inflate(inflater, parent, false)

        return OptionValueViewHolder(binding).apply {
            itemView.setOnClickListener {
                if (bindingAdapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener

                val item = values[bindingAdapterPosition]

                selectValue(item, bindingAdapterPosition)
            }
        }
    }

    fun setValueSet(valueSet: Apparatus.Option?) {
        // The old keys are read before the field is replaced. Row order follows the map's
        // iteration order.
        val oldList = (this.valueSet?.values?.keys ?: emptySet()).toList()
        this.valueSet = valueSet
        val newList = (this.valueSet?.values?.keys ?: emptySet()).toList()

        val diffResult = DiffUtil.calculateDiff(
            DiffCallback(
                oldList,
                newList
            )
        )

        // values must hold the new keys before dispatchUpdatesTo, so that getItemCount and
        // onBindViewHolder answer for the new list while the updates are applied.
        values = this.valueSet?.values?.keys?.toList() ?: emptyList()

        setSelectedValue(this.valueSet?.selectedValue)

        diffResult.dispatchUpdatesTo(this)
    }

    fun setOptionSet(valueSet: SingleOption?) {
        val oldList = (optionSet?.values?.keys ?: emptySet()).toList()
        optionSet = valueSet
        val newList = (optionSet?.values?.keys ?: emptySet()).toList()

        val diffResult = DiffUtil.calculateDiff(
            DiffCallback(
                oldList,
                newList
            )
        )

        values = newList

        setSelectedValue(optionSet?.selectedValue)

        diffResult.dispatchUpdatesTo(this)
    }

    fun setOnOptionValueChanged(callback: (String, Int) -> Unit) {
        onOptionValueChanged = callback
    }

    // Tapping the selected card does not clear it, and any other card becomes the selection. Both
    // branches end in setSelectedValue, whose own equality check also covers the repeat tap.
    private fun selectValue(item: Int, adapterPosition: Int) {
        if (selectedValue == null) {
            setSelectedValue(item)
            return
        }

        // If clicked the same item, do not update
        if (item == selectedValue) return

        // Clear previous selection
        setSelectedValue(item)
    }

    fun setSelectedValue(item: Int?) {
        if (selectedValue == item) return

        // Example: with values [1, 2, 3] and 2 selected, tapping 3 redraws oldIndex 1 and newIndex
        // 2, then the listener gets (name, 3). Setting null redraws the old row but calls no
        // listener.
        val oldIndex = values.indexOf(selectedValue)
        val newIndex = values.indexOf(item)

        selectedValue = item

        notifyItemChanged(
            oldIndex
        )
        notifyItemChanged(
            newIndex
        )

        item?.let {
            // The name comes from the apparatus option, else from the competition type's option;
            // with neither set, the listener receives an empty option name.
            val optionName = valueSet?.name ?: optionSet?.name

            onOptionValueChanged(optionName ?: "", item)
        }
    }

    inner class OptionValueViewHolder(
        private val binding: ItemApparatusOptionBinding,
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(data: Int) {
            // Read from the adapter at bind time, so a redraw after setSelectedValue shows the new
            // highlight.
            val selected = getSelectedValue()
            val color =
                if (selected != null && data == selected) R.color.primaryColor else R.color.dividerMedium

            binding.apply {

                valueTv.text = data.toString()

                root.strokeColor =
                    ContextCompat.getColor(root.context, color)
            }
        }
    }

    inner class DiffCallback(
        private val oldList: List<Int>,
        private val newList: List<Int>,
    ) :
        DiffUtil.Callback() {
        override fun getNewListSize(): Int {
            return newList.size
        }

        override fun getOldListSize(): Int {
            return oldList.size
        }

        override fun areItemsTheSame(oldIndex: Int, newIndex: Int): Boolean {
            val oldItem = oldList[oldIndex]
            val newItem = newList[newIndex]

            return oldItem == newItem
        }

        /**
         * Contents count as equal whenever the keys match, so a key that stays in the list gets no
         * change from the diff. Its highlight is refreshed only by setSelectedValue's
         * notifications.
         */
        override fun areContentsTheSame(oldIndex: Int, newIndex: Int): Boolean {
            val oldItem = oldList[oldIndex]
            val newItem = newList[newIndex]

            return oldItem == newItem
        }

    }
}
