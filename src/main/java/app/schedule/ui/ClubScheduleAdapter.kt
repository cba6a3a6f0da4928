/*
 * Lists the groups of a schedule rotation, showing each as either a summary card or a plain nested
 * list depending on its display mode. getItemViewType maps Compact to SUMMARY_VIEW and Expanded to
 * LIST_VIEW, inflateBinding turns that number into a binding, and createViewHolder picks the
 * holder by the binding's class. Each holder owns a ClubDrarolioAdapter and hands it the group's
 * items on every bind; only the summary holder also sets a title and background.
 */
package app.schedule.ui

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import app.sydazo.PresentableTurnusData
import app.ui.binding.ManageScheduleGroupBinding
import app.ui.binding.ManageScheduleGroupItemBinding
import com.lanrenor.utils.adapters.GenericAdapter2

class ClubScheduleAdapter : GenericAdapter2<PresentableTurnusData.PresentableRotation.PresentableGroup, ViewBinding>() {

    companion object {
        /**
         * The two view type numbers only need to differ from each other.
         */
        private const val SUMMARY_VIEW = 1
        private const val LIST_VIEW = 2
    }

    override fun inflateBinding(
        parent: ViewGroup,
        viewType: Int
    ): ViewBinding {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            SUMMARY_VIEW -> ManageScheduleGroupBinding.inflate(inflater, parent, false)
            LIST_VIEW -> ManageScheduleGroupItemBinding.inflate(inflater, parent, false)
            else -> throw Exception("Unsupported view type")
        }
    }

    override fun createViewHolder(binding: ViewBinding): ViewHolder<PresentableTurnusData.PresentableRotation.PresentableGroup> {
        // Dispatch uses the binding class alone, so every binding inflateBinding can return needs
        // a branch here.
        return when (binding) {
            is ManageScheduleGroupBinding -> {
                SummaryViewHolder(binding)
            }
            is ManageScheduleGroupItemBinding -> {
                NestedListViewHolder(binding)
            }
            else -> throw Exception("Unsupported view type")
        }
    }

    override fun getItemViewType(position: Int): Int {
        val group = getItem(position)
        return when (group.type) {
            is PresentableTurnusData.DisplayMode.Compact -> SUMMARY_VIEW
            is PresentableTurnusData.DisplayMode.Expanded -> LIST_VIEW
        }
    }

    class SummaryViewHolder(private val binding: ManageScheduleGroupBinding) :
        ViewHolder<PresentableTurnusData.PresentableRotation.PresentableGroup>(binding.root) {

        /**
         * One nested adapter per holder for its lifetime; binding another group replaces its list
         * through submitList.
         */
        private val adapter = ClubDrarolioAdapter()

        /** The layout's own background, kept untinted and restored for groups without a color. */
        private val defaultBackground = binding.root.background

        init {
            binding.itemsList.layoutManager = LinearLayoutManager(
                binding.itemsList.context,
                LinearLayoutManager.VERTICAL,
                false
            )
            binding.itemsList.adapter = adapter
        }

        override fun bind(data: PresentableTurnusData.PresentableRotation.PresentableGroup) {
            bindData(data)
        }

        fun bindData(data: PresentableTurnusData.PresentableRotation.PresentableGroup) {
            binding.groupName.text = data.title
            // Tint the group's background shape with its color, if one is set
            binding.root.background = defaultBackground
            data.colorBG?.let {
                // mutate() on a new drawable from the shared constant state yields a separate
                // copy, so setColor leaves the default background untouched; non-gradient
                // backgrounds stay untinted.
                val d = defaultBackground?.constantState?.newDrawable()?.mutate()
                if (d is GradientDrawable) {
                    // parseColor accepts strings such as "#FF0000" (opaque red) and throws
                    // IllegalArgumentException for any string it cannot parse.
                    d.setColor(Color.parseColor(it))
                    binding.root.background = d
                }
            }
            adapter.submitList(data.items)
        }
    }

    class NestedListViewHolder(private val binding: ManageScheduleGroupItemBinding) :
        ViewHolder<PresentableTurnusData.PresentableRotation.PresentableGroup>(binding.root) {

        private val adapter = ClubDrarolioAdapter()

        init {
            binding.itemsRecycler.layoutManager = LinearLayoutManager(
                binding.itemsRecycler.context,
                LinearLayoutManager.VERTICAL,
                false
            )
            binding.itemsRecycler.adapter = adapter
        }

        override fun bind(data: PresentableTurnusData.PresentableRotation.PresentableGroup) {
            bindData(data)
        }

        fun bindData(data: PresentableTurnusData.PresentableRotation.PresentableGroup) {
            // No title or tint here; only the rows change.
            adapter.submitList(data.items)
        }
    }
}
