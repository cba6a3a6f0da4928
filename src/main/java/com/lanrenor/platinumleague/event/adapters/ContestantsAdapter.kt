/*
 * Feeds contestant cards to a RecyclerView through ListAdapter and diffs them by slot id.
 * ContestantDiffCallback marks a change as STATUS when only slotStatus or userStatus differ. The
 * payload overload then refreshes just the status instead of rebinding the card. Attach and detach
 * keep boundHolders current, and the stored muted flag is pushed to each holder as it attaches.
 * Click callbacks look up the item when the tap happens and pass its slot id to the listener.
 */
package com.lanrenor.platinumleague.event.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.sydazo.PresentableContestant
import app.sydazo.PresentableContestantSlot
import app.sydazo.PresentableScores
import app.mapping2.toContestantViewModel
import app.ui.binding.EventContestantItemBinding
import com.lanrenor.utils.adapters.GenericAdapter2
import com.lanrenor.utils.setVisible
import com.elevien.R
import java.util.UUID

/**
 * Shows one card per contestant slot. When the list is empty and both placeholder flags allow it,
 * it shows a single placeholder card instead. Mute and slot-status calls reach only the holders
 * that are currently attached.
 */
class ContestantsAdapter(
        private val listener: ContestantsListener, private val showPlaceholder: Boolean
) : ListAdapter<PresentableContestant, ContestantsAdapter.ContestantViewHolder>(ContestantDiffCallback()) {

    /**
     * Payload values produced by getChangePayload; onBindViewHolder uses them to decide how much
     * of a holder to refresh.
     */
    enum class Change { STATUS, DATA, NONE }

    /**
     * Last value given to setAllMuted, kept so that holders attached later get the same state.
     */
    private var muted = false
    private var emptyStateEnabled = false

    /**
     * Holds only holders attached to the window, not every bound holder. Mute and the slot-status
     * stop and restart reach just these.
     */
    private val boundHolders = mutableSetOf<ContestantViewHolder>()

    /**
     * The click and full-screen callbacks carry the tapped slot's contestantSlotId, while
     * onMuteClicked carries nothing. The adapter's own mute flag changes only through setAllMuted.
     */
    interface ContestantsListener {
        fun onContestantClicked(contestantSlotId: String)
        fun onMuteClicked()
        fun onFullScreenClicked(contestantSlotId: String)
    }

    override fun onBindViewHolder(holder: ContestantViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    /**
     * An empty payload list means a full bind. Otherwise each payload is handled in turn, since
     * DiffUtil can merge several changes into one call: STATUS refreshes only the status, NONE
     * does nothing, and DATA or any other value rebinds the whole card.
     */
    override fun onBindViewHolder(holder: ContestantViewHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
        } else payloads.forEach { payload ->
            when (payload) {
                Change.STATUS -> holder.updateStatus(getItem(position))
                Change.NONE -> {}
                else -> holder.bind(getItem(position))
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContestantViewHolder {
        // The listeners are set once per holder, so the position is read when the tap happens.
        // bindingAdapterPosition is NO_POSITION while the item is being removed or before layout,
        // and the tap is ignored then.
        return ContestantViewHolder(EventContestantItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)).apply {
            binding.contestantItem.onVideoClicked = {
                val position = bindingAdapterPosition
                if (position != RecyclerView.NO_POSITION) listener.onContestantClicked(getItem(position).contestantSlot.contestantSlotId)
            }

            binding.contestantItem.volumeToggleListener = listener::onMuteClicked
            binding.contestantItem.fullScreenToggleListener = {

                val position = bindingAdapterPosition
                if (position != RecyclerView.NO_POSITION) listener.onFullScreenClicked(getItem(position).contestantSlot.contestantSlotId)
            }
        }
    }

    /**
     * Every item uses the same layout id as its view type, so any holder can show any item.
     */
    override fun getItemViewType(position: Int): Int {
        return R.layout.item_event_contestant
    }

    /**
     * The slot id's String hash is widened to Long, so a slot keeps the same id across list
     * submissions.
     */
    override fun getItemId(position: Int): Long {
        return getItem(position).contestantSlot.contestantSlotId.hashCode().toLong()
    }

    /**
     * Pairs with restartSlotStatusUpdates, which reapplies each attached holder's last stored slot
     * status.
     */
    fun stopSlotStatusUpdates() {
        boundHolders.forEach { it.stopSlotStatus() }
    }

    fun restartSlotStatusUpdates() {
        boundHolders.forEach { it.applySlotStatus() }
    }

    /**
     * A mute state set while this holder was detached or not yet created is applied here, before
     * the holder joins the set.
     */
    override fun onViewAttachedToWindow(holder: ContestantViewHolder) {
        super.onViewAttachedToWindow(holder)

        holder.setMuted(muted)
        boundHolders += holder
    }

    /**
     * The holder is removed before super, so later mute or status calls no longer touch a view
     * that has left the window.
     */
    override fun onViewDetachedFromWindow(holder: ContestantViewHolder) {
        boundHolders -= holder
        super.onViewDetachedFromWindow(holder)
    }

    fun setAllMuted(muted: Boolean) {
        this.muted = muted
        boundHolders.forEach { it.setMuted(this.muted) }
    }

    /**
     * The placeholder is used only when the list is null or empty and both showPlaceholder and
     * emptyStateEnabled are true. Otherwise the list goes to submitList as it is, so a null list
     * clears the adapter.
     */
    fun submitContestants(list: List<PresentableContestant>?, emptyStateEnabled: Boolean) {
        this.emptyStateEnabled = emptyStateEnabled
        // The UUID suffix gives each placeholder a new slot id, so the diff treats it as a new
        // item on every empty submission.
        submitList(if (list.isNullOrEmpty() && showPlaceholder && emptyStateEnabled) {
            listOf(PresentableContestant(
                    PresentableContestantSlot(
                            "No contestants${UUID.randomUUID()}",
                            "",
                            "",
                            null,
                            false,
                            "",
                            false,
                            "",
                            false,
                            null,
                            null,
                            PresentableScores(false, null, null, null),
                            false,
                            null
                    ),
                    null,
                    null,
                    "",
                    ""
            ))
        } else list)
    }

    inner class ContestantViewHolder(val binding: EventContestantItemBinding) : GenericAdapter2.ViewHolder<PresentableContestant>(binding.root) {
        /**
         * Latest item given to bind or updateStatus; applySlotStatus reads its slotStatus.
         */
        var contestant: PresentableContestant? = null
            private set

        init {
            binding.contestantItem.isSingleItem = true
            binding.contestantItem.clipToOutline = true
        }

        /**
         * Calling updateStatus at the end means a full bind also sets the status views.
         */
        override fun bind(data: PresentableContestant) {
            binding.contestantName.text = itemView.context.getString(R.string.no_drarolio_has_been_registered_yet)
            contestant = data
            // The placeholder item keeps its text visible but hides the contestant view
            binding.contestantItem.setVisible(data.contestantSlot.contestantSlotId.contains("No contestants").not())

            binding.contestantItem.setContestantData(data.toContestantViewModel())

            updateStatus(data)
        }

        /**
         * Reapplies the stored slotStatus after stopSlotStatus. Nothing happens if no item has
         * been bound or its slotStatus is null.
         */
        fun applySlotStatus() {
            binding.contestantItem.apply {
                contestant?.slotStatus?.let { setSlotStatus(it) }
            }
        }

        fun setMuted(muted: Boolean) {
            binding.contestantItem.setIsMuted(muted)
        }

        /**
         * The item is stored here too, so a later applySlotStatus uses the newest slot status
         * rather than the one from the last full bind.
         */
        fun updateStatus(data: PresentableContestant) {
            contestant = data

            binding.contestantItem.bind(data.slotStatus, data.userStatus)
        }

        fun stopSlotStatus() {
            binding.contestantItem.stopSlotStatus()
        }
    }

    class ContestantDiffCallback : DiffUtil.ItemCallback<PresentableContestant>() {

        override fun areItemsTheSame(oldItem: PresentableContestant, newItem: PresentableContestant): Boolean {
            // Items are matched by slot id, so a slot whose data changes is updated in place
            // rather than removed and inserted.
            return oldItem.contestantSlot.contestantSlotId == newItem.contestantSlot.contestantSlotId
        }

        override fun areContentsTheSame(oldItem: PresentableContestant, newItem: PresentableContestant): Boolean {
            return oldItem == newItem
        }

        /**
         * DiffUtil asks for a payload only for items with the same slot id whose contents changed.
         * Clearing slotStatus and userStatus on copies of both items and comparing them shows
         * whether those two were the only changes. For example, a changed slotStatus alone gives
         * STATUS, while a change to any other field as well gives DATA.
         */
        override fun getChangePayload(oldItem: PresentableContestant, newItem: PresentableContestant): Any? {
            return when {
                oldItem == newItem ->
                    Change.NONE
                oldItem.copy(slotStatus = null, userStatus = null) == newItem.copy(slotStatus = null, userStatus = null) ->
                    Change.STATUS
                else ->
                    Change.DATA
            }
        }
    }
}
