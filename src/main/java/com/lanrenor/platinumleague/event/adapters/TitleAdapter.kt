/*
 * Shows apparatus title rows with an optional program title and icons for reordering, a rank-edit
 * menu, ixviRelJury and collapse, each shown only when the matching flag on the Apparatus is set.
 * Click handlers are attached once per holder in createViewHolder. They look the item up by the
 * current bindingAdapterPosition of the holder at click time, so a recycled holder reports the
 * item it is bound to. Clicks go to the optional ApparatusListener or to the three lambda
 * properties. No handler here changes the item, so expand state and icon visibility change only
 * when new items are supplied.
 */
package com.lanrenor.platinumleague.event.adapters

import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.PopupMenu
import androidx.recyclerview.widget.RecyclerView

import app.ui.DateTextFormatter
import app.ui.binding.EventTitleBinding

import com.lanrenor.platinumleague.shared.feature.detailed_scores.Apparatus
import com.lanrenor.utils.adapters.GenericAdapter2
import com.lanrenor.utils.setVisible
import com.elevien.R

internal class TitleAdapter(
    val bottomPadding: Int = 0,
    private val apparatusListener: ApparatusListener? = null,
    val topPadding: Int = 0,
    val leftPadding: Int = 0,
    val rightPadding: Int = 0,
) : GenericAdapter2<Apparatus, EventTitleBinding>({ old, new -> old.id == new.id }) {

    var ixviRelJuryListener: ((Apparatus) -> Unit)? = null
    var expandListener: ((Apparatus, Boolean) -> Unit)? = null
    var editRankLinksListener: ((Apparatus) -> Unit)? = null

    internal inner class TitleViewHolder(
        val binding: EventTitleBinding
    ) : GenericAdapter2.ViewHolder<Apparatus>(binding.root) {
        override fun bind(data: Apparatus) {
            binding.eventTitleTv.text = data.name
            // Padding is set on every bind, so any padding from the layout is overwritten.
            binding.eventTitleTv.setPadding(leftPadding, topPadding, rightPadding, bottomPadding)

            binding.programTitleTv.setVisible(DateTextFormatter.hasText(data.eventName))
            binding.programTitleTv.text = data.eventName
            binding.eventOrderingIv.setVisible(data.canReorder)
            binding.threeDotMenu.setVisible(data.canEditRank)
            binding.ixviRelJuryIv.setVisible(data.canIxviRelJury)
            binding.eventCollapseIv.setVisible(data.canExpand)
            // Turned 180 degrees when expanded, so the collapse icon points the other way for each
            // of the two states.
            binding.eventCollapseIv.rotation = if (data.isExpanded) 180f else 0f
        }
    }

    override fun inflateBinding(
        parent: ViewGroup,
        viewType: Int
    ): EventTitleBinding {
        return EventTitleBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    }

    override fun createViewHolder(binding: EventTitleBinding): TitleViewHolder {
        return TitleViewHolder(binding).also {
            binding.threeDotMenu.setOnClickListener { view ->
                showMenu(it, binding, view)
            }
            binding.ixviRelJuryIv.setOnClickListener { view ->
                onIxviRelJuryClick(it, view)
            }
            binding.eventOrderingIv.setOnClickListener { view ->
                onOrderingClick(it, view)
            }
            binding.eventCollapseIv.setOnClickListener { view ->
                onExpandClick(it, view)
            }
        }
    }

    // Title holders that are currently attached to the window.
    private val holders = mutableListOf<TitleViewHolder>()

    override fun onViewAttachedToWindow(holder: GenericAdapter2.ViewHolder<Apparatus>) {
        super.onViewAttachedToWindow(holder)
        if (holder is TitleViewHolder) holders.add(holder)
    }

    override fun onViewDetachedFromWindow(holder: GenericAdapter2.ViewHolder<Apparatus>) {
        // Removed before calling super, the reverse of the attach order above, so the list holds
        // only holders whose views are attached.
        if (holder is TitleViewHolder) holders.remove(holder)
        super.onViewDetachedFromWindow(holder)
    }

    override fun getItemId(position: Int): Long {
        // Prefixes the apparatus id and hashes the string, so the item id depends on the apparatus
        // id alone; for example, id 7 hashes "title_adapter_7" and widens that Int to Long.
        return "title_adapter_${getItem(position).id}".hashCode().toLong()
    }

    private fun showMenu(holder: TitleViewHolder, binding: EventTitleBinding, view: View) {
        // NO_POSITION means the item of the holder was removed or its position is pending, so no
        // menu opens.
        if (holder.bindingAdapterPosition == RecyclerView.NO_POSITION) return
        PopupMenu(holder.itemView.context, binding.threeDotMenu).apply {
            menuInflater.inflate(R.menu.menu_title_adapter, this.menu)
            // The item is captured when the menu opens; picking an entry later acts on this
            // snapshot even if the list changed in the meantime.
            val data = getItem(holder.bindingAdapterPosition)
            menu.findItem(R.id.action_edit_rank_links).isVisible = data.canEditRank
            setOnMenuItemClickListener { item -> onMenuItemClick(data, item) }
        }.show()
    }

    private fun onMenuItemClick(data: Apparatus, item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_edit_rank_links -> editRankLinksListener?.invoke(data)
        }
        // Returning false reports the click as not consumed, even after the rank-links listener
        // has run.
        return false
    }

    private fun onIxviRelJuryClick(it: TitleViewHolder, view: View) {
        if (it.bindingAdapterPosition == RecyclerView.NO_POSITION) return
        ixviRelJuryListener?.invoke(getItem(it.bindingAdapterPosition))
    }

    private fun onOrderingClick(it: TitleViewHolder, view: View) {
        if (it.bindingAdapterPosition == RecyclerView.NO_POSITION) return
        apparatusListener?.onApparatusSelected(getItem(it.bindingAdapterPosition))
    }

    private fun onExpandClick(it: TitleViewHolder, view: View) {
        if (it.bindingAdapterPosition == RecyclerView.NO_POSITION) return
        val apparatus = getItem(it.bindingAdapterPosition)
        // The listener gets the wanted new state, the opposite of the current one; the arrow on
        // the row turns only after the caller updates the item.
        expandListener?.invoke(apparatus, !apparatus.isExpanded)
    }

    interface ApparatusListener {
        fun onApparatusSelected(apparatus: Apparatus)
    }
}
