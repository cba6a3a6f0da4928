/*
 * Shows the device's contacts in sections, lets the user search and pick one or more, and hands
 * the picks back to the caller as a fragment result. A caller awaits requestContacts, which
 * registers a result listener and then navigates here. The fragment asks for READ_CONTACTS, loads
 * contacts on the IO dispatcher, passes them to the view model and renders the sections it emits.
 * In admin role the picks are confirmed with the assign button; otherwise the first change returns
 * at once. returnResult sets resultSent, so onDestroy does not also send the empty bundle that
 * marks a dismissal.
 */
package com.lanrenor.platinumleague.contacts.list

import app.contacts.adapter.ContactsAdapter
import android.Manifest
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.ConcatAdapter
import com.lanrenor.common.mvvm.ui.BaseFragment
import app.contacts.ContactsListFragmentArgs
import app.ui.binding.ContactsListBinding
import com.lanrenor.common.mvvm.ui.BaseActivity
import com.lanrenor.platinumleague.contacts.list.adapter.ContactsListAdapter
import com.lanrenor.platinumleague.contacts.numberpicker.ContactNumberPickerFragment
import com.lanrenor.platinumleague.shared.core.LoadState
import com.lanrenor.platinumleague.shared.feature.contacts.ContactsListAction
import com.lanrenor.platinumleague.shared.feature.contacts.model.ContactInfo
import com.lanrenor.platinumleague.shared.feature.contacts.model.SelectedContactInfo
import com.lanrenor.platinumleague.updateprofile.UpdateProfileAction
import com.lanrenor.platinumleague.updateprofile.UpdateProfileFragmentArgs
import com.lanrenor.utils.DefaultPermissionListener
import com.lanrenor.utils.setGone
import com.lanrenor.utils.setVisible
import com.lanrenor.utils.show
import com.lanrenor.utils.showKeyboard
import com.elevien.R
import com.karumi.dexter.Dexter
import com.user.sdk.events.ScreenName
import com.user.sdk.events.TrackArguments
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.contacts2.ContactLoader
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import androidx.navigation.ui.setupWithNavController
import contactsviewmodel.ContactsViewModel
import app.contacts3.ContactsSection

@ScreenName(name = "Add From Contacts")
@TrackArguments(arguments = ["action"])
class ContactsListFragment : BaseFragment(), ContactNumberPickerFragment.NumberSelectedListener {

