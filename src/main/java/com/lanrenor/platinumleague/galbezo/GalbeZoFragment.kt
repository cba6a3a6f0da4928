/*
 * Shows the recorders of a tournament event and lets the user invite, remove or assign them. The
 * view model supplies the recorder list, which is mapped to users and wrapped as adapter items
 * with an add entry on top. Adapter callbacks lead to an invite link, a confirm-then-remove
 * dialog, or a contacts picker. Picked recent contacts are assigned at once, and the others are
 * sent on to the update-profile flow. The list is reloaded on every resume.
 */
package com.lanrenor.platinumleague.galbezo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.common.util.EventObserver
import app.mapper2.recorderListToUsers
import app.galbezo.GalbeZoFragmentBase
import result.handleResult
import androidx.navigation.ui.setupWithNavController
import app.ui.DialogHelper
import app.ui.binding.GalbeZoFragmentBinding
import com.lanrenor.common.mvvm.ui.BaseActivity
import com.lanrenor.platinumleague.contacts.list.ContactsListFragment
import com.lanrenor.platinumleague.model.User
import com.lanrenor.platinumleague.shared.feature.contacts.ContactsListAction
import com.lanrenor.platinumleague.updateprofile.UpdateProfileAction
import com.lanrenor.platinumleague.updateprofile.UpdateProfileFragmentArgs
import com.lanrenor.utils.FirebaseDynamicLinksUtils
import com.elevien.R
import com.user.sdk.events.ScreenName

@ScreenName(name = "Manage Recorders")
class GalbeZoFragment : GalbeZoFragmentBase() {

    /**
     * Set in onCreateView, so it must not be read before the view exists.
     */
    private lateinit var binding: GalbeZoFragmentBinding

    private val viewModel: GalbeZoViewModel by viewModels()

    /**
     * Lives as long as the fragment, not its view, which is why onDestroyView detaches it.
     */
    private val adapter: RecordersAdapter = RecordersAdapter(
        onAssignRecorderClick = { showContacts() },
        onInviteClickListener = { number -> shareInvite(number) },
        onDeleteClickListener = { recorderId -> deleteRecorder(recorderId) }
    )

    private fun shareInvite(number: String) {
        val context = requireContext()
        val eventId = viewModel.eventId
        val tournamentId = viewModel.tournamentId
        // Builds the title by inserting the recorder label into the shared invite template.
        val inviteTitle = getString(R.string.invite_admin_judge_recorder, getString(R.string.recorder))

        FirebaseDynamicLinksUtils.sendCompetitionEventInviteLink(
            context,
            tournamentId,
            eventId,
            inviteTitle,
            number
        )
    }

    override fun getScreenName(): String = "Manage Recorders"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = GalbeZoFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        setupRecyclerView()
        observeViewModel()
    }

    override fun onResume() {
        super.onResume()
        // Reloading here means returning from the contacts picker or update-profile flow shows the
        // changed list.
        viewModel.getRecorderList()
    }

    override fun onDestroyView() {
        // Detaching lets the fragment-lifetime adapter drop its tie to the destroyed RecyclerView.
        binding.galbeZo.adapter = null
        super.onDestroyView()
    }

    private fun observeViewModel() {
        viewModel.liveData.observe(viewLifecycleOwner, EventObserver {
            // Each emitted result is passed to handleResult with this fragment as its host.
            it.handleResult(this)
        })

        viewModel.recorders.observe(viewLifecycleOwner) { recorderList ->
            val users = recorderList.recorderListToUsers()
            // Every new list replaces the adapter contents, so removals and additions show up
            // after each reload.
            submitRecorderList(users)
        }
    }

    /**
     * Puts the add item at index 0 ahead of the users, so two users give three items, and an empty
     * list still shows the add entry.
     */
    private fun submitRecorderList(users: List<User>) {
        adapter.submitList(
            users.map { RecordersAdapter.RecorderItem.RecorderUser(it) }.toMutableList<RecordersAdapter.RecorderItem>().apply {
                add(0, RecordersAdapter.RecorderItem.AddRecorderItem)
            }
        )
    }

    private fun setupToolbar() {
        binding.toolbar.setupWithNavController(findNavController())

        (requireActivity() as? BaseActivity)?.apply {
            setSupportActionBar(binding.toolbar)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_back_button)
        }
    }

    private fun setupRecyclerView() {
        binding.galbeZo.adapter = adapter
    }

    /**
     * Removal happens only through the confirm callback, and the cancel callback does nothing.
     */
    private fun deleteRecorder(recorderId: String) {
        val context = requireContext()

        DialogHelper.showAlertDialog(
            context,
            getString(R.string.remove_recorder),
            getString(R.string.remove_recorder_text),
            buttonConfirmText = getString(R.string.remove),
            buttonCancelText = getString(R.string.cancel),
            {
                viewModel.onRecorderRemoveConfirmed(recorderId)
            },
            {},
            iconId = R.drawable.ic_alert
        ).show()
    }

    private fun showContacts() {
        // Runs only while the view is at least started, and suspends until the picker returns a
        // result.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            val currentDestinationId = findNavController().currentDestination?.id
            val tournamentId = viewModel.tournamentId

            // A null result skips both the assignment and the navigation below.
            val result = ContactsListFragment.requestContacts(
                this@GalbeZoFragment,
                currentDestinationId,
                R.id.nav_contacts_list_graph,
                null,
                tournamentId,
                null,
                ContactsListAction.AddRecorder,
            )

            // Recent contacts are assigned right away; the others go through the update-profile flow.
            result?.filter { it.isRecent }?.forEach {
                viewModel.assignRecorder(it)
            }

            // For example, if three contacts are picked and two are recent, two are assigned above
            // and one ends up in this array.
            val nonRecent = result?.filter { !it.isRecent }?.toTypedArray()

            // Navigation happens only when at least one non-recent contact remains, which is then
            // used to prefill the update-profile form.
            if (!nonRecent.isNullOrEmpty()) {
                findNavController().navigate(
                    R.id.nav_update_profile_graph,
                    UpdateProfileFragmentArgs(
                        profileAction = UpdateProfileAction.AddRecorder,
                        tournamentId = viewModel.tournamentId,
                        prefillContacts = nonRecent
                    ).toBundle()
                )
            }
        }
    }
}
