/*
 * Shows an event's owner and its admins in two lists, and lets the user add admins from contacts,
 * send invite links and remove admins after a confirmation dialog. The view model's admins and
 * owner LiveData are mapped to User lists and sent to two separate adapters, and its liveData
 * results go to handleResult with this fragment. The binding is inflated in onCreateView, and
 * onViewCreated then sets up the toolbar, adapters and observers in that order. The admin list is
 * fetched again on every resume, and both adapters are detached in onDestroyView.
 */
package com.lanrenor.platinumleague.adminslist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.attrs.AppFragmentComponent
import home.HiltFragment
import com.lanrenor.common.mvvm.ui.BaseActivity
import com.lanrenor.platinumleague.contacts.list.ContactsListFragment
import com.lanrenor.platinumleague.model.User
import com.lanrenor.platinumleague.shared.feature.contacts.ContactsListAction
import com.lanrenor.platinumleague.shared.feature.contacts.model.SelectedContactInfo
import com.lanrenor.platinumleague.updateprofile.UpdateProfileAction
import com.lanrenor.platinumleague.updateprofile.UpdateProfileFragmentArgs
import com.lanrenor.utils.FirebaseDynamicLinksUtils
import com.elevien.R
import com.user.sdk.events.ScreenName
import app.ui.binding.AdminsListBinding
import app.ui.DialogHelper
import app.common.util.EventObserver
import app.mapper2.adminListToUsers
import app.mapper2.ownerToUser
import result.handleResult
import androidx.navigation.ui.setupWithNavController

/**
 * Screen that shows a list of all users that have admin rights for an event.
 * Serves as sharing the invite
 */

@ScreenName(name = "Manage Admins")
class AdminsListFragment : HiltFragment() {

    override fun inject(component: AppFragmentComponent) = component.injectAdminsList(this)

    /**
     * Assigned in onCreateView; reading it before that, or after the view is gone, throws because
     * it is lateinit.
     */
    private lateinit var binding: AdminsListBinding

    private val viewModel: AdminsListViewModel by viewModels()

    /**
     * The owner row gets no-op callbacks, so tapping assign, invite or delete on it does nothing.
     */
    private val ownersAdapter: AdminsAdapter = AdminsAdapter(
        onAssignAdminClick = {},
        onInviteClickListener = {},
        onDeleteClickListener = {}
    )

    /**
     * The assign row opens the contacts picker, the invite action sends a link to the row's
     * number, and delete asks for confirmation before removing.
     */
    private val adminsAdapter: AdminsAdapter = AdminsAdapter(
        onAssignAdminClick = { showContacts() },
        onInviteClickListener = this::onInviteNumber,
        onDeleteClickListener = this::deleteAdmin
    )

    override fun getScreenName(): String = "Manage Admins"

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = AdminsListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Fetching on each resume also reloads the list when the user returns from the contacts
        // picker or the update profile destination.
        viewModel.getAdminList()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        setupAdapters()
        observeViewModel()
    }

    override fun onDestroyView() {
        // Both adapters are fields that outlive the view, so they are detached here and do not
        // stay linked to the destroyed RecyclerViews.
        binding.ownersList.adapter = null
        binding.adminsList.adapter = null
        super.onDestroyView()
    }

    private fun observeViewModel() {
        viewModel.liveData.observe(viewLifecycleOwner, EventObserver {
            it.handleResult(this@AdminsListFragment)
        })

        // Each emission replaces the whole list through submitList, and the assign row is added
        // again every time.
        viewModel.admins.observe(viewLifecycleOwner) {
            updateAdminList(it.adminListToUsers())
        }
        viewModel.owner.observe(viewLifecycleOwner) {
            updateOwner(it.ownerToUser())
        }
    }

    private fun updateAdminList(adminsList: List<User>) {
        val list: MutableList<AdminsAdapter.AdminItem> = adminsList.map {
            AdminsAdapter.AdminItem.AdminUser(it)
        }.toMutableList()
        // The assign row always comes first, so two admins give a three-item list, and an empty
        // admin list still shows just the assign row.
        list.add(0, AdminsAdapter.AdminItem.AssignNewItem)
        this.adminsAdapter.submitList(list)
    }

    private fun updateOwner(owner: User) {
        // The owner list always holds exactly one item.
        this.ownersAdapter.submitList(listOf(AdminsAdapter.AdminItem.AdminUser(owner)))
    }

    private fun setupToolbar() {
        binding.adminsListToolbar.setupWithNavController(findNavController())
        (requireActivity() as? BaseActivity)?.apply {
            setSupportActionBar(binding.adminsListToolbar)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_back_button)
        }
    }

    private fun setupAdapters() {
        binding.ownersList.apply {
            this.adapter = ownersAdapter
        }
        binding.adminsList.apply {
            this.adapter = adminsAdapter
        }
    }

    private fun showContacts() {
        // Contacts flagged as recent are assigned right away, the others go to the update profile flow.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {

            val recentContacts = mutableListOf<SelectedContactInfo>()
            val otherContacts = mutableListOf<SelectedContactInfo>()

            val selectedContacts = ContactsListFragment.requestContacts(
                this@AdminsListFragment,
                findNavController().currentDestination?.id,
                R.id.nav_contacts_list_graph,
                null,
                viewModel.tournamentId,
                null,
                action = ContactsListAction.AddAdmin
            )

            // A null result means nothing was picked, so both lists stay empty and nothing is
            // assigned or opened.
            selectedContacts?.forEach {
                if (it.isRecent) {
                    recentContacts.add(it)
                } else {
                    otherContacts.add(it)
                }
            }

            // For example, with three picked contacts of which one is recent, assignAdmin runs
            // once and the other two prefill the update profile screen.
            recentContacts.forEach {
                viewModel.assignAdmin(it)
            }

            if (otherContacts.isNotEmpty()) {
                val action = UpdateProfileFragmentArgs(
                    profileAction = UpdateProfileAction.AddAdmin,
                    tournamentId = viewModel.tournamentId,
                    prefillContacts = otherContacts.toTypedArray()
                ).toBundle()

                findNavController().navigate(R.id.nav_update_profile_graph, action)
            }

        }
    }

    /**
     * The share text is the invite string filled with the localized admin label, and it is sent
     * together with this tournament and event.
     */
    private fun onInviteNumber(mobileNumber: String) {
        // invite using dynamic link

        FirebaseDynamicLinksUtils.sendCompetitionEventInviteLink(
            context = requireContext(),
            tournamentId = viewModel.tournamentId,
            eventId = viewModel.eventId,
            shareText = getString(R.string.invite_admin_judge_recorder, getString(R.string.admin)),
            number = mobileNumber
        )
    }

    private fun deleteAdmin(adminId: String) {
        // Removal happens only in the confirm callback; cancelling just closes the dialog.
        val alert = DialogHelper.showAlertDialog(
            requireContext(),
            title = getString(R.string.remove_admin),
            bodyText = getString(R.string.remove_admin_text),
            buttonConfirmText = getString(R.string.remove),
            buttonCancelText = getString(R.string.cancel),
            confirmCallback = {
                viewModel.onAdminRemoveConfirmed(adminId)
            },
            cancelCallback = {},
            iconId = R.drawable.ic_alert
        )

        alert.show()
    }

}
