/*
 * Shows the team results for one event. onViewCreated sets up the toolbar, list and observers,
 * then asks the view model to load results for the eventId from the fragment arguments. Each
 * emitted TeamResults fills the format text, empty state, adapter list, new-team button and
 * toolbar title. A team click opens its members. A warning click shows a dialog whose confirm
 * opens team editing. The button opens team creation for the same eventId.
 */
package com.lanrenor.platinumleague.ui.teams.team_results

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.ui.setupWithNavController
import com.lanrenor.common.mvvm.ui.BaseFragment
import com.lanrenor.common.mvvm.ui.BaseActivity
import com.lanrenor.platinumleague.shared.feature.detailed_scores.repository.model.TeamResult
import com.lanrenor.platinumleague.shared.feature.detailed_scores.repository.model.TeamResults
import com.lanrenor.platinumleague.ui.teams.create_team.CreateTeamFragmentArgs
import com.lanrenor.utils.setVisible
import com.elevien.R
import com.user.sdk.events.ScreenName
import app.ui.binding.TeamResultsBinding
import app.ui.DialogHelper
import app.judge.notifyResult
import app.judge.showError
import org.koin.androidx.viewmodel.ext.android.viewModel
import viewmodel.TeamResultsViewModel

/**
 * The annotation and getScreenName() carry the same label, so changing one means changing the other.
 */
@ScreenName(name = "Team Results")
class TeamResultsFragment : BaseFragment() {

    override fun getScreenName() = "Team Results"

    /**
     * This is valid only between onCreateView and onDestroyView. Touching it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: TeamResultsBinding
    private val navArgs by navArgs<TeamResultsFragmentArgs>()
    private val viewModel: TeamResultsViewModel by viewModel()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = TeamResultsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        setupList()
        observeViewModel()

        // This reads the arguments directly instead of through navArgs. Both read the same
        // "eventId" key, and a missing or null value throws IllegalArgumentException here.
        viewModel.loadTeamResults(TeamResultsFragmentArgs.fromBundle(requireArguments()).eventId)
    }

    override fun onDestroyView() {
        // The adapter is a fragment field that outlives the view. Detaching it keeps the destroyed
        // RecyclerView from staying referenced by it.
        binding.resultsRecycler.adapter = null
        super.onDestroyView()
    }

    private fun observeViewModel() = viewModel.run {
        observe(resultFlow) { it.notifyResult(this@TeamResultsFragment) }
        observe(errorFlow) { it.showError(this@TeamResultsFragment) }
        observe(results, ::bindResults)
    }

    private fun bindResults(data: TeamResults) {
        binding.teamFormatText.text = getString(
            R.string.team_format_is_d_d,
            data.teamCompetitionMinMembers,
            data.teamCompetitionAdditionalMembers,
        )

        // The empty layout shows only for an empty list. An empty submitList still clears any rows
        // shown before.
        binding.layoutNoResultsTeamResults.setVisible(data.results.isEmpty())
        adapter.submitList(data.results)

        binding.fabNewTeam.setVisible(data.canAddNewTeam)
        // If toolbarPrefix is "Spring Open", the title becomes "Spring Open", the delimiter
        // string, then the team results string. A blank prefix leaves the current title unchanged.
        setToolbarTitle(data.toolbarPrefix)
    }

    private fun setToolbarTitle(eventName: String) {
        if (eventName.isNotBlank())
            (requireActivity() as? BaseActivity)?.run {
                supportActionBar?.setTitle("$eventName ${getString(R.string.dot_delimiter_smaller)} ${getString(R.string.team_results)}")
            }
    }

    private fun setupToolbar() = binding.teamResultsToolbar.run {
        // setupWithNavController runs before setSupportActionBar. If the host activity is not a
        // BaseActivity, the support action bar setup is skipped without error.
        setupWithNavController(findNavController())

        (requireActivity() as? BaseActivity)?.run {
            setSupportActionBar(binding.teamResultsToolbar)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_back_button)
        }
    }

    private fun setupList() = binding.resultsRecycler.run {
        adapter = this@TeamResultsFragment.adapter
        binding.fabNewTeam.setOnClickListener {
            navigateToCreateTeam()
        }
    }

    /**
     * This property initializer runs when the fragment is constructed, before setupList reads it.
     * The method references are bound to this fragment instance.
     */
    private val adapter = TeamResultsAdapter(
        onTeamClick = ::navigateToTeamMembers,
        onTeamWarningClick = ::showTeamWarning
    )

    private fun navigateToCreateTeam() =
        findNavController().navigate(R.id.openCreateTeam, CreateTeamFragmentArgs(navArgs.eventId).toBundle())

    private fun navigateToTeamMembers(team: TeamResult) =
        findNavController().navigate(TeamResultsDirections.openTeamMembers(team))

    /**
     * The dialog has no title. Its confirm button sends the user to edit the warned team.
     */
    private fun showTeamWarning(team: TeamResult) =
        DialogHelper.showAlertDialog(
            context = requireContext(),
            title = null,
            bodyText = getString(R.string.team_format_dialog_warning_msg),
            buttonConfirmText = getString(R.string.ok),
            confirmCallback = { navigateToEditTeam(team) },
            iconId = R.drawable.ic_warning_filled,
            warningColor = true
        ).show()

    /**
     * The teamId comes from the clicked row, and the eventId comes from this screen's own
     * arguments.
     */
    private fun navigateToEditTeam(team: TeamResult) =
        findNavController().navigate(TeamResultsDirections.openEditTeam(team.teamId, navArgs.eventId))

}
