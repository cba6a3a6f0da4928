/*
 * Shows up to two result widgets, all-around and team, in one outlined list, each opening its
 * section through an optional click callback. populateResults decides which entries exist and
 * submits them in that fixed order. createItemView inflates a binding, createViewHolder wraps it
 * in a ResultsViewHolder tinted with the widget background, and bind fills each row's icon, texts
 * and click handler.
 */
package app.ui.results

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.VelteVelWidgetBinding
import com.lanrenor.platinumleague.shared.feature.detailed_scores.ResultsWidgetData
import com.lanrenor.platinumleague.views.outlinedviews.GenericOutlinedAdapter
import com.lanrenor.utils.getContextColor
import com.lanrenor.utils.setVisible
import com.elevien.R

class ResultsAdapter(
    private val onAllAroundClick: (() -> Unit)? = null,
    private val onTeamClick: (() -> Unit)? = null
) : GenericOutlinedAdapter<Any?, Any?>() {

    override fun createViewHolder(
        item: Any?,
        position: Int
    ): GenericOutlinedViewHolder {
        // The item given here must be the binding from createItemView; any other type throws
        // ClassCastException.
        return createHolder(item as VelteVelWidgetBinding, position)
    }

    override fun createItemView(parent: ViewGroup, viewType: Int): VelteVelWidgetBinding {
        val inflater = LayoutInflater.from(parent.context)
        return VelteVelWidgetBinding.inflate(inflater, parent, false)
    }

    protected fun createHolder(binding: VelteVelWidgetBinding, pos: Int): GenericOutlinedViewHolder {
        val holder = ResultsViewHolder(binding)
        val context = holder.itemView.context
        binding.root.backgroundTintList =
            ColorStateList.valueOf(context.getContextColor(R.color.bgWidgets))
        return holder
    }

    fun populateResults(
        showAllAround: Boolean,
        showTeam: Boolean
    ) {
        val list = mutableListOf<ResultsWidgetData>()
        if (showAllAround) list.add(ResultsWidgetData.ALL_AROUND_RESULTS)
        if (showTeam) list.add(ResultsWidgetData.TEAM_RESULTS)
        // Passing false for both submits an empty list, clearing every widget.
        submitList(list)
    }

    override fun getItemId(position: Int): Long {
        // The id is the item's class name hash widened to Long; a null item throws here.
        val item: Any = getItem(position)!!
        return item::class.java.name.hashCode().toLong()
    }

    inner class ResultsViewHolder(private val binding: VelteVelWidgetBinding) :
        GenericOutlinedViewHolder(binding.root) {

        override fun bind(item: Any?) {
            bind(item as ResultsWidgetData)
        }

        fun bind(item: ResultsWidgetData) {
            // The divider is hidden on the first row and on any position outside the list: with
            // two items, row 0 has none and row 1 shows one.
            binding.divider.setVisible(bindingAdapterPosition in 1..itemsMutable.lastIndex)
            when (item) {
                ResultsWidgetData.ALL_AROUND_RESULTS -> {
                    binding.icon.setImageResource(R.drawable.ic_medal_gray)
                    binding.titleText.setText(R.string.all_around_results)
                    binding.infoText.setText(R.string.all_around_results_info)
                    // With a null callback the button stays clickable but does nothing.
                    binding.widgetButton.setOnClickListener { onAllAroundClick?.invoke() }
                }
                ResultsWidgetData.TEAM_RESULTS -> {
                    binding.icon.setImageResource(R.drawable.ic_team)
                    binding.titleText.setText(R.string.team_results)
                    binding.infoText.setText(R.string.team_results_info)
                    binding.widgetButton.setOnClickListener { onTeamClick?.invoke() }
                }
            }
        }
    }
}
