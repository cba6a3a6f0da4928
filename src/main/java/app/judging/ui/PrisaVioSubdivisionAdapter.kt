/*
 * Binds a list of turnus-and-rotation groups to rows that each contain a nested, read-only list of
 * queued performances. Every row holder owns its own InQueueAdapter, which receives the click and
 * swipe callbacks passed to this adapter. On each bind the holder sets the labels, the reorder
 * icon and the nested list from one PresentableTurnusAndRotation. A tap on the reorder icon hands
 * that same item back through onReorderClick.
 */
package app.judging.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ScheduleRotationItemBinding
import com.lanrenor.platinumleague.judging.performancelist.InQueueAdapter
import com.lanrenor.utils.adapters.GenericAdapter2
import com.lanrenor.utils.setVisible
import com.elevien.R
import judging.PresentableUnscoredPerformance
import judging.PresentableTurnusAndRotation

class PrisaVioSubdivisionAdapter(
    private val onReorderClick: (PresentableTurnusAndRotation) -> Unit,
    private val onInQueueClick: (PresentableUnscoredPerformance) -> Unit,
    private val onSwipeLeft: (PresentableUnscoredPerformance) -> Unit
) : GenericAdapter2<PresentableTurnusAndRotation, ScheduleRotationItemBinding>() {

    override fun inflateBinding(parent: ViewGroup, viewType: Int): ScheduleRotationItemBinding {
        val inflater = LayoutInflater.from(parent.context)
        return ScheduleRotationItemBinding.inflate(inflater, parent, false)
    }

    override fun createViewHolder(binding: ScheduleRotationItemBinding): ViewHolder<PresentableTurnusAndRotation> {
        return createSubdivisionHolder(binding)
    }

    protected fun createSubdivisionHolder(binding: ScheduleRotationItemBinding): ViewHolder<PresentableTurnusAndRotation> {
        return SubdivisionViewHolder(binding)
    }

    override fun getItemId(position: Int): Long {
        // The ID depends only on position and not on the item, so e.g. position 2 always yields
        // the hash of the same string, even after the list content changes.
        return "judge_performance_subdivision_$position}".hashCode().toLong()
    }

    inner class SubdivisionViewHolder(private val binding: ScheduleRotationItemBinding): ViewHolder<PresentableTurnusAndRotation>(binding.root) {

        /**
         * Created once per holder and reused across binds, so each bind only submits a new list to
         * it instead of building a new adapter.
         */
        private val adapter = InQueueAdapter(onInQueueClick, onSwipeLeft, readOnly = true)

        init {
            // The layout manager and adapter are attached once in init, not in bind, so recycled
            // holders keep them.
            binding.groupsList.layoutManager = LinearLayoutManager(binding.groupsList.context, RecyclerView.VERTICAL, false)
            binding.groupsList.adapter = adapter
        }

        override fun bind(data: PresentableTurnusAndRotation) {
            // The listener is replaced on every bind so that it captures the item currently shown,
            // not one from an earlier recycle.
            binding.orderingIv.setOnClickListener {
                onReorderClick(data)
            }
            binding.subdivisionLabel.text = data.turnusName
            // An empty turnus name hides the label instead of showing a blank line.
            binding.subdivisionLabel.setVisible(data.turnusName.isNotEmpty())
            binding.rotationLabel.text = binding.rotationLabel.context.getString(R.string.rotation_x, data.rotationIndex)
            // Any index of -1 or below hides the rotation label: -1 is hidden, while 0 is shown
            // with 0 formatted into the rotation_x string.
            binding.rotationLabel.setVisible(data.rotationIndex > -1)
            binding.orderingIv.setVisible(data.canBeSorted)
            adapter.submitList(data.performances)
        }
    }
}
