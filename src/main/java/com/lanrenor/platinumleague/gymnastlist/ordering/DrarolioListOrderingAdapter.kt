/*
 * Lists Drarolio rows so users can reorder them, either by dragging a row's handle or by typing a
 * 1-based position into the row's text field. Touching the drag icon calls
 * dragStartListener.onStartDrag, onItemMove swaps entries in itemsMutable as the drag proceeds,
 * and onDragEnded runs the action set through setOnDragEndedAction. Typed positions are clamped to
 * 1..items.size while typing and applied to itemsMutable only when the field loses focus, after
 * which the same drag-ended action runs. minPosition sets the lowest 0-based index that a typed
 * move may target.
 */
package com.lanrenor.platinumleague.gymnastlist.ordering

import android.content.Context
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.DrarolioItemBinding
import com.lanrenor.platinumleague.views.outlinedviews.GenericOutlinedAdapter
import com.lanrenor.utils.appendYouLabel
import com.lanrenor.utils.setInvisible
import com.lanrenor.utils.setVisibleOr
import com.lanrenor.utils.show
import app.judge.addAfterTextChangedListener
import app.drarolio.ui.Drarolio
import app.ui.DragStartListener
import app.ui.ItemTouchAdapter
import java.util.Collections

class DrarolioListOrderingAdapter(
    val dragStartListener: DragStartListener
) : GenericOutlinedAdapter<Drarolio, DrarolioItemBinding>(
    { old, new -> old.contestantSlotId == new.contestantSlotId }), ItemTouchAdapter {

    private lateinit var context: Context

    // Called when the IME Done action is pressed in a row's order field; defaults to a no-op.
    private var hideKeyboardAction: () -> Unit = {}
    // Lowest 0-based index a typed move may land on; a typed target below it puts the row's own
    // number back in the field.
    private var minPosition = 0
    // Runs after a drag finishes and after each accepted typed move, so both reordering paths end
    // in one callback.
    private var onDragEndedAction: () -> Unit = {}

    override fun createItemView(parent: ViewGroup, viewType: Int): DrarolioItemBinding {
        context = parent.context
        return DrarolioItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    }

    override fun createViewHolder(
        binding: DrarolioItemBinding,
        viewType: Int
    ): GenericOutlinedViewHolder {
        return createDrarolioViewHolder(
            binding,
            viewType
        )
    }

    protected fun createDrarolioViewHolder(
        binding: DrarolioItemBinding,
        viewType: Int
    ): DrarolioViewHolder {
        return DrarolioViewHolder(binding)
    }

    fun getHideKeyboardAction(): () -> Unit {
        return hideKeyboardAction
    }

    fun setHideKeyboardAction(action: () -> Unit) {
        hideKeyboardAction = action
    }

    fun setMinPosition(position: Int) {
        minPosition = position
    }

    fun setOnDragEndedAction(action: () -> Unit) {
        onDragEndedAction = action
    }

    inner class DrarolioViewHolder(private val binding: DrarolioItemBinding) :
        GenericOutlinedViewHolder(binding.root) {

        lateinit var drarolioData: Drarolio

        /**
         * Attached once per holder rather than per bind, so rebinding does not add another text
         * listener.
         */
        init {
            binding.startListOrderEt.addAfterTextChangedListener { s -> binding.validateOrderInput(s) }
        }

        override fun bind(item: Drarolio) {
            bindDrarolio(item)
        }

        fun bindDrarolio(data: Drarolio) {
            this.drarolioData = data

            binding.drarolioAvatar.setUserAvatar(data.avatarUrl)
            binding.drarolioName.text = if (data.isMe) {
                data.displayName.appendYouLabel(itemView.context)
            } else {
                data.displayName
            }
            binding.threeDotMenu.setInvisible()
            // A recorded row shows its badge instead of the drag handle, and its order field is
            // disabled below.
            binding.dragIcon.setVisibleOr(!data.isRecorded, View.GONE)
            binding.recorded.setVisibleOr(data.isRecorded, View.GONE)

            binding.setupOrderEditText(data)

            setBackground(itemsMutable.lastIndex, data.isDeleted)

            // Returns false even on ACTION_DOWN, so the touch is not consumed while the drag is
            // started through the listener.
            binding.dragIcon.setOnTouchListener { _, motionEvent ->
                return@setOnTouchListener with(this@DrarolioListOrderingAdapter) {
                    when (motionEvent.actionMasked) {
                        MotionEvent.ACTION_DOWN -> {
                            dragStartListener.onStartDrag(this@DrarolioViewHolder)
                            false
                        }
                        else -> false
                    }
                }
            }
        }

        private fun DrarolioItemBinding.setupOrderEditText(drarolio: Drarolio) {
            startListOrderEt.show()
            startListOrderEt.isEnabled = !drarolio.isRecorded
            val adapterPos = bindingAdapterPosition
            // Shows the 1-based position, for example "3" for index 2.
            startListOrderEt.setText((adapterPos + 1).toString())
            // The typed order is committed only when focus is lost, not on each keystroke.
            startListOrderEt.setOnFocusChangeListener { _, hasFocus ->
                if (!hasFocus) {
                    // An empty field maps to -1, which is below the default minPosition of 0, so
                    // the field reverts.
                    val position = if (startListOrderEt.text.isNullOrEmpty()) {
                        -1
                    } else {
                        startListOrderEt.text.toString().toInt() - 1
                    }

                    // Reverts when the target is below minPosition, is the row's current index, or
                    // the holder is no longer bound. Example: typing "5" on index 1 with
                    // minPosition 0 gives position 4, so the row is moved from 1 to 4.
                    if (position < minPosition || position == bindingAdapterPosition || bindingAdapterPosition == RecyclerView.NO_POSITION) {
                        startListOrderEt.setText((bindingAdapterPosition + 1).toString())
                    } else {
                        // Removes first, then inserts into the shortened list. Because input is
                        // clamped to items.size, the target is at most the new size, so the insert
                        // stays in range.
                        itemsMutable.add(position, itemsMutable.removeAt(bindingAdapterPosition))
                        onDragEnded()
                    }
                }
            }
            startListOrderEt.setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    // Clearing focus after Done triggers the focus-loss commit above; returning
                    // true consumes the action.
                    hideKeyboardAction()
                    startListOrderEt.clearFocus()
                    true
                } else {
                    false
                }
            }
        }

        /**
         * Clamps while typing: "0" becomes "1", "12" with 8 items becomes "8", and text that does
         * not parse as an Int becomes "1". The replaced text fires the listener again but is
         * already in range. Empty input is left alone so the field can be cleared and retyped.
         */
        private fun DrarolioItemBinding.validateOrderInput(input: String) {
            if (input.isNotEmpty()) {
                try {
                    val position = input.toInt()
                    when {
                        position < 1 -> startListOrderEt.setText("1")
                        position > items.size -> startListOrderEt.setText((items.size).toString())
                    }
                } catch (e: Exception) {
                    startListOrderEt.setText("1")
                }
                startListOrderEt.setSelection(startListOrderEt.text.length)
            }
        }
    }

    override fun onItemMove(fromPosition: Int, toPosition: Int): Boolean {
        // Swaps the two entries and reports the move. It accepts every move and throws if either
        // index is outside itemsMutable.
        Collections.swap(itemsMutable, fromPosition, toPosition)
        notifyItemMoved(fromPosition, toPosition)
        return true
    }

    override fun onDragEnded() {
        // Also reached from the typed-move path in setupOrderEditText.
        onDragEndedAction()
    }
}
