/*
 * Shows a team's format and members, removes a member after a confirm dialog, and opens the
 * add-member screen. The teamId and eventId from the navigation arguments seed the view model and
 * are passed on when navigating to add a member. The view model's state flow drives the format
 * text and the adapter's list, and the adapter's listener routes remove and add clicks back into
 * this fragment.
 */
package com.lanrenor.platinumleague.ui.teams.edit_team

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.ui.setupWithNavController
import app.teams.edit.EditTeamFragmentArgs
import app.teams.edit.HiltCreateTeamMembersFragment
import app.team.form.PresentableTeamDetails
import app.team.form.ScheduleViewModel
import app.ui.DialogHelper
import app.ui.binding.TeamMembersBinding
import com.lanrenor.common.mvvm.ui.BaseActivity
import com.lanrenor.platinumleague.ui.teams.add_team_members.AddTeamMembersFragmentArgs
import com.user.sdk.events.ScreenName
import com.elevien.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * Team members screen that allows us to edit team members and initiate removing team members.
 **/
@ScreenName(name = "Create Team Members")
class CreateTeamMembersFragment : HiltCreateTeamMembersFragment() {
  private val args: EditTeamFragmentArgs by navArgs()

  override fun getScreenName(): String = "Create Team Members"

  /**
   * Koin receives teamId then eventId as parameters, in that order.
   */
  private val viewModel by viewModel<ScheduleViewModel> { parametersOf(args.teamId, args.eventId) }

  /**
   * Assigned in onCreateView; reading it earlier throws.
   */
  private lateinit var binding: TeamMembersBinding

  /**
   * Created once per fragment, so it outlives each view and is reattached in setupViews whenever a
   * new view is created.
   */
  private val adapter = TeamMembersAdapter(object : TeamMembersAdapter.Listener {
    override fun onRemoveMember(contestantId: String) {
      showRemoveDialog(contestantId)
    }

    override fun onAddMember() {
      navigateToAddTeamMember()
    }

  })

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    binding = TeamMembersBinding.inflate(layoutInflater, container, false)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    setupViews()
    setupClickListeners()
    // Collection starts only after the binding exists, because setTeamDetails writes into it.
    observeViewModel()
  }

  override fun onDestroyView() {
    // Detaching the adapter lets the old RecyclerView be released while this fragment, which still
    // holds the adapter, stays alive.
    binding.teamMembers.adapter = null
    super.onDestroyView()
  }

  private fun observeViewModel() {
    viewModel.observeState().collectFlow(::setTeamDetails)
  }

  private fun setupViews() {
    setupToolbar()
    binding.teamMembers.adapter = adapter
  }

  private fun showRemoveDialog(selectedContestantId: String) {
    // The member is removed only from the confirm callback; cancelling leaves the list as it is.
    DialogHelper.showAlertDialog(
      requireContext(),
      title = getString(R.string.remove_team_member),
      bodyText = getString(R.string.remove_team_member_info),
      buttonConfirmText = getString(R.string.remove),
      buttonCancelText = getString(R.string.cancel),
      confirmCallback = { viewModel.removeTeamMember(selectedContestantId) },
      iconId = R.drawable.ic_alert,
    ).show()
  }

  private fun setTeamDetails(teamDetails: PresentableTeamDetails) {
    // minMembers fills the first integer slot of the format string and additionalMembers the
    // second.
    binding.teamFormat.text = getString(
      R.string.team_format_is_d_d,
      teamDetails.teamDetails.minMembers,
      teamDetails.teamDetails.additionalMembers
    )
    adapter.submitList(teamDetails.teamMembers)
  }

  private fun setupToolbar() {
    binding.manageEventToolbar.setupWithNavController(findNavController())
    (requireActivity() as? BaseActivity)?.apply {
      setSupportActionBar(binding.manageEventToolbar)
      supportActionBar?.setDisplayHomeAsUpEnabled(true)
      supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_back_button)
    }
  }

  private fun setupClickListeners() {
    binding.closeButton.setOnClickListener {
      findNavController().navigateUp()
    }
  }

  private fun navigateToAddTeamMember() {
    // Passes the same teamId and eventId on to the add-member screen.
    findNavController().navigate(
      R.id.addTeamMember,
      AddTeamMembersFragmentArgs(args.teamId, args.eventId).toBundle()
    )
  }
}
