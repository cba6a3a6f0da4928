/*
 * Shows a competition's schedule as a pager with one tab per discipline, under a toolbar that has
 * a share action. The view model is scoped to the activity, so the tab fragments read the same
 * schedule. onViewCreated sets up the toolbar and menu, then subscribes to the view model's flows
 * and asks it to load. The share menu item only calls the view model; the share itself runs when a
 * ShareCompetition action comes back on actionFlow. It then sends an invite link and an analytics
 * event.
 */
package com.lanrenor.platinumleague.event.schedule

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.view.MenuHost
import androidx.core.view.MenuProvider
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.setupWithNavController
import com.lanrenor.common.mvvm.ui.BaseActivity
import com.lanrenor.platinumleague.model.usercom_events.ShareLinkTappedEvent
import com.lanrenor.platinumleague.shared.feature.competition.competition.CompetitionAction
import com.lanrenor.utils.FirebaseDynamicLinksUtils
import com.lanrenor.utils.setVisible
import com.google.android.material.tabs.TabLayoutMediator
import com.elevien.R
import com.user.sdk.UserCom
import com.user.sdk.events.ScreenName
import app.schedule.hilt.ScheduleFragmentBase
import app.sydazo.CompetitionDetailViewModel
import app.sydazo.PresentableCompetitionSchedule
import app.ui.binding.ScheduleBinding
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.judge.notifyResult
import app.schedule.ScheduleTabAdapter

@ScreenName(name = "Schedule")
class ScheduleFragment : ScheduleFragmentBase() {

    private var _binding: ScheduleBinding? = null
    /**
     * Throws unless called between onCreateView and onDestroyView, because _binding is null
     * outside that window.
     */
    private val binding get() = _binding!!

    // Shared with the tab fragments through the activity's view model store
    private val viewModel: CompetitionDetailViewModel by viewModel(ownerProducer = { requireActivity() })

    override fun getScreenName() = "Schedule"

    private fun observeViewModel() {
        collectFlow(viewModel.resultFlow) {
            it.notifyResult(this)
        }

        // Actions other than ShareCompetition are ignored here.
        collectFlow(viewModel.actionFlow) { action ->
            when (action) {
                is CompetitionAction.ShareCompetition -> shareInviteLink()
                else -> Unit
            }
        }

        collectFlow(viewModel.competitionSchedule) { schedule ->
            setupTabs(schedule)
        }
        // The load is requested after all collectors are registered, so they are in place when
        // results start to arrive.
        viewModel.loadSchedule()
    }

    private fun setupMenu() {
        (requireActivity() as MenuHost).addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                menuInflater.inflate(R.menu.menu_schedule, menu)
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                return when (menuItem.itemId) {
                    // Sharing goes through the view model rather than calling shareInviteLink
                    // directly; the round trip arrives via actionFlow.
                    R.id.action_share -> {
                        viewModel.shareCompetition()
                        return true
                    }

                    else -> {
                        return false
                    }
                }
            }
        }, viewLifecycleOwner, Lifecycle.State.CREATED)
    }

    private fun setupTabs(schedule: PresentableCompetitionSchedule) {
        // The pager is rebuilt only when the discipline count differs from the current tab count.
        // Example: the first emission with 3 disciplines meets 0 tabs and builds 3. A later
        // emission that still has 3 is skipped, because each tab fragment observes the schedule
        // itself. A null discipline list counts as 0, so at first nothing is built.
        if (binding.tabsContainer.tabCount != schedule.disciplines.orEmpty().size) {
            binding.pager.adapter = ScheduleTabAdapter(this, schedule)

            TabLayoutMediator(
                binding.tabsContainer,
                binding.pager
            ) { tab, position ->
                tab.text = schedule.disciplines?.get(position)?.name
            }.attach()

            // With a single discipline the tab row is hidden, and only its page shows.
            binding.tabsContainer.setVisible(schedule.disciplines.orEmpty().size > 1)
        }
    }

    private fun setupToolbar() {
        val navController = findNavController()
        binding.scheduleToolbar.setupWithNavController(navController)
        (requireActivity() as? BaseActivity)?.let { activity ->
            activity.setSupportActionBar(binding.scheduleToolbar)
            activity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
            activity.supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_back_button)
        }
    }

    private fun shareInviteLink() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Takes only the first value of competitionNavigation. The coroutine runs in the
            // view's lifecycle scope, so it is cancelled if the view is destroyed first.
            val competition = viewModel.competitionNavigation.first()
            if (competition != null) {
                FirebaseDynamicLinksUtils.shareAudienceInviteLink(
                    requireContext(),
                    competition.audienceCode.orEmpty(),
                    getString(
                        R.string.invite_watch_competition_s,
                        competition.tournamentName
                    )
                )
                UserCom.getInstance()
                    .sendEvent(
                        ShareLinkTappedEvent(
                            competition.tournamentName,
                            competition.tournamentId
                        )
                    )
            }
        }
    }

    override fun setEnabled(enabled: Boolean) {
        binding.toolbarProgressCircle.setVisible(enabled)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = ScheduleBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        setupMenu()
        observeViewModel()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

}
