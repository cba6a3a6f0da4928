/*
 * Displays drarolio entries in an outlined list and routes each row's menu actions to a
 * DrarolioActionListener. The adapter inflates a DrarolioItemBinding per row and wraps it in
 * DrarolioViewHolder. Old and new entries are matched only by contestantSlotId. Each bind fills in
 * the avatar, the name, the visibility of the menu button and the recorded marker, and the
 * background. It also installs a click handler that builds a PopupMenu whose items follow the
 * entry's permission flags. A chosen item calls the matching listener method with the entry that
 * was bound.
 */
package com.lanrenor.platinumleague.gymnastlist

import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.PopupMenu
import app.ui.binding.DrarolioItemBinding
import com.lanrenor.platinumleague.views.outlinedviews.GenericOutlinedAdapter
import com.lanrenor.utils.appendYouLabel
import com.lanrenor.utils.setVisible
import com.elevien.R
import app.drarolio.ui.Drarolio

class DrarolioListAdapter(
    private val listener: DrarolioActionListener
) : GenericOutlinedAdapter<Drarolio, DrarolioItemBinding>(
    { old, new ->
        old.contestantSlotId == new.contestantSlotId
    }
) {
    override fun createItemView(parent: ViewGroup, viewType: Int): DrarolioItemBinding =
        DrarolioItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)

    override fun createViewHolder(
        itemBinding: DrarolioItemBinding,
        viewType: Int
    ): DrarolioViewHolder = DrarolioViewHolder(itemBinding)

    override fun getItemId(position: Int): Long {
        // The id is the String hash widened to Long, so two different slot ids whose hashes
        // collide get the same item id.
        return getItem(position).contestantSlotId.hashCode().toLong()
    }

    inner class DrarolioViewHolder(
        private val binding: DrarolioItemBinding
    ) : GenericOutlinedViewHolder(binding.root) {

        override fun bind(data: Drarolio) {
            bindData(data)
        }

        private fun bindData(data: Drarolio) = with(binding) {
            drarolioAvatar.apply {
                setUserAvatar(data.avatarUrl)
                // userStatus is nullable, so a missing status passes null on to setUserStatus.
                setUserStatus(data.userStatus?.userStatus)
            }
            // Only the current user's row gets the "you" label appended to the display name.
            drarolioName.text = if (data.isMe) {
                data.displayName.appendYouLabel(itemView.context)
            } else {
                data.displayName
            }
            // Shown when editing is allowed, or when removal is allowed and the drarolio is not yet
            // deleted.
            threeDotMenu.setVisible((data.canDeleteFromTrack && !data.isDeleted) || data.canUpdateContestant)
            recorded.setVisible(data.isRecorded)

            // The background is chosen from the list's last index together with the deleted and
            // highlighted flags.
            setBackground(items.lastIndex, data.isDeleted, data.isHighlighted)

            // The listener is replaced on every bind, so the popup always acts on the drarolio
            // bound now.
            threeDotMenu.setOnClickListener {
                showPopupMenu(data, it)
            }
        }

        /**
         * Each item's visibility mirrors a permission flag. Remove stays hidden once the drarolio
         * is deleted.
         */
        private fun showPopupMenu(data: Drarolio, it: View) {
            // The popup is anchored to the row's own menu button, not to the clicked view passed
            // in.
            val actionMenu = PopupMenu(itemView.context, binding.threeDotMenu)
            // The menu is inflated whole and unwanted items are hidden afterwards, so every item
            // starts visible until its flag is applied.
            actionMenu.menuInflater.inflate(R.menu.menu_manage_drarolio, actionMenu.menu)
            actionMenu.menu.findItem(R.id.action_drarolio_edit)
                .isVisible = data.canUpdateContestant
            // The button's visibility does not use canBeMoved. An entry with only canBeMoved true
            // and both other conditions false gets no visible button, so its move item is never
            // shown.
            actionMenu.menu.findItem(R.id.action_move_to_category)
                .isVisible = data.canBeMoved
            actionMenu.menu.findItem(R.id.action_drarolio_remove)
                .isVisible = data.canDeleteFromTrack && !data.isDeleted
            actionMenu.setOnMenuItemClickListener {
                onPopupItemSelected(data, it)
            }

            actionMenu.show()
        }

        private fun onPopupItemSelected(
            data: Drarolio,
            it: MenuItem?
        ) = when (it!!.itemId) {
            R.id.action_drarolio_edit -> {
                listener.onEdit(data)
                // Every branch acts first and then returns false, which tells the popup the click
                // was not consumed.
                false
            }
            R.id.action_move_to_category -> {
                listener.onMoveToCategory(data)
                false
            }

            R.id.action_drarolio_remove -> {
                listener.onRemove(data)
                false
            }
            else -> false
        }
    }

    // Implementers receive the exact Drarolio that was bound when the popup opened, not a fresh
    // lookup by slot id.
    interface DrarolioActionListener {
        fun onEdit(drarolio: Drarolio)
        fun onRemove(drarolio: Drarolio)
        fun onMoveToCategory(drarolio: Drarolio)
    }
}
