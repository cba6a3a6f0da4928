/*
 * Shows the teams of one event and lets the user add a team, open a team or change the team
 * format. The view model publishes a TeamManageList through LiveData, and each new value refreshes
 * the format text, the empty-state layout, the adapter rows and the add button's visibility. Each
 * navigation passes the view model's eventId, plus either the chosen team's tournamentTeamId or
 * the current minimum and additional member counts. onViewCreated sets up the toolbar, then the
 * views, then the observers, all using the binding inflated in onCreateView.
 */
package com.lanrenor.platinumleague.ui.manage_event.manage_teams_list

import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.setupWithNavController
import app.brararel.BraraRelFragmentBase
import app.ui.DialogHelper
import app.ui.binding.BraraRelBinding
import com.lanrenor.common.mvvm.ui.BaseActivity
import com.lanrenor.platinumleague.model.Team
import com.lanrenor.platinumleague.model.TeamManageList
import com.lanrenor.platinumleague.ui.teams.create_team.CreateTeamFragmentArgs
import com.lanrenor.utils.setVisible
import com.user.sdk.events.ScreenName
import app.common.util.EventObserver
import result.handleResult
import com.elevien.R

@ScreenName(name = "Manage Teams")
class BraraRelFragment : BraraRelFragmentBase() {

    /**
     * Assigned in onCreateView, so any access before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: BraraRelBinding

    private val viewModel: BraraRelViewModel by viewModels()

    /**
     * The first callback opens a team directly; the second shows a warning dialog whose confirm
     * button opens the same team.
     */
    private val adapter = BraraRelAdapter({ navigateToTeam(it) }, { showTeamWarning(it) })

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = BraraRelBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        setupViews()
        observeViewModel()
    }

    override fun getScreenName(): String = "Manage Teams"

    private fun observeViewModel() {
        // Observing with viewLifecycleOwner ends delivery when the view is destroyed, so callbacks
        // never reach a released binding.
        viewModel.liveData.observe(
            viewLifecycleOwner,
            EventObserver {
                it.handleResult(this)
            }
        )
        // LiveData hands its latest value to a new observer, so the list is drawn again when the
        // view is recreated, without a new fetch.
        viewModel.teamList.observe(viewLifecycleOwner) {
            showTeamList(it)
        }
    }

    private fun setupViews() {
        with(binding) {
            binding.teamListRv.adapter = adapter
            fabNewTeam.setOnClickListener { navigateToCreateTeam() }
            teamFormatEdit.setOnClickListener {
                // If no list has loaded yet, the tap does nothing, because the member counts
                // needed for navigation come from that list.
                viewModel.teamList.value?.let { navigateToEditTeamFormat(it) }
            }
        }
    }

    /**
     * Adds spannables to [BraraRelBinding.teamFormatEdit] and sets texts to
     * [BraraRelBinding.teamFormat]
     */
    private fun updateTeamFormatText(teamList: TeamManageList) {
        with(binding) {
            val message = SpannableString(getString(R.string.edit))
            // Underlines the whole "edit" string, from index 0 to its full length.
            message.setSpan(UnderlineSpan(), 0, message.length, 0)
            teamFormatEdit.text = message
            teamFormatEdit.setVisible(teamList.canEditTeamFormat)
            // The category flag only chooses the string resource; both strings get the minimum and
            // additional member counts as two arguments in that order, e.g. 3 then 2.
            teamFormat.text = if (viewModel.isCategoryTeam)
                getString(
                    R.string.category_team_format_is_d_d,
                    teamList.teamCompetitionMinMembers,
                    teamList.teamCompetitionAdditionalMembers
                )
            else getString(
                R.string.team_format_is_d_d,
                teamList.teamCompetitionMinMembers,
                teamList.teamCompetitionAdditionalMembers
            )
        }
    }

    private fun showTeamList(teamList: TeamManageList) {
        updateTeamFormatText(teamList)
        with(binding) {
            // The list is still submitted when empty, so the adapter drops old rows while the
            // empty-state layout shows.
            layoutNoResultsTeamResults.setVisible(teamList.teams.isEmpty())
            adapter.submitList(teamList.teams)
            fabNewTeam.setVisible(teamList.canAddNewTeam)
        }
    }

    private fun setupToolbar() {
        val toolbar = binding.teamResultsToolbar
        toolbar.setupWithNavController(findNavController())

        (requireActivity() as? BaseActivity)?.let {
            it.setSupportActionBar(binding.teamResultsToolbar)
            it.supportActionBar?.setDisplayHomeAsUpEnabled(true)
            it.supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_back_button)
        }
    }

    private fun showTeamWarning(team: Team) {
        // Without a title the dialog shows only the warning text; confirming leads to the same
        // edit screen as a direct tap.
        DialogHelper.showAlertDialog(
            requireContext(),
            title = null,
            bodyText = getString(R.string.team_format_dialog_warning_msg),
            buttonConfirmText = getString(R.string.ok),
            confirmCallback = {
                navigateToTeam(team)
            },
            iconId = R.drawable.ic_warning_filled
        ).show()
    }

    private fun navigateToCreateTeam() {
        // The create screen receives only the event id, packed into a bundle and sent with the
        // openCreateTeam action.
        val args = CreateTeamFragmentArgs(viewModel.eventId).toBundle()
        findNavController().navigate(R.id.openCreateTeam, args)
    }

    private fun navigateToTeam(team: Team) {
        findNavController().navigate(
            BraraRelFragmentDirections.openEditTeam(
                team.tournamentTeamId,
                viewModel.eventId
            )
        )
    }

    private fun navigateToEditTeamFormat(teamList: TeamManageList) {
        // Passes the current counts so the format screen opens on the existing values.
        findNavController().navigate(
            BraraRelFragmentDirections.changeTeamFormat(
                eventId = viewModel.eventId,
                minMembers = teamList.teamCompetitionMinMembers,
                additionalMembers = teamList.teamCompetitionAdditionalMembers
            )
        )
    }
}