    private val navArgs: ContactsListFragmentArgs by navArgs()
    /**
     * The view model is built from the action, judgeRole and tournamentId navigation arguments, so
     * the arguments must be in place before viewModel is first read.
     */
    private val viewModel: ContactsViewModel by viewModel { parametersOf(navArgs.action, navArgs.judgeRole, navArgs.tournamentId) }
    /**
     * Non-null only between onCreateView and onDestroyView; requireBinding depends on that window.
     */
    private var binding: ContactsListBinding? = null
    /**
     * Owned by the fragment rather than the view, so it outlives onDestroyView. It holds two child
     * adapters per section: a ContactsAdapter given the section itself, then a ContactsListAdapter
     * given that section's contacts.
     */
    private val concatAdapter: ConcatAdapter = ConcatAdapter()
    /**
     * Set only by returnResult, so onDestroy can tell a confirmed selection from a plain
     * dismissal.
     */
    private var resultSent = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ContactsListBinding.inflate(inflater, container, false)
        return requireBinding().root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        bindViewModel()
        checkPermission()
    }

    private fun setupViews() {
        setupToolbar()
        // Focus and keyboard open right away so the user can start typing a search.
        requireBinding().searchContactsEt.requestFocus()
        requireBinding().searchContactsEt.showKeyboard()

        requireBinding().contactsRV.adapter = concatAdapter

        requireBinding().searchContactsEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // Do nothing.
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Do nothing.
            }

            override fun afterTextChanged(s: Editable?) {
                // Filtering is left to the view model; a null Editable is sent as an empty query.
                viewModel.setContactsQuery(s?.toString().orEmpty())
            }
        })
        // Shown only for the judge, admin and recorder actions, so both contestant actions hide
        // the add-new-person button.
        requireBinding().btnAddNewPerson.setVisible(
            listOf(
                ContactsListAction.AddJudge,
                ContactsListAction.AddAdmin,
                ContactsListAction.AddRecorder,
            )
                .contains(navArgs.action)
        )
        requireBinding().btnAddNewPerson.setOnClickListener {
            // As an expression, this when must cover every ContactsListAction, so adding an action
            // needs a branch here and in updateAssignButton.
            findNavController().navigate(
                R.id.addNewPerson, UpdateProfileFragmentArgs(
                    profileAction = when (navArgs.action) {
                        ContactsListAction.AddJudge -> UpdateProfileAction.AddJudge
                        ContactsListAction.AddAdmin -> UpdateProfileAction.AddAdmin
                        ContactsListAction.AddContestant -> UpdateProfileAction.AddContestant
                        ContactsListAction.EditContestant -> UpdateProfileAction.EditContestant
                        ContactsListAction.AddRecorder -> UpdateProfileAction.AddRecorder
                    },
                    tournamentId = navArgs.tournamentId,
                    trackId = navArgs.trackId,
                    judgeRole = navArgs.judgeRole,
                    addToEntireTournament = navArgs.addToEntireTournament
                ).toBundle()
            )
        }
        // Sends whatever is selected now and closes the screen.
        requireBinding().btnAssignUsers.setOnClickListener {
            returnResult()
        }
    }

    override fun getScreenName(): String = "Add From Contacts"

    private fun bindViewModel() {
        viewModel.resultFlow.collectFlow {
            // While loading, the loader replaces the list.
            setLoading(it is LoadState.Loading)
        }

        viewModel.sections.collectFlow {
            setContacts(it)
        }
        // Emits the selection count; only in admin role, where several contacts can be picked,
        // does it drive the assign button.
        viewModel.selectedNumbersFlow.collectFlow {
            if (viewModel.isAdminRole) {
                // The visibility of assign button depends on assignCount().
                updateAssignButton(it)
            }
        }
    }

    private fun setLoading(loading: Boolean) {
        requireBinding().loader.isVisible = loading
        requireBinding().contactsRV.isVisible = !loading
    }

    private fun setupToolbar() {
        requireBinding().contactsToolbar.setupWithNavController(findNavController())

        // The toolbar becomes the action bar only when the host is a BaseActivity, and the options
        // menu is requested only in that case.
        val baseActivity = (requireActivity() as? BaseActivity)
        baseActivity?.setSupportActionBar(requireBinding().contactsToolbar)
        baseActivity?.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        baseActivity?.supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_close_primary)

        if (baseActivity != null) {
            setHasOptionsMenu(true)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean = when {
        // Closing through the home button pops the screen; onDestroy then sets an empty result.
        item.itemId == android.R.id.home -> findNavController().popBackStack()
        else -> super.onOptionsItemSelected(item)
    }

    /**
     * When the permission is already granted, contacts load at once. Otherwise Dexter asks; on
     * denial nothing is loaded, and a permanent denial offers the settings screen.
     */
    private fun checkPermission() {
        if (hasPermissions(Manifest.permission.READ_CONTACTS)) {
            readContacts()
        } else {
            requestContactsPermission()
        }
    }

    private fun requestContactsPermission() {
        Dexter.withContext(requireContext())
            .withPermission(Manifest.permission.READ_CONTACTS)
            .withListener(
                DefaultPermissionListener(
                    context = requireContext(),
                    titleRes = R.string.contacts_permission_required,
                    messageRes = R.string.contacts_permission_info,
                    onAccepted = this::readContacts,
                    onDenied = {},
                    showSettingsOnPermanentDenial = true,
                )
            )
            .check()
    }

    private fun readContacts() {
        // Launched in the view's lifecycle scope, so the work is cancelled with the view. The
        // contact query runs on the IO dispatcher, and the result is handed to the view model back
        // on the launching context.
        viewLifecycleOwner.lifecycleScope.launch {
            val contacts = withContext(lifecycleScope.coroutineContext + Dispatchers.IO) {
                ContactLoader.getContacts(requireContext(), requireActivity().contentResolver)
            }
            viewModel.onContactsRead(contacts)
        }
    }

    private fun setContacts(contacts: List<ContactsSection>) {
        // Drops the surplus adapters when there are fewer sections than before. Example: 5
        // sections left 10 adapters; with 3 sections removeCount is 4, and indices 9 down to 6 are
        // removed, leaving 6. Removing from the end keeps the remaining indices valid.
        if (concatAdapter.adapters.size > contacts.size * 2) {
            val removeCount = concatAdapter.adapters.size - contacts.size * 2
            for (index in concatAdapter.adapters.size - 1 downTo concatAdapter.adapters.size - removeCount) {
                concatAdapter.removeAdapter(concatAdapter.adapters[index])
            }
        }

        // Adapter pairs are reused by position and a new pair is added only when one is missing.
        // Example: sectionIndex 2 needs at least 6 adapters, so a list of 4 gets a pair at indices
        // 4 and 5.
        contacts.forEachIndexed { sectionIndex, section ->
            // Add more adapters. Each section uses two adapters.
            if (concatAdapter.adapters.size < sectionIndex * 2 + 2) {
                concatAdapter.addAdapter(ContactsAdapter())
                concatAdapter.addAdapter(ContactsListAdapter().apply {
                    checkboxesVisible = viewModel.isAdminRole
                    onContactClicked = ::handleContactSelected
                })
            }

            // Each slot is handled by its type, so the data goes to the right adapter whichever
            // slot it sits in. Because pairs are always added ContactsAdapter first, slot 2i
            // receives the section and slot 2i+1 its contacts.
            concatAdapter.adapters[sectionIndex * 2].also {
                when (it) {
                    is ContactsAdapter -> {
                        it.submitList(listOf(section))
                    }
                    is ContactsListAdapter -> {
                        it.submitList(section.contacts)
                    }
                    else -> {}
                }
            }
            concatAdapter.adapters[sectionIndex * 2 + 1].also {
                when (it) {
                    is ContactsAdapter -> {
                        it.submitList(listOf(section))
                    }
                    is ContactsListAdapter -> {
                        it.submitList(section.contacts)
                    }
                    else -> {}
                }
            }
        }
    }

    /**
     * Selecting a contact that has several phones opens the number picker, and the choice comes
     * back through onNumberSelected. Deselecting, or selecting a single-phone contact, updates the
     * view model directly. The value passed as nickname is the string form of what
     * saveContactPhoto returns.
     */
    private fun handleContactSelected(contactInfo: ContactInfo, isSelected: Boolean) {
        if (isSelected && viewModel.hasMultiplePhones(contactInfo)) {
            ContactNumberPickerFragment.show(contactInfo, fragmentManager = childFragmentManager, this)
        } else {
            viewModel.setContactChecked(
                contactInfo = contactInfo,
                nickname = ContactLoader.saveContactPhoto(requireContext(), contactInfo).toString(),
                isChecked = isSelected
            )
            // Outside admin role any change, including a deselection, ends the screen with the
            // current selection.
            if (!viewModel.isAdminRole) {
                returnResult()
            }
        }
    }

    private fun updateAssignButton(count: Int) {
        // A positive count shrinks the add button and shows the assign button with the count in
        // its label. Example: AddJudge with judgeRole "S1" and count 3 uses assign_x_supervisors
        // formatted with 3. The "S" check is a case-sensitive substring test.
        if (count > 0) {
            requireBinding().btnAddNewPerson.shrink()
            requireBinding().btnAssignUsers.show()
            requireBinding().btnAssignUsers.text = getString(
                when (navArgs.action) {
                    ContactsListAction.AddJudge -> if (navArgs.judgeRole?.contains("S") == true) {
                        R.string.assign_x_supervisors
                    } else {
                        R.string.assign_x_users
                    }
                    ContactsListAction.AddContestant,
                    ContactsListAction.EditContestant,
                    -> R.string.assign_x_users
                    ContactsListAction.AddAdmin -> R.string.assign_x_admins
                    ContactsListAction.AddRecorder -> R.string.assign_x_recorders
                },
                count
            )
        } else {
            // With nothing selected, the add button is restored and the assign button is hidden.
            requireBinding().btnAddNewPerson.extend()
            requireBinding().btnAssignUsers.setGone()
        }
    }

    /**
     * Called by the picker with the chosen number; it marks that contact as selected, then returns
     * at once outside admin role.
     */
    override fun onNumberSelected(selectedContactInfo: SelectedContactInfo) {
        viewModel.setContactSelected(selectedContactInfo, isSelected = true)
        if (!viewModel.isAdminRole) {
            returnResult()
        }
    }

    private fun returnResult() {
        // Set before popping so that onDestroy does not send a second, empty result that would
        // overwrite this one.
        resultSent = true
        setFragmentResult(REQUEST_CONTACTS, bundleOf("contacts_result" to viewModel.selectedContacts))
        findNavController().popBackStack()
    }

    /**
     * Throws once the binding is cleared in onDestroyView, so it must not be called after that.
     */
    private fun requireBinding(): ContactsListBinding = binding!!

    override fun onDestroyView() {
        // Detaches concatAdapter before the binding goes, so the destroyed RecyclerView does not
        // stay referenced by an adapter that outlives it.
        requireBinding().contactsRV.adapter = null
        binding = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        // isRemoving is true only when the fragment is really leaving, not when it is recreated.
        // The empty Bundle parses to null, so the awaiting caller resumes with null.
        if (isRemoving && !resultSent) setFragmentResult(REQUEST_CONTACTS, Bundle())
        super.onDestroy()
    }

    companion object {
        /**
         * Key shared by both senders of the result and by the listener in requestContacts.
         */
        private const val REQUEST_CONTACTS = "request_contacts"

        /**
         * Single-contact form: gives the first selected contact, or null when the screen was
         * dismissed or nothing was picked.
         */
        suspend fun requestContact(
            fragment: Fragment,
            anim: Int?,
            destinationId: Int,
            trackId: String?,
            tournamentId: String?,
            judgeRole: String?,
            action: ContactsListAction,
            addToEntireTournament: Boolean = false
        ): SelectedContactInfo? =
            requestContacts(
                fragment = fragment,
                anim = anim,
                destinationId = destinationId,
                trackId = trackId,
                tournamentId = tournamentId,
                judgeRole = judgeRole,
                action = action,
                addToEntireTournament = addToEntireTournament
            )?.firstOrNull()

        /**
         * Suspends until this screen sets a result. The listener is registered before navigating
         * so that the result cannot arrive before anyone is listening. The continuation is resumed
         * at most once, because resultSent keeps a fragment instance from sending two results.
         */
        suspend fun requestContacts(
            fragment: Fragment,
            anim: Int?,
            destinationId: Int,
            trackId: String?,
            tournamentId: String?,
            judgeRole: String?,
            action: ContactsListAction,
            addToEntireTournament: Boolean = false
        ): List<SelectedContactInfo>? = suspendCoroutine { continuation ->
            fragment.setFragmentResultListener(REQUEST_CONTACTS) { requestKey, bundle ->
                if (requestKey == REQUEST_CONTACTS) {
                    continuation.resume(parseContacts(bundle))
                }
            }

            // Only whether anim is null matters here: any non-null value selects the fixed
            // slide-up and slide-down animations.
            fragment.findNavController().navigate(
                destinationId,
                ContactsListFragmentArgs(action, tournamentId, trackId, judgeRole, addToEntireTournament).toBundle(),
                anim?.let {
                    NavOptions.Builder()
                        .setEnterAnim(R.anim.slide_up)
                        .setExitAnim(R.anim.slide_down)
                        .setPopEnterAnim(R.anim.slide_down)
                        .build()
                }
            )
        }

        /**
         * Returns null when the key is absent, as in the empty bundle sent on dismissal.
         */
        private fun parseContacts(bundle: Bundle): List<SelectedContactInfo>? =
            bundle.getParcelableArrayList("contacts_result")
    }
}
