/*
 * Shows apparatus as a row of checkable tag buttons. At most one button is checked: the one whose
 * id equals selectedTag. A click only reports the apparatus through onApparatusClicked, and the
 * checked state changes only when the caller passes that id back to setSelection.
 */
package com.lanrenor.platinumleague.event.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lanrenor.platinumleague.shared.feature.detailed_scores.Apparatus
import com.lanrenor.utils.adapters.GenericAdapter2
import com.elevien.R
import app.ui.binding.ApparatusTagItemBinding

class ApparatusTagsAdapter(
    private val onApparatusClicked: (Apparatus) -> Unit
) : GenericAdapter2<Apparatus, ApparatusTagItemBinding>(
    { old, new -> old.id == new.id }
) {

    var selectedTag: String? = null
        private set

    // An equal id returns early with no rebind. Any change redraws all rows, because both the old
    // and the new button must update.
    fun setSelection(apparatusId: String?) {
        if (apparatusId != selectedTag) {
            selectedTag = apparatusId
            notifyDataSetChanged()
        }
    }

    override fun inflateBinding(parent: ViewGroup, viewType: Int): ApparatusTagItemBinding {
        return ApparatusTagItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    }

    override fun setItems(listItems: List<Apparatus>) {
        if (data == listItems) return

        super.setItems(listItems)

        // Runs only while nothing is selected, so an earlier selection survives later lists. After
        // setSelection(null), the next new list falls back to all_around.
        if (selectedTag == null) {
            // Select the all-around tag by default.
            setSelection("all_around")
        }
    }

    override fun createViewHolder(binding: ApparatusTagItemBinding): GenericAdapter2.ViewHolder<Apparatus> {
        return ApparatusTagViewHolder(binding)
    }

    inner class ApparatusTagViewHolder(private val binding: ApparatusTagItemBinding) :
        GenericAdapter2.ViewHolder<Apparatus>(binding.root) {

        init {
            binding.button.setOnClickListener {
                // The position is read at click time, so the listener set once in init follows
                // moved rows. Indexing data with NO_POSITION would fail.
                if (bindingAdapterPosition != RecyclerView.NO_POSITION) {
                    onApparatusClicked(this@ApparatusTagsAdapter.data[bindingAdapterPosition])
                }
            }
        }

        override fun bind(data: Apparatus) {
            val button = binding.button

            button.isChecked = data.id == selectedTag
            button.text = if (data.id == "all_around") {
                button.context.getString(R.string.all_around)
            } else {
                data.name
            }
        }
    }
}
