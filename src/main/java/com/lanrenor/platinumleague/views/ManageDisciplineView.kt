/*
 * Shows one discipline card with an avatar, a name and a category count. Below them sit five
 * ManageButton rows, each shown or hidden by a permission flag of PresentableDisciplineDetails.
 * setDisciplineData stores the item and refreshes every row, and a click on a row hands that
 * stored item to the matching nullable callback. Clicks before the first setDisciplineData call,
 * or on a row with no callback assigned, do nothing.
 */
package com.lanrenor.platinumleague.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.lanrenor.platinumleague.views.outlinedviews.OutlinedView
import com.lanrenor.utils.loadUrl
import com.lanrenor.utils.setVisible
import com.elevien.R
import app.ui.binding.ManageDisciplineView2
import app.sydazo.PresentableTournamentManage.PresentableDisciplineDetails

class ManageDisciplineView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : OutlinedView(context, attrs, defStyleAttr) {

    private val binding = ManageDisciplineView2.inflate(LayoutInflater.from(context), this)

    /**
     * Holds the last item passed to setDisciplineData. It is null until then, which makes every
     * click listener a no-op.
     */
    private var selectedData: PresentableDisciplineDetails? = null

    init {
        // The listeners read the callback properties at click time, so callers may assign them
        // after construction.
        binding.gymnastsWidgetMb.setOnClickListener {
            selectedData?.let { onGymnastsTap?.invoke(it) }
        }
        binding.scheduleWidgetMb.setOnClickListener {
            selectedData?.let { onScheduleTap?.invoke(it) }
        }
        binding.judgesWidgetMb.setOnClickListener {
            selectedData?.let { onJudgeTap?.invoke(it) }
        }
        binding.teamsWidgetMb.setOnClickListener {
            selectedData?.let { onTeamsTap?.invoke(it) }
        }
        binding.editCategoriesWidgetMb.setOnClickListener {
            selectedData?.let { onEditCategoriesTap?.invoke(it) }
        }
    }

    var onGymnastsTap: ((PresentableDisciplineDetails) -> Unit)? = null
    var onScheduleTap: ((PresentableDisciplineDetails) -> Unit)? = null
    var onJudgeTap: ((PresentableDisciplineDetails) -> Unit)? = null
    var onTeamsTap: ((PresentableDisciplineDetails) -> Unit)? = null
    var onEditCategoriesTap: ((PresentableDisciplineDetails) -> Unit)? = null

    fun setDisciplineData(item: PresentableDisciplineDetails) {
        selectedData = item
        binding.disciplineAvatar.loadUrl(item.iconURI)
        binding.disciplineName.text = item.disciplineName
        binding.numberOfCategories.text = context.getString(
            R.string.number_of_categories,
            item.numberOfCategories
        )

        // Only the gymnasts and judges rows carry a count, and ManageButton.setCount hides it at
        // zero. For example, 0 judge slots with canManageJudges true shows the judges row with no
        // number.
        updateGymnastsWidget(item.canManageContestants, item.numberOfContestantSlots)
        setScheduleWidget(item.canManageSchedule)
        updateJudgesWidget(item.canManageJudges, item.numberOfJudgeSlotsAssigned)
        setTeamsWidget(item.canManageTournamentTeams)
        setEditCategoriesWidget(item.canManageCategories)
    }

    /**
     * The count is written even when the row is hidden, so it is already current if a later item
     * makes the row visible.
     */
    private fun updateGymnastsWidget(isVisible: Boolean, numberOfContestants: Int) {
        binding.gymnastsWidgetMb.setCount(numberOfContestants)
        binding.gymnastsWidgetMb.setVisible(isVisible)
    }

    private fun setScheduleWidget(isVisible: Boolean) {
        binding.scheduleWidgetMb.setVisible(isVisible)
    }

    private fun updateJudgesWidget(isVisible: Boolean, numberOfJudges: Int) {
        binding.judgesWidgetMb.setCount(numberOfJudges)
        binding.judgesWidgetMb.setVisible(isVisible)
    }

    private fun setTeamsWidget(isVisible: Boolean) {
        binding.teamsWidgetMb.setVisible(isVisible)
    }

    private fun setEditCategoriesWidget(isVisible: Boolean) {
        binding.editCategoriesWidgetMb.setVisible(isVisible)
    }
}
