/*
 * Turns a list of UserRole items into badges, each showing the role's first letter in upper case
 * on a background tinted with the role's color. For diffing, items with the same role count as the
 * same row, and == decides whether a row is rebound.
 */
package com.lanrenor.platinumleague.views.tournamentcard

import android.content.res.ColorStateList
import android.graphics.Color
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.TextViewCompat
import com.lanrenor.platinumleague.shared.feature.home.repository.model.UserRole
import com.lanrenor.utils.adapters.GenericAdapter2
import app.ui.binding.UserRoleItemBinding

class UserRoleAdapter : GenericAdapter2<UserRole, UserRoleItemBinding>(
    areItemsTheSame = { old, new -> old.role == new.role },
    areContentsTheSame = { old, new -> old == new },
) {
    override fun inflateBinding(parent: ViewGroup, viewType: Int): UserRoleItemBinding {
        val inflater = LayoutInflater.from(parent.context)
        val view = UserRoleItemBinding.inflate(inflater, parent, false)
        val displayMetrics = parent.context.resources.displayMetrics
        // Converts 16sp to whole pixels for the line height. At a scale factor of 2 it is 32px,
        // and toInt drops any fraction.
        val textSize = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP,
            16f,
            displayMetrics
        ).toInt()
        TextViewCompat.setLineHeight(view.text, textSize)
        return view
    }

    override fun createViewHolder(binding: UserRoleItemBinding): GenericAdapter2.ViewHolder<UserRole> {
        return ViewHolder(binding)
    }

    class ViewHolder(private val binding: UserRoleItemBinding) : GenericAdapter2.ViewHolder<UserRole>(binding.root) {

        override fun bind(data: UserRole) {
            // An empty role name leaves the badge without text.
            binding.root.text = data.role.firstOrNull()?.toString()?.uppercase()
            applyTint(binding.root, data.color)
        }

        // An unparsable color clears the tint.
        private fun applyTint(view: View, color: String) {
            // Color.parseColor throws on a string it cannot read, and runCatching turns that into
            // null. A view with no background is skipped.
            val colorStateList = runCatching { Color.parseColor(color) }.getOrNull()?.let { ColorStateList.valueOf(it) }
            view.background?.setTintList(colorStateList)
        }
    }
}
