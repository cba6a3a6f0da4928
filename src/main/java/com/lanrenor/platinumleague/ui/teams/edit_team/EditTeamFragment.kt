/*
 * Shows an editing screen for one team of an event, with the team's format, its member list and
 * its name field, and lets the user save, delete the team, or add and remove members. User actions
 * are forwarded to a view model built from the team and event IDs in the navigation arguments. Its
 * flows come back through collectFlow into setTeamDetails, setFormData and an event handler that
 * navigates. The options menu and the form data can arrive in either order, so the save state is
 * cached until the Done item exists.
 */
package com.lanrenor.platinumleague.ui.teams.edit_team

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.lanrenor.common.mvvm.ui.BaseActivity
import com.lanrenor.platinumleague.shared.feature.team.editteam.EditTeamEvent
import app.team.form.EditTeamFormData
import app.team.form.PresentableTeamDetails
import app.team.form.ScheduleViewModel
import com.lanrenor.platinumleague.ui.teams.add_team_members.AddTeamMembersFragmentArgs
import com.elevien.R
import com.user.sdk.events.ScreenName
import app.ui.binding.EditTeamFragmentBinding
import app.judge.notifyResult
import app.judge.setTextIfChanged
import app.judge.showError
import app.teams.edit.EditTeamFragmentArgs
import app.teams.edit.HiltEditTeamFragment
import androidx.navigation.ui.setupWithNavController
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import app.ui.DialogHelper
import app.ui.TextWatcherAdapter

@ScreenName(name = "Edit Team")
class EditTeamFragment : HiltEditTeamFragment() {

    override fun getScreenName(): String = "Edit Team"

    private lateinit var binding: EditTeamFragmentBinding

    private val navArgs: EditTeamFragmentArgs by navArgs()
    /**
     * Created lazily on first access, with the parameters passed in teamId, eventId order.
     */
    private val viewModel by viewModel<ScheduleViewModel> {
        parametersOf(navArgs.teamId, navArgs.eventId)
    }
    /**
     * Stays null until onCreateOptionsMenu runs; form updates that arrive earlier are kept in
     * lastCanSave and applied to the menu item once it is created.
     */
    private var doneMenuItem: MenuItem? = null
    private var lastCanSave: Boolean? = null

    /**
     * Created with the fragment, so it outlives each view. Add taps go straight to the view model,
     * while remove taps pass through a confirmation dialog first.
     */
    private val membersAdapter = TeamMembersAdapter(object : TeamMembersAdapter.Listener {
        override fun onAddMember() {
            viewModel.addTeamMember()
        }

        override fun onRemoveMember(contestantId: String) {
            showRemoveTeamMemberDialog(contestantId)
        }
    })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Clicking Done only asks the view model to save. The screen closes later, when a
        // CloseScreen event reaches observeViewModel. Returning true marks the click as handled.
        val menuItem = menu.add(R.string.done).setOnMenuItemClickListener {
            viewModel.saveTeam()
            true
        }
        doneMenuItem = menuItem
        // Applies a canSave value received before the menu existed. If none has arrived yet, the
        // item keeps its default enabled state.
        lastCanSave?.let { menuItem.isEnabled = it }
        menuItem?.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is lateinit, so every method that touches it must run after this point.
        binding = EditTeamFragmentBinding.inflate(layoutInflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupViews()
        setupListeners()
        observeViewModel()
    }

    override fun onDestroyView() {
        // membersAdapter lives as long as the fragment, so it is detached here to drop the
        // RecyclerView's link to it when the view goes away.
        binding.teamMembersRv.adapter = null
        super.onDestroyView()
    }

    private fun observeViewModel() = with(viewModel) {
        // The result and error flows carry one-off outcomes shown to the user. The state and form
        // flows redraw the screen on each emission.
        collectFlow(resultFlow) { it.notifyResult(this@EditTeamFragment) }
        collectFlow(errorFlow) { it.showError(this@EditTeamFragment) }
        collectFlow(observeState(), ::setTeamDetails)
        collectFlow(observeFormData(), ::setFormData)
        // Every event leads to navigation: adding members opens another screen, while a save or a
        // deletion leaves this one.
        collectFlow(observeEvents()) { event ->
            when (event) {
                is EditTeamEvent.AddNewMembers -> navigateToAddTeamMembers()
                is EditTeamEvent.CloseScreen -> onChangesSaved()
                is EditTeamEvent.TeamDeleted -> navigateBack()
            }
        }
    }

