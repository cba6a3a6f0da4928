/*
 * Shows a searchable list of team candidates with checkboxes, and lets the user confirm the chosen
 * members from a toolbar menu item. The view model owns all the state. The search box sends it
 * queries, the adapter's checkbox clicks send it toggles, and its LiveData streams drive several
 * things: list rendering, whether the confirm item is enabled, the save outcome, and an automatic
 * jump to the add-member screen. Observers are tied to the view lifecycle, so they are registered
 * in onViewCreated after the binding has been inflated.
 */
package com.lanrenor.platinumleague.ui.teams.add_team_members

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.common.util.EventObserver
import app.team.TeamCandidateListUI
import app.ui.binding.AddTeamMembersBinding
import com.lanrenor.common.mvvm.ui.BaseActivity
import com.lanrenor.platinumleague.updateprofile.UpdateProfileAction
import com.lanrenor.platinumleague.updateprofile.UpdateProfileFragmentArgs
import com.lanrenor.utils.setVisible
import com.elevien.R
import com.user.sdk.events.ScreenName
import result.handleResult
import androidx.navigation.ui.setupWithNavController
import ui.teams.addmembers.AddTeamMembersFragmentBase

@ScreenName(name = "Add Team Members")
class AddTeamMembersFragment : AddTeamMembersFragmentBase() {

    override fun getScreenName(): String = "Add Team Members"

    private lateinit var binding: AddTeamMembersBinding
    private val viewModel by viewModels<AddTeamMembersViewModel>()
    private var confirmMenuItem: MenuItem? = null

    /**
     * The adapter lives as long as the fragment, not the view, so setupList attaches the same
     * instance to each newly created recycler. Its check callback only forwards the contestant id
     * and checked state to the view model.
     */
    private val candidatesAdapter = SelectTeamCandidatesAdapter { contestantId, isChecked ->
        setCandidateChecked(contestantId, isChecked)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this call onCreateOptionsMenu is never invoked, and no confirm item appears.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        val item = menu.add(R.string.confirm)
        // The item starts enabled until hasSelection has a value. Later values reach it through
        // the observer in observeViewModel via confirmMenuItem. Returning true marks the click as
        // consumed.
        confirmMenuItem = item.setEnabled(viewModel.hasSelection.value ?: true)
            .setOnMenuItemClickListener {
                viewModel.saveTeamCandidates()
                true
            }
        confirmMenuItem?.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = AddTeamMembersBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        setupList()
        observeViewModel()
    }

    private fun renderState(state: TeamCandidateListUI) {
        candidatesAdapter.submitList(state.candidates)
        val empty = state.candidates.isEmpty()
        // An empty list with a non-blank query shows the no-results view, and with a blank query
        // it shows the no-members view. At most one of the two is ever visible.
        binding.noGymnastsFound.setVisible(empty && viewModel.isQueryNotBlank())
        binding.noGymnastsAdded.setVisible(empty && viewModel.isQueryNotBlank().not())
        binding.fabNewPerson.setVisible(state.showAddNew)
    }

    private fun setupToolbar() {
        binding.addTeamMembersToolbar.setupWithNavController(findNavController())
        (requireActivity() as? BaseActivity)?.also {
            it.setSupportActionBar(binding.addTeamMembersToolbar)
            it.supportActionBar?.setDisplayHomeAsUpEnabled(true)
            it.supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_close_primary)
        }
    }

    /**
     * True is used when the view model reports that no team members exist, and false when the user
     * taps the add button. Both routes pass the same add-team-member action, event id and team id.
     */
    private fun navigateToAddMember(autoNavigate: Boolean) {
        val destination = if (autoNavigate)
            R.id.autoOpenAddNewTeamMember
        else
            R.id.addNewTeamMember

        val args = UpdateProfileFragmentArgs(
            profileAction = UpdateProfileAction.AddTeamMember,
            eventId = viewModel.args.eventId,
            teamId = viewModel.args.teamId
        )

        findNavController().navigate(
            destination,
            args.toBundle()
        )
    }

    private fun observeViewModel() {
        viewModel.liveData.observe(viewLifecycleOwner, EventObserver {
            it.handleResult(this)
        })
        viewModel.teamCandidateListUI.observe(viewLifecycleOwner) {
            renderState(it)
        }
        viewModel.hasSelection.observe(viewLifecycleOwner) {
            confirmMenuItem?.isEnabled = it
        }
        viewModel.saveTeamMembersResult.observe(viewLifecycleOwner, EventObserver {
            handleSaveResult(it)
        })
        viewModel.teamMembersDoesNotExist.observe(viewLifecycleOwner, EventObserver {
            navigateToAddMember(true)
        })
    }

    private fun handleSaveResult(result: Boolean) {
        // A false result leaves the screen open unchanged. A true result sets the toolbar title
        // and then pops this screen off the back stack.
        if (result) {
            setToolbarTitle(R.string.changes_saved)
            findNavController().popBackStack()
        }
    }

    private fun setCandidateChecked(contestantId: String, isChecked: Boolean) {
        viewModel.toggleContestant(contestantId, isChecked)
    }

    private fun setupList() {
        binding.gymnastsRecycler.adapter = candidatesAdapter
        // A zero change duration removes the cross-fade on rows whose checked state changes, so a
        // toggle redraws immediately.
        binding.gymnastsRecycler.itemAnimator?.changeDuration = 0L
        binding.gymnastsSearch.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextChange(query: String?): Boolean {
                // A null query is sent as an empty string. Filtering follows every keystroke, so
                // submitting needs no further action beyond consuming the event.
                viewModel.updateQuery(query.orEmpty())
                return true
            }

            override fun onQueryTextSubmit(query: String?): Boolean {
                return true
            }
        })
        binding.fabNewPerson.setOnClickListener { navigateToAddMember(false) }
    }
}
