/*
 * Shows a list of recorders as outlined rows: one "add" row and one row per assigned user, both
 * drawn from the same ManagePersonItemBinding layout. The generic base adapter holds items as Any,
 * and they are cast to RecorderItem when bound or clicked, so every item in the list must be a
 * RecorderItem. A tap on a whole row goes through handleRowClick, and only the add row responds to
 * it, by calling onAssignRecorderClick. On user rows, the invite and remove buttons pass the
 * user's phone or id to their callbacks.
 */
package com.lanrenor.platinumleague.galbezo

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.setPadding
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.lanrenor.platinumleague.model.User
import com.lanrenor.platinumleague.views.outlinedviews.GenericOutlinedAdapter
import com.lanrenor.utils.appendYouLabel
import com.lanrenor.utils.dpToPx
import com.lanrenor.utils.loadUrl
import com.lanrenor.utils.setDrawableRes
import com.lanrenor.utils.setGone
import com.lanrenor.utils.setVisible
import com.elevien.R
import app.ui.binding.ManagePersonItemBinding

class RecordersAdapter(
    private val onAssignRecorderClick: () -> Unit,
    private val onInviteClickListener: (String) -> Unit,
    private val onDeleteClickListener: (String) -> Unit
) : GenericOutlinedAdapter<Any, ViewBinding>(
    areItemsTheSame = { old, new ->

        if (old is RecorderItem.RecorderUser && new is RecorderItem.RecorderUser) {
            // User rows match by id, so an edited user with the same id counts as the same row.
            // AddRecorderItem is a singleton object, so plain equality covers it.
            old.user.id == new.user.id
        } else {
            old == new
        }
    }
) {

    override fun createViewHolder(
        view: ViewBinding,
        position: Int
    ): GenericOutlinedViewHolder {
        // Every view type inflates a ManagePersonItemBinding in createItemView, so this cast holds
        // for the bindings this adapter creates.
        return createRecorderHolder(view as ManagePersonItemBinding, position)
    }

    override fun createItemView(parent: ViewGroup, viewType: Int): ViewBinding {
        val inflater = LayoutInflater.from(parent.context)
        return ManagePersonItemBinding.inflate(inflater, parent, false)
    }

    protected fun createRecorderHolder(
        binding: ManagePersonItemBinding, position: Int
    ): RecorderViewHolder {
        val holder = RecorderViewHolder(binding)

        // The listener reads the holder's adapter position when the tap happens, not the position
        // passed in, which can be stale after inserts or removals.
        holder.itemView.setOnClickListener { view ->
            handleRowClick(
                holder = holder,
                view = view,
                itemsList = itemsMutable
            )
        }

        return holder
    }

    private fun handleRowClick(
        holder: RecorderViewHolder,
        view: View,

        itemsList: List<Any>
    ) {
        // A holder whose item is being removed or not yet laid out reports NO_POSITION, and
        // indexing the list with it would throw.
        if (holder.adapterPosition == RecyclerView.NO_POSITION) {
            return
        }
        val item = itemsList[holder.adapterPosition] as RecorderItem

        if (item is RecorderItem.AddRecorderItem) {
            onAssignRecorderClick.invoke()
        }
    }

    inner class RecorderViewHolder(private val binding: ManagePersonItemBinding) :
        GenericOutlinedViewHolder(
            binding.root
        ) {
        /**
         * Captured when the holder is created, before any bind. This lets a recycled holder that
         * showed the add row in the primary color get its original text colors back.
         */
        private val defaultNameColors = binding.name.textColors

        override fun bind(data: Any) {
            bindData(data as RecorderItem)
        }

        fun bindData(data: RecorderItem) {
            if (data is RecorderItem.AddRecorderItem) {
                // Padding is set in both branches because holders are recycled. The plus icon gets
                // 4dp, and a user row resets it to 0 so the avatar is not left inset.
                with(binding.managePersonAvatar) {
                    setDrawableRes(R.drawable.ic_plus_rounded)
                    setPadding(dpToPx(4f))
                }
                binding.name.setTextColor(
                    ContextCompat.getColor(
                        binding.root.context,
                        R.color.colorPrimary
                    )
                )
                binding.name.setText(R.string.assign_new_recorder)
                // Clearing the label and hiding both buttons stops a recycled user row's phone and
                // actions from showing on the add row.
                binding.managePersonLabel.text = null
                binding.btnInvite.setGone()
                binding.btnManagePersonRemove.setGone()
            } else if (data is RecorderItem.RecorderUser) {
                with(binding.managePersonAvatar) {
                    this.loadUrl(
                        data.user.avatarURI,
                        placeholder = R.drawable.ic_avatar_placeholder,
                        circle = true
                    )
                    setPadding(0)
                }

                binding.name.setTextColor(defaultNameColors)
                // Highlighted users get the "you" label appended to their display name; others
                // show the plain display name.
                binding.name.text = if (data.user.isHighlighted) data.user.displayName.appendYouLabel(
                    itemView.context
                ) else data.user.displayName

                binding.managePersonLabel.text = data.user.phone
                // A blank phone hides the label instead of leaving an empty line.
                binding.managePersonLabel.setVisible(data.user.phone.isNotBlank())
                binding.btnInvite.setVisible(data.user.showInviteViaSMS)
                // The listeners are set again on every bind so they capture this row's current
                // data, not the item the holder showed before.
                binding.btnInvite.setOnClickListener { onInviteSmsClick(data, it) }
                binding.btnManagePersonRemove.setVisible(data.user.canBeRemoved)
                binding.btnManagePersonRemove.setOnClickListener { onDeleteClick(data, it) }
            }
        }

        private fun onInviteSmsClick(data: RecorderItem, view: View) {
            onInviteClickListener((data as RecorderItem.RecorderUser).user.phone)
        }

        private fun onDeleteClick(data: RecorderItem, view: View) {
            onDeleteClickListener((data as RecorderItem.RecorderUser).user.id)
        }
    }

    // Sealed, so bindData and handleRowClick only ever meet these two cases.
    sealed class RecorderItem {
        object AddRecorderItem : RecorderItem()
        data class RecorderUser(val user: User) : RecorderItem()
    }
}
