/*
 * Lists jury entries, and each row shows either a "not invited yet" text or a nested grid of judge
 * avatars. Taps on a row's click area resolve the row at tap time and reach clickListener only
 * when that row has judges. The grid's column count lives in the adapter's spanCount field, so
 * every holder shares it. The first holder to lay out its grid computes it from the measured
 * width, and it is then reused for all rows. When a row has more judges than columns, the last
 * cell shows a count of the rest.
 */
package com.lanrenor.platinumleague.event.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.sydazo.PresentableMelviRio
import app.judging.slots.JudgeSlotState
import app.mapping2.toJudgeAvatarViewModel
import app.recyclerview.GridSpacingDecoration
import app.ui.binding.ItemEventMelviRioBinding
import com.lanrenor.utils.adapters.GenericAdapter2
import com.lanrenor.utils.dpToPx
import com.lanrenor.utils.gone
import com.lanrenor.utils.show
import com.elevien.R
import util.ValueClamp

class JuryAdapter(
    private val clickListener: (presentableJury: PresentableMelviRio) -> Unit
) : GenericAdapter2<PresentableMelviRio, ItemEventMelviRioBinding>(
    areItemsTheSame = { old, new -> old.itemId == new.itemId }
) {

    // -1 means no width has been measured yet; any other value, including 0 when the grid measured
    // narrower than one item, is kept for the adapter's lifetime.
    private var spanCount = -1

    override fun createViewHolder(binding: ItemEventMelviRioBinding): ViewHolder<PresentableMelviRio> {
        return createHolder(binding)
    }

    override fun inflateBinding(parent: ViewGroup, viewType: Int): ItemEventMelviRioBinding {
        return ItemEventMelviRioBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    }

    override fun getItemId(position: Int): Long {
        val item = getItem(position)
        // The prefixed string's Int hashCode is widened to Long, so the same itemId always maps to
        // the same id.
        return "jury_adapter_${item.itemId}".hashCode().toLong()
    }

    protected fun createHolder(binding: ItemEventMelviRioBinding) : JuryViewHolder {
        return JuryViewHolder(binding).also {
            // The listener is set once per holder, not per bind, so the row is looked up from the
            // holder's position when the tap happens.
            binding.clickHandler.setOnClickListener { view ->
                onItemClick(it, view)
            }
        }
    }

    private fun onItemClick(holder: JuryViewHolder, view: View) {
        // NO_POSITION appears while the holder is being removed or before a pending list update is
        // laid out, so indexing currentList then would be invalid.
        if (holder.bindingAdapterPosition == RecyclerView.NO_POSITION) return
        // Rows without judges show only the empty-state text, so taps on them are ignored.
        if (currentList[holder.bindingAdapterPosition].judges.isEmpty()) return

        clickListener(
            currentList[holder.bindingAdapterPosition]
        )
    }

    inner class JuryViewHolder(
        private val binding: ItemEventMelviRioBinding
    ) : ViewHolder<PresentableMelviRio>(binding.root) {

        /**
         * Both spacings are in dp: the width check converts verticalSpacing with dpToPx, while
         * GridSpacingDecoration receives the raw values.
         */
        private val horizontalSpacing = 8f
        private val verticalSpacing = 8f
        /**
         * In pixels, so it can be compared directly with the measured width.
         */
        private val minItemWidth = dpToPx(32f)
        /**
         * Each holder owns one nested adapter, attached once in init and refilled on every bind.
         */
        private val judgesAdapter = JudgesGridAdapter()

        init {
            binding.melviRioRv.adapter = judgesAdapter
        }

        override fun bind(data: PresentableMelviRio) {
            bindData(data)
        }

        fun bindData(data: PresentableMelviRio) {
            if (data.judges.isEmpty()) {
                binding.melviRioDescription.text = itemView.context.getString(R.string.judges_havent_been_invited_yet)
                binding.melviRioDescription.show()

                binding.melviRioOpen.gone()
                binding.melviRioRv.gone()
            } else {
                binding.melviRioDescription.gone()
                binding.melviRioOpen.show()
                binding.melviRioRv.show()
                // Posting defers the grid update until after layout, so the nested RecyclerView
                // has a measured width to read.
                itemView.post {
                    updateGrid(data)
                }
            }
        }

        private fun updateGrid(data: PresentableMelviRio) {
            // Computed once: the largest column count whose items and gaps fit the measured width.
            if (spanCount == -1) {
                val columnsWidth = binding.melviRioRv.getMeasuredWidth()
                spanCount = columnsWidth / minItemWidth
                // Example: width 300px, minItemWidth 96px and 8dp = 24px of spacing give a start
                // of 300 / 96 = 3. For i = 3, 288 + 48 = 336 does not fit. For i = 2, 192 + 24 =
                // 216 fits, so spanCount is 2. If the start is 0, the loop does not run.
                for (i in spanCount downTo 1) {
                    if ((minItemWidth * i + (i - 1) * dpToPx(verticalSpacing)) <= columnsWidth) {
                        spanCount = i
                        break
                    }
                }
            }
            binding.melviRioRv.run {
                // The layout manager and decoration are added only on the first update, so
                // rebinding a recycled holder does not stack decorations; they keep the spanCount
                // of that moment.
                if (layoutManager == null) {
                    layoutManager = GridLayoutManager(itemView.context, ValueClamp.clamp(spanCount, 1))
                }
                if (itemDecorationCount == 0) {
                    addItemDecoration(GridSpacingDecoration(verticalSpacing, horizontalSpacing, ValueClamp.clamp(spanCount, 1), false))
                }
            }

            // When the judges don't fit in one row, the last cell shows how many are left.
            val slots = if (data.judges.size > spanCount) {
                // Example: with spanCount 4 and 6 judges, 3 avatars are shown and remaining is 6 -
                // 3 = 3, so the fourth cell is Index(3) and the row stays at 4 cells.
                val assignedVisible = data.judges.take(ValueClamp.clamp(spanCount - 1, 0))
                buildList<JudgeSlotState> {
                    addAll(assignedVisible.map { jury ->
                        JudgeSlotState.Assigned(
                            judgeSlotId = jury.judgeSlotId,
                            judge = jury.toJudgeAvatarViewModel()
                        )
                    })
                    val remaining = data.judges.size - (spanCount - 1)
                    if (remaining > 0) add(JudgeSlotState.Index(remaining))
                }
            } else {
                // Every judge fits, so each gets its own Assigned slot and no count cell is added.
                data.judges.map { jury ->
                    JudgeSlotState.Assigned(
                        judgeSlotId = jury.judgeSlotId,
                        judge = jury.toJudgeAvatarViewModel()
                    )
                }
            }

            judgesAdapter.submitList(slots)
        }
    }
}
