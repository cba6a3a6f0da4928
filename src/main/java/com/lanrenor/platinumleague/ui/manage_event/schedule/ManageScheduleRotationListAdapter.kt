/*
 * Lists rotations, each with a label, an ordering icon and a nested list of its groups shown by a
 * ClubScheduleAdapter. Tapping the icon passes the rotation's rotationIndex to
 * onRotationOrderClick. Rows are matched by rotationIndex when the list is diffed.
 */
package com.lanrenor.platinumleague.ui.manage_event.schedule

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import app.sydazo.PresentableTurnusData
import app.schedule.ui.ClubScheduleAdapter
import app.ui.binding.ItemManageScheduleRotationBinding
import com.lanrenor.utils.adapters.GenericAdapter2
import com.lanrenor.utils.setVisible

class ManageScheduleRotationListAdapter(
    val onRotationOrderClick: (String) -> Unit
) : GenericAdapter2<PresentableTurnusData.PresentableRotation, ViewBinding>(
    areItemsTheSame = { oldItem, newItem -> oldItem.rotationIndex == newItem.rotationIndex }
) {
    // Read only when a view holder is created, so changing it later affects only holders created
    // after the change, not rows already built.
    var orderingEnabled: Boolean = false

    override fun inflateBinding(parent: ViewGroup, viewType: Int): ViewBinding =
        ItemManageScheduleRotationBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false,
        )

    // The cast relies on inflateBinding always returning an ItemManageScheduleRotationBinding.
    override fun createViewHolder(binding: ViewBinding): GenericAdapter2.ViewHolder<PresentableTurnusData.PresentableRotation> =
        RotationViewHolder(
            binding = binding as ItemManageScheduleRotationBinding,
            orderingEnabled = orderingEnabled,
            onRotationOrderClick = onRotationOrderClick,
        )

    class RotationViewHolder(
        private val binding: ItemManageScheduleRotationBinding,
        private val orderingEnabled: Boolean,
        private val onRotationOrderClick: (String) -> Unit
    ) : GenericAdapter2.ViewHolder<PresentableTurnusData.PresentableRotation>(binding.root) {
        // Each row keeps its own nested adapter and attaches it once in init, so rebinding only
        // submits the new group list.
        private val orderAdapter = ClubScheduleAdapter()

        init {
            binding.groupsRv.apply {
                layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
                adapter = orderAdapter
            }
        }

        override fun bind(data: PresentableTurnusData.PresentableRotation) {
            bindRotation(rotation = data)
        }

        fun bindRotation(rotation: PresentableTurnusData.PresentableRotation) {
            binding.apply {
                rotationLabel.text = rotation.rotationName
                rotationLabel.setVisible(rotation.rotationName.isNotEmpty())
                orderingIv.setVisible(orderingEnabled)
                // Set again on every bind so a recycled row reports the rotation it currently
                // shows.
                orderingIv.setOnClickListener { onRotationOrderClick(rotation.rotationIndex) }

                orderAdapter.submitList(rotation.groups)
            }
        }
    }
}
