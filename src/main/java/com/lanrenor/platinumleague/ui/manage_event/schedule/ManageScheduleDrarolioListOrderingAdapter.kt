/*
 * Shows contestant slots as rows that can be reordered in two ways: by dragging the handle or by
 * typing a 1-based position into each row's field. A press on the drag icon calls
 * dragStartListener.onStartDrag. The item-touch machinery then calls onItemMove for each step and
 * onDragEnded when the drag finishes, and the adapter forwards that to onDragEndedAction. A typed
 * position is clamped while editing and applied to items when the field loses focus. That path
 * then also calls onDragEnded, so the host gets one callback for both kinds of reordering.
 * Pressing Done runs hideKeyboardAction and clears focus, which triggers the move.
 */
package com.lanrenor.platinumleague.ui.manage_event.schedule

import android.content.Context
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.recyclerview.widget.RecyclerView
import app.judge.addAfterTextChangedListener
import app.ui.DragStartListener
import app.ui.ItemTouchAdapter
import app.ui.binding.RotationGroupItemBinding
import com.lanrenor.platinumleague.shared.feature.competition.competition.PresentableManageScheduleContestantSlot
import com.lanrenor.platinumleague.views.outlinedviews.GenericOutlinedAdapter
import com.lanrenor.utils.setVisible
import com.lanrenor.utils.show
import java.util.Collections

/**
 * areItemsTheSame compares only contestantSlotId, so a slot whose name or info changed is still
 * treated as the same row.
 */
class ManageScheduleDrarolioListOrderingAdapter internal constructor(
    val dragStartListener: DragStartListener
) : GenericOutlinedAdapter<PresentableManageScheduleContestantSlot, RotationGroupItemBinding>(
    areItemsTheSame = { old, new -> old.contestantSlotId == new.contestantSlotId }
), ItemTouchAdapter {
    private lateinit var context: Context
    var onDragEndedAction: () -> Unit = {}
    // Stays 0 in this code, so the focus check below only rejects a negative target such as the -1
    // produced by an empty field.
    private var dragPosition: Int = 0
    var hideKeyboardAction: () -> Unit = {}

    override fun createItemView(parent: ViewGroup, viewType: Int): RotationGroupItemBinding {
        context = parent.context
        return RotationGroupItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    }

    override fun createViewHolder(binding: RotationGroupItemBinding, viewType: Int) =
        ContestantSlotViewHolder(binding)

    override fun onDragEnded() {
        onDragEndedAction()
    }

    // Swaps the two entries in items so the backing list matches what the list shows during the
    // drag. Returning true accepts the move.
    override fun onItemMove(fromPosition: Int, toPosition: Int): Boolean {
        Collections.swap(items, fromPosition, toPosition)
        notifyItemMoved(fromPosition, toPosition)

        return true
    }

    inner class ContestantSlotViewHolder(private val binding: RotationGroupItemBinding) :
        GenericOutlinedViewHolder(binding.root) {
        lateinit var slot: PresentableManageScheduleContestantSlot
        /**
         * bind runs again each time a recycled holder is reused. Without this flag, every rebind
         * would stack another text watcher on the same field.
         */
        private var orderListenerAdded = false

        override fun bind(data: PresentableManageScheduleContestantSlot) {
            slot = data

            with(binding) {
                avatar.setUserAvatar(
                    url = null,
                )
                avatar.show()
                displayName.text = data.displayName
                additionalDisplayInfo.text = data.additionalDisplayInfo
                additionalDisplayInfo.apply {
                    val s = data.additionalDisplayInfo
                    setVisible(!s.isNullOrEmpty())
                }
                dragIcon.show()

                setupOrderEditText(data)

                // Only ACTION_DOWN starts the drag, so it begins on press rather than long-press.
                // Returning false leaves the event unconsumed.
                dragIcon.setOnTouchListener { v, event ->
                    when (event.actionMasked) {
                        MotionEvent.ACTION_DOWN -> {
                            dragStartListener.onStartDrag(this@ContestantSlotViewHolder)
                        }
                    }
                    return@setOnTouchListener false
                }

            }
        }

        private fun setupOrderEditText(item: PresentableManageScheduleContestantSlot) {
            binding.startListOrderEt.show()
            binding.startListOrderEt.isEnabled = true

            // Shows the position 1-based, so the first row reads "1".
            binding.startListOrderEt.setText((bindingAdapterPosition + 1).toString())

            // Keeps the typed order number within 1..item count
            if (!orderListenerAdded) binding.startListOrderEt.addAfterTextChangedListener { s ->
                if (s.isNotEmpty()) {
                    // With 5 items, typing "12" is rewritten to "5" and "0" to "1". Text that does
                    // not parse as an Int becomes "1". Each setText fires this watcher again, but
                    // the clamped value is already in range, so it stops there.
                    try {
                        val s = s.toInt()

                        if (s < 1) {
                            binding.startListOrderEt.setText("1")
                        } else if (s > items.size) {
                            binding.startListOrderEt.setText("${items.size}")
                        }
                    } catch (e: Exception) {
                        binding.startListOrderEt.setText("1")
                    }
                    // Puts the cursor back at the end, since setText resets the selection.
                    binding.startListOrderEt.setSelection(binding.startListOrderEt.text.length)
                }
            }
            orderListenerAdded = true

            binding.startListOrderEt.onFocusChangeListener =
                View.OnFocusChangeListener { _, hasFocus ->
                    if (!hasFocus) {
                        val newPosition = if (binding.startListOrderEt.text.isNullOrEmpty()) {
                            -1
                        } else {
                            binding.startListOrderEt.text.toString().toInt() - 1
                        }

                        // Example: the row at position 4 holding "2" gives newPosition 1, so it is
                        // removed at 4 and inserted at 1. An empty field or the row's own number
                        // leads to the else branch, which restores the current number.
                        if (newPosition >= dragPosition && newPosition != bindingAdapterPosition && bindingAdapterPosition != RecyclerView.NO_POSITION) {
                            items.add(newPosition, items.removeAt(bindingAdapterPosition))
                            // Reuses the drag-end path so the host reacts the same way as after a
                            // drag.
                            this@ManageScheduleDrarolioListOrderingAdapter.onDragEnded()
                        } else binding.startListOrderEt.setText((bindingAdapterPosition + 1).toString())
                    }
                }

            // Clearing focus is what fires the focus listener above, so Done applies the typed
            // move.
            binding.startListOrderEt.setOnEditorActionListener { v, actionId, event ->
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    hideKeyboardAction()
                    binding.startListOrderEt.clearFocus()
                    return@setOnEditorActionListener true
                } else return@setOnEditorActionListener false
            }
        }
    }
}