    private fun setupViews() {
        setupToolbar()

        binding.teamMembersRv.adapter = membersAdapter
    }

    private fun setupToolbar() {
        // If the host is a BaseActivity, the toolbar also becomes its support action bar, so the
        // Done item and the custom back icon appear on it.
        binding.manageEventToolbar.setupWithNavController(findNavController())

        (requireActivity() as? BaseActivity)?.apply {
            setSupportActionBar(binding.manageEventToolbar)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_back_button)
        }
    }

    private fun setupListeners() {
        binding.btnDeleteTeam.setOnClickListener {
            showDeleteTeamDialog()
        }

        binding.teamNameEt.addTextChangedListener(object : TextWatcherAdapter() {
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                // Every text change pushes the name to the view model, and null text becomes an
                // empty string.
                viewModel.setTeamName(text?.toString().orEmpty())
            }
        })
    }

    private fun showDeleteTeamDialog() {
        DialogHelper.showAlertDialog(
            requireContext(),
            getString(R.string.are_you_sure_to_delete_team),
            getString(R.string.delete_team_dialog_info),
            getString(R.string.yes_delete),
            getString(R.string.no_cancel),
            { viewModel.deleteTeam() },
            iconId = R.drawable.ic_alert
        ).show()
    }

    /**
     * The member is removed only when the user confirms. Cancel passes no action.
     */
    private fun showRemoveTeamMemberDialog(contestantId: String) {
        DialogHelper.showAlertDialog(
            requireContext(),
            getString(R.string.remove_team_member),
            getString(R.string.remove_team_member_info),
            getString(R.string.remove),
            getString(R.string.cancel),
            { viewModel.removeTeamMember(contestantId) },
            iconId = R.drawable.ic_alert
        ).show()
    }

    private fun onChangesSaved() {
        // The title changes just before the screen is left.
        setToolbarTitle(R.string.changes_saved)
        navigateBack()
    }

    private fun navigateToAddTeamMembers() {
        // The team ID comes first, as for the view model.
        val actionArgs = AddTeamMembersFragmentArgs(navArgs.teamId, navArgs.eventId).toBundle()
        // The bundle is built by hand from the generated args class.
        findNavController().navigate(R.id.addTeamMember, actionArgs)
    }

    private fun navigateBack() {
        findNavController().navigateUp()
    }

    private fun setTeamDetails(teamDetails: PresentableTeamDetails) {
        val teamFormat = teamDetails.teamDetails

        binding.icTeamFormatWarning.isVisible = teamDetails.showWarning
        // A positive difference picks the plural message asking to remove members. The difference
        // both selects the plural form and fills the last placeholder, so minMembers 4,
        // additionalMembers 1 and diff 2 format as 4, 1, 2. Zero or a negative value shows only
        // the format.
        if (teamDetails.numberOfMembersDiff > 0) {
            binding.teamFormatTv.text = resources.getQuantityString(
                R.plurals.team_format_is_d_d_please_remove_gymnasts,
                teamDetails.numberOfMembersDiff,
                teamFormat.minMembers,
                teamFormat.additionalMembers,
                teamDetails.numberOfMembersDiff
            )
        } else {
            binding.teamFormatTv.text =
                getString(R.string.team_format_is_d_d, teamFormat.minMembers, teamFormat.additionalMembers)
        }
        membersAdapter.submitList(teamDetails.teamMembers)
    }

    private fun setFormData(formData: EditTeamFormData) {
        // The watcher on this field feeds edits back to setTeamName, so the name is written
        // through setTextIfChanged rather than by setting the text directly.
        binding.teamNameEt.setTextIfChanged(formData.name)
        // Stored even after the menu exists, so a recreated menu picks up the latest value.
        lastCanSave = formData.canSave
        doneMenuItem?.isEnabled = formData.canSave
    }
}
