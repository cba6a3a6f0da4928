/*
 * Shows a RecyclerView list of admin users plus one "assign new admin" row, built on
 * GenericOutlinedAdapter with Any as both type arguments. AdminUser items are matched by user id
 * and all other items by equality. Each row inflates ManagePersonItemBinding, and the view holder
 * branches on the AdminItem subtype: a plus icon with primary-coloured text, or the user's avatar,
 * name, phone and action buttons. User actions go back through the three constructor callbacks: a
 * row tap on the assign item, invite with the phone, delete with the id.
 */
package com.lanrenor.platinumleague.adminslist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ManagePersonItemBinding
import com.lanrenor.platinumleague.model.User
import com.lanrenor.platinumleague.views.outlinedviews.GenericOutlinedAdapter
import com.lanrenor.utils.appendYouLabel
import com.lanrenor.utils.dpToPx
import com.lanrenor.utils.loadUrl
import com.lanrenor.utils.setDrawableRes
import com.lanrenor.utils.setGone
import com.lanrenor.utils.setVisible
import com.elevien.R

class AdminsAdapter(
    private val onAssignAdminClick: () -> Unit,
    private val onInviteClickListener: (String) -> Unit,
    private val onDeleteClickListener: (String) -> Unit
): GenericOutlinedAdapter<Any, Any>(areItemsTheSame = { old, new ->
    // Admin users are matched by id, everything else by equality
    if (old is AdminItem.AdminUser && new is AdminItem.AdminUser) {
        // Matching by id means a user whose other fields changed still counts as the same item.
        old.user.id == new.user.id
    } else {
        old == new
    }
}) {

    sealed class AdminItem {
        data class AdminUser(val user: User) : AdminItem()
        /**
         * As a singleton object, this item equals only itself in the equality branch above.
         */
        object AssignNewItem : AdminItem()
    }

    override fun createViewHolder(item: Any, position: Int): GenericOutlinedViewHolder =
        createItemViewHolder(item as ManagePersonItemBinding, position)

    override fun createItemView(parent: ViewGroup, viewType: Int): ManagePersonItemBinding =
        ManagePersonItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)

    protected open fun createItemViewHolder(
        binding: ManagePersonItemBinding,
        viewType: Int
    ): AdminViewHolder =
        AdminViewHolder(binding = binding).apply {
            // Only the assign row reacts to a tap on the whole row; admin rows act only through
            // their buttons.
            binding.root.setOnClickListener {
                // Indexing itemsMutable with NO_POSITION (-1) would throw, so taps that arrive
                // while the holder has no position are dropped.
                if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                val item = itemsMutable[adapterPosition]
                if (item is AdminItem.AssignNewItem) {
                    onAssignAdminClick.invoke()
                }
            }
        }

    inner class AdminViewHolder(
        private val binding: ManagePersonItemBinding
    ): GenericOutlinedViewHolder(binding.root) {

        /**
         * Captured once, before any bind recolours the name, so admin rows can restore the
         * original colours after this holder has shown the assign row.
         */
        private val defaultNameColors = binding.name.textColors

        override fun bind(item: Any) {
            bindItem(item as AdminItem)
        }

        fun bindItem(data: AdminItem) {
            // Holders are reused across both row types, so each branch resets avatar padding, name
            // colour and button visibility that the other branch changes.
            if (data is AdminItem.AssignNewItem) {
                binding.managePersonAvatar.setDrawableRes(R.drawable.ic_plus_rounded)

                val margin = 4f.dpToPx()
                binding.managePersonAvatar.setPadding(margin, margin, margin, margin)

                binding.name.setTextColor(ContextCompat.getColor(binding.root.context, R.color.colorPrimary))
                binding.name.setText(R.string.assign_new_admin)
                binding.managePersonLabel.text = null

                binding.btnInvite.setGone()
                binding.btnManagePersonRemove.setGone()
            } else if (data is AdminItem.AdminUser) {
                val user = data.user

                binding.managePersonAvatar.loadUrl(
                    user.avatarURI,
                    true,
                    R.drawable.ic_avatar_placeholder
                )

                binding.managePersonAvatar.setPadding(0, 0, 0, 0)
                binding.name.setTextColor(defaultNameColors)

                binding.name.text = if (user.isHighlighted) {
                    user.displayName.appendYouLabel(itemView.context)
                } else {
                    user.displayName
                }

                binding.managePersonLabel.setVisible(user.phone.isNotBlank())
                binding.managePersonLabel.text = user.phone

                binding.btnInvite.setVisible(user.showInviteViaSMS)
                // A new listener is set on each bind, so it reports the phone of the user bound
                // now.
                binding.btnInvite.setOnClickListener {
                    onInviteClickListener.invoke((data as AdminItem.AdminUser).user.phone)
                }

                binding.btnManagePersonRemove.setVisible(user.canBeRemoved)
                binding.btnManagePersonRemove.setOnClickListener {
                    onDeleteClickListener.invoke((data as AdminItem.AdminUser).user.id)
                }
            }
        }
    }
}
