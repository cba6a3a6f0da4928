/*
 * Drives one profile form for adding or editing a person, with UpdateProfileViewModel holding all
 * form state. Each user edit (names, phone, countries, avatar, apparatus toggles) is pushed into
 * the view model. The fragment then redraws the whole form from profileLiveData. formStateLiveData
 * switches the screen between single-user and multiple-user editing. Both save buttons observe a
 * live data built by the view model and send its result to one handler, which shows progress,
 * navigates back or shows an error. onViewCreated registers observers first, then listeners, then
 * views, then tells the host activity.
 */
package com.lanrenor.platinumleague.updateprofile

import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.ui.setupWithNavController
import com.lanrenor.common.mvvm.model.ResultCodes
import com.lanrenor.common.mvvm.ui.BaseActivity
import com.lanrenor.platinumleague.contacts.list.ContactsListFragment
import com.lanrenor.platinumleague.event.CompetitionActivity
import com.lanrenor.platinumleague.record_performance.RecordPerformanceActivity
import com.lanrenor.platinumleague.shared.feature.contacts.ContactsListAction
import com.lanrenor.platinumleague.views.ChangeAvatarView
import com.lanrenor.utils.setGone
import com.lanrenor.utils.setVisible
import com.lanrenor.utils.showKeyboard
import com.lanrenor.utils.strikeThrough
import com.elevien.R
import com.user.sdk.events.ScreenName
import com.user.sdk.events.TrackArguments
import app.ui.binding.UpdateProfileBinding
import app.recyclerview.DividerDecoration
import app.common.util.EventObserver
import app.ui.DialogHelper
import app.judge.setTextIfChanged
import cytevel.startsWithS
import app.edit.model.MultipleEditData
import app.edit.model.ProfileFormData
import result.Result2
import result.handleResult
import app.session.SharedPreferencesSession
import ui.profile.UpdateProfileFragmentBase
import ui.toText

@ScreenName(name = "Add New User")
@TrackArguments(["profileAction"])
class UpdateProfileFragment : UpdateProfileFragmentBase() {

    /**
     * Scoped to this fragment through viewModels, so the form state lasts through configuration
     * changes but not past this fragment.
     */
    private val viewModel by viewModels<UpdateProfileViewModel>()
    /**
     * Assigned only in onCreateView; every method below reads it, so none of them may run before
     * the view is inflated.
     */
    private lateinit var binding: UpdateProfileBinding
    private val args by navArgs<UpdateProfileFragmentArgs>()
    /**
     * Built with the fragment, before any view exists. Toggles go straight to the view model, and
     * the rows shown always come from setItems in the profile observer.
     */
    private val contestantAdapter =
        ContestantApparatusAdapter { id, expanded -> viewModel.onApparatusToggled(id, expanded) }

    /**
     * Public and lateinit with no assignment in this class. It must be set before
     * formStateLiveData first delivers or the info view is dismissed, because both read it.
     */
    lateinit var session: SharedPreferencesSession

    /**
     * Returns the same name as the ScreenName annotation on the class.
     */
    override fun getScreenName(): String = "Add New User"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = UpdateProfileBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // Home is the close icon set in setupToolbar. It goes through navigateBack so
            // onPrepareActivity runs before the back stack is popped.
            android.R.id.home -> {
                navigateBack()
                return true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeViewModel()
        setupListeners()
        setupViews()
        notifyHostActivity()
    }

    private fun changeAvatarAction(uri: Uri) {
        viewModel.changeAvatar(uri)
    }

    /**
     * onPrepareActivity is called before navigateUp, so it still runs while this destination is
     * current.
     */
    private fun navigateBack() {
        onPrepareActivity()
        findNavController().navigateUp()
    }

    private fun observeViewModel() {
        // One-shot results are wrapped in EventObserver so each is handled once.
        viewModel.liveData.observe(viewLifecycleOwner, EventObserver { it.handleResult(this) })

        viewModel.profileLiveData.observe(viewLifecycleOwner) { data ->
            binding.userCountryPicker.apply {
                country = data?.effectiveCountry
                isEnabled = data.editPermissions.canEditCountry
                isClickable = data.editPermissions.canEditCountry
            }
            binding.userFirstNameEt.apply {
                // setTextIfChanged is used here because the text watchers set up in setupListeners
                // send every text change back into the view model and refresh the save button.
                setTextIfChanged(data.firstName)
                isEnabled = data.editPermissions.canEditFirstName
            }
            binding.userLastNameEt.apply {
                setTextIfChanged(data.lastName)
                isEnabled = data.editPermissions.canEditLastName
            }
            binding.phoneNumber.apply {
                // The phone picker falls back to the profile country. For example, with no phone
                // code chosen and effectiveCountry set to a country X, the phone field shows X.
                country = data.selectedPhoneCountryCode ?: data.effectiveCountry
                phoneNumber = data.phoneNumber
                isEnabled = data.editPermissions.canEditPhoneNumber
            }
            setAvatar(data.avatarUrl)
            binding.avatarCav.setCameraEnabled(data.editPermissions.canEditAvatar)
            binding.contactsImportLayout.setVisible(data.editPermissions.canEditPhoneNumber)

            val hasApparatuses = data.apparatuses.isNotEmpty()
            binding.contestantApparatusRv.setVisible(hasApparatuses)
            binding.txtAssignApparatuses.setVisible(hasApparatuses)
            // The hint shows only when every apparatus is enabled and at most one is active. With
            // three enabled and one active it shows. With two active, or with any row disabled, it
            // hides. With an empty list it also hides.
            val oneRequired = data.apparatuses.isNotEmpty() &&
                data.apparatuses.count { it.active } <= 1 &&
                data.apparatuses.count { !it.enabled } == 0
            binding.txtOneApparatusRequired.setVisible(oneRequired)
            contestantAdapter.setItems(data.apparatuses)

            // Contact import is offered only for actions without multiple edit (add judge, add admin, add recorder)
            // and only when the phone number can be edited.
            val showContactsImport = !listOf(
                UpdateProfileAction.AddJudge,
                UpdateProfileAction.AddAdmin,
                UpdateProfileAction.AddRecorder
            ).contains(args.profileAction) && data.editPermissions.canEditPhoneNumber

            // This runs after the setVisible call on the same layout above, so this stricter
            // check, which also excludes the judge, admin and recorder actions, sets the final
            // visibility.
            setContactsImportVisible(showContactsImport)

            // canSave is checked again on every redraw, not only on typing, so programmatic
            // changes also update the button.
            updateSaveButton()

            // Focus follows the field the view model marks as selected. Any other value, including
            // none, leaves focus where it is.
            when (data.selectedInputField) {
                ProfileFormData.InputField.FirstName -> {
                    binding.userFirstNameEt.requestFocus()
                    binding.userFirstNameEt.showKeyboard()
                }
                ProfileFormData.InputField.LastName -> {
                    binding.userLastNameEt.requestFocus()
                    binding.userLastNameEt.showKeyboard()
                }
                ProfileFormData.InputField.PhoneNumber -> {
                    binding.phoneNumber.focusInput()
                }
                else -> {}
            }
        }

        viewModel.formStateLiveData.observe(viewLifecycleOwner) { data ->
            updateMultipleEdit(data)
        }
    }

    /**
     * Handles results for both single saves and multiple-user saves. While loading, the toolbar
     * spinner replaces the save button. Afterwards the single save button comes back only outside
     * multiple edit, where btnSaveMultipleUsers is used instead.
     */
    private fun handleSaveResult(saveResult: Result2<*>) {
        saveResult.handleResult(
            this,
            startLoading = { isLoading ->
                binding.saveActionButton.setVisible(
                    isLoading.not() && viewModel.formStateLiveData.value?.isMultipleEdit != true
                )
                binding.toolbarProgressCircle.setVisible(isLoading)
            },
            onSuccess = {
                if (args.profileAction == UpdateProfileAction.AddTeamMember) {
                    // Only the team member flow changes the toolbar title before leaving.
                    binding.updateProfileToolbar.setTitle(R.string.changes_saved)
                }
                navigateBack()
            },
            onError = { error ->
                if (error.code == ResultCodes.FORBIDDEN.code) {
                    // A FORBIDDEN code is treated as the phone number being in use and gets a
                    // dialog. Every other error becomes a plain message.
                    DialogHelper.showAlertDialog(
                        requireContext(),
                        getString(R.string.phone_in_use_title),
                        getString(R.string.phone_in_use_desc),
                        getString(R.string.ok_small)
                    ).show()
                } else {
                    showMessage(error.toText(requireContext()))
                }
            }
        )
    }

    private fun setAvatar(avatar: String?) {
        binding.avatarCav.setAvatar(avatar)
    }

    private fun updateSaveButton() {
        binding.saveActionButton.isEnabled = viewModel.canSave()
    }

    /**
     * Applies the single or multiple edit layout. Example: with currentIndex 0 and total 3, the
     * label gets 1 and 3, previous is disabled and next is enabled. At index 2 next is disabled.
     * With total 0 both are disabled.
     */
    private fun updateMultipleEdit(state: MultipleEditData) {
        binding.multipleEditPickerLayout.setVisible(state.isMultipleEdit)
        binding.btnSaveMultipleUsers.setVisible(state.isMultipleEdit)
        binding.btnSaveMultipleUsers.isEnabled = state.isCanSaveAll
        binding.saveActionButton.setVisible(state.isMultipleEdit.not())

        // The info view appears only until it is dismissed once, because the dismiss listener
        // below saves this flag in the session.
        binding.multipleEditInfoView.setVisible(
            state.isMultipleEdit && !session.getBoolean("is_edit_multiple_users_info_shown")
        )
        binding.txtCurrentUserPosition.text =
            getString(R.string.d_of_d, state.currentIndex + 1, state.total)

        binding.btnPreviousUser.isEnabled = state.currentIndex > 0
        binding.btnNextUser.isEnabled = state.currentIndex < state.total - 1
    }

    private fun setContactsImportVisible(shouldBeVisible: Boolean) {
        binding.contactsImportLayout.setVisible(shouldBeVisible)
    }

    private fun setupListeners() {
        // Each click builds and observes a new live data. The observer stays attached until the
        // view is destroyed.
        binding.saveActionButton.setOnClickListener {
            viewModel.buildSaveLiveData().observe(viewLifecycleOwner) { saveResult ->
                handleSaveResult(saveResult)
            }
        }
        // Only gaining focus is reported; losing focus is ignored.
        binding.userFirstNameEt.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                viewModel.onFirstNameFocused()
            }
        }

        binding.userLastNameEt.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                viewModel.onLastNameFocused()
            }
        }

        binding.phoneNumber.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                viewModel.onPhoneNumberFocused()
            }
        }

        binding.userFirstNameEt.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // A null Editable is sent as an empty string, so the view model always gets a
                // non-null name.
                viewModel.onFirstNameChanged(s?.toString() ?: "")
                updateSaveButton()
            }
        })

        binding.userLastNameEt.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun afterTextChanged(s: Editable?) {
                viewModel.onLastNameChanged(s?.toString() ?: "")
                updateSaveButton()
            }
        })

        // Like the text fields, each picker change updates the view model first and then
        // recomputes the save button from it.
        binding.phoneNumber.onCountryChangeListener = {
            viewModel.onPhoneCountryChanged(it)
            updateSaveButton()
        }
        binding.phoneNumber.onPhoneNumberChangeListener = {
            viewModel.onPhoneNumberChanged(it)
            updateSaveButton()
        }
        binding.userCountryPicker.onCountryChangeListener = {
            viewModel.onCountryChanged(it)
            updateSaveButton()
        }

        binding.contactsBtn.strikeThrough()
        binding.contactsBtn.setOnClickListener {
            openContacts()
        }

        // Previous and next only ask the view model to move. Button states and the position label
        // change when formStateLiveData delivers again.
        binding.btnPreviousUser.setOnClickListener {
            viewModel.showPreviousUser()
        }

        binding.btnNextUser.setOnClickListener {
            viewModel.showNextUser()
        }
        binding.btnSaveMultipleUsers.setOnClickListener {
            // Uses the same result handler as the single save, so a successful multiple-user save
            // also navigates back.
            viewModel.saveMultipleUsers().observe(viewLifecycleOwner) { saveResult ->
                handleSaveResult(saveResult)
            }
        }
        // Saves the seen flag before hiding the view, so updateMultipleEdit keeps it hidden on
        // later state updates.
        binding.multipleEditInfoView.onDismissListener = {
            session.putBoolean("is_edit_multiple_users_info_shown", true)
            binding.multipleEditInfoView.setGone()
        }

        // The avatar view starts the base gallery picker. The chosen Uri comes back through
        // resultCallback into changeAvatarAction.
        binding.avatarCav.changeAvatar = ::launchGallery
        resultCallback = ::changeAvatarAction
    }

    /**
     * makeReq switches the phone field between required and optional. isEditMyContestant picks the
     * outlined avatar style, and every other action gets the plain style.
     */
    private fun updateAvatarMode(makeReq: Boolean, isEditMyContestant: Boolean) {
        if (makeReq) {
            binding.phoneNumber.markAsRequired()
        } else {
            binding.phoneNumber.markAsOptional()
        }
        binding.avatarCav.setMode(
            if (isEditMyContestant) {
                ChangeAvatarView.Mode.Outlined
            } else {
                ChangeAvatarView.Mode.Plain
            }
        )
    }

    /**
     * The toolbar is always linked to the nav controller. It becomes the support action bar only
     * when the host is a BaseActivity.
     */
    private fun setupToolbar() {
        val navController = findNavController()
        binding.updateProfileToolbar.setupWithNavController(navController)

        (requireActivity() as? BaseActivity)?.run {
            setSupportActionBar(binding.updateProfileToolbar)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_close_primary)
        }
    }

    private fun setupViews() {
        setupToolbar()
        setHasOptionsMenu(true)

        // The title is chosen from formStateLiveData as it stands when setupViews runs. A later
        // switch into multiple edit does not change the title. For the judge action, a true
        // startsWithS on judgeRole picks the supervisor strings.
        fun getTitle(): Int {
            return if (viewModel.formStateLiveData.value?.isMultipleEdit == true) {
                when (args.profileAction) {
                    UpdateProfileAction.AddJudge -> {
                        val judgeType = args.judgeRole
                        if (judgeType?.startsWithS() == true) {
                            R.string.preview_supervisors
                        } else {
                            R.string.preview_users
                        }
                    }
                    UpdateProfileAction.AddAdmin -> R.string.preview_admins
                    UpdateProfileAction.AddRecorder -> R.string.preview_recorders
                    else -> R.string.preview_users
                }
            } else {
                // This when is used as a value and has no else branch, so the compiler requires
                // every UpdateProfileAction to be listed here.
                when (args.profileAction) {
                    UpdateProfileAction.EditMyContestant -> R.string.just_a_few_more_things
                    UpdateProfileAction.EditContestant -> R.string.edit_drarolio
                    UpdateProfileAction.AddContestant -> R.string.add_new_user
                    UpdateProfileAction.AddRecorder -> R.string.add_new_user
                    UpdateProfileAction.AddAdmin -> R.string.add_new_user
                    UpdateProfileAction.AddJudge -> {
                        if (args.judgeRole?.startsWithS() == true) {
                            R.string.add_new_supervisor
                        } else {
                            R.string.add_new_user
                        }
                    }

                    UpdateProfileAction.AddTeamMember -> R.string.add_new_person
                }
            }
        }
        binding.updateProfileToolbar.setTitle(getTitle())

        binding.contestantApparatusRv.adapter = contestantAdapter
        binding.contestantApparatusRv.addItemDecoration(
            DividerDecoration(
                ContextCompat.getDrawable(requireContext(), R.drawable.divider)
            )
        )
        // The phone number is required only for the judge, admin and recorder actions, the same
        // three that hide contact import.
        updateAvatarMode(
            args.profileAction in listOf(
                UpdateProfileAction.AddJudge,
                UpdateProfileAction.AddAdmin,
                UpdateProfileAction.AddRecorder
            ),
            args.profileAction == UpdateProfileAction.EditMyContestant
        )
    }

    private fun openContacts() {
        // launchWhenStarted holds the request until the view lifecycle is started, so the contacts
        // navigation does not begin while the screen is in the background.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            val currentDestinationId = findNavController().currentDestination?.id

            val teamId = args.teamId
            val profileOfDrarolioId = args.trackId
            val judgeType = args.judgeRole
            // Both edit actions open contacts in edit mode. Team members are handled as
            // contestants.
            val action = when (args.profileAction) {
                UpdateProfileAction.EditContestant,
                UpdateProfileAction.EditMyContestant -> ContactsListAction.EditContestant

                UpdateProfileAction.AddAdmin -> ContactsListAction.AddAdmin
                UpdateProfileAction.AddJudge -> ContactsListAction.AddJudge
                UpdateProfileAction.AddContestant,
                UpdateProfileAction.AddTeamMember -> ContactsListAction.AddContestant

                UpdateProfileAction.AddRecorder -> ContactsListAction.AddRecorder
            }

            val result = ContactsListFragment.requestContacts(
                this@UpdateProfileFragment,
                currentDestinationId,
                R.id.nav_contacts_list_graph,
                profileOfDrarolioId,
                teamId,
                judgeType,
                action
            )

            // A null result means no contact was returned, and the form is left unchanged.
            result?.also {
                viewModel.onContactSelected(result, false)
            }
        }
    }

    /**
     * Only these two hosts hide their upload banner while a child screen is shown; any other
     * activity is left alone.
     */
    private fun notifyHostActivity() {
        // Called from onViewCreated, where the fragment is attached, so requireActivity does not
        // throw here.
        when (val activity = requireActivity()) {
            is RecordPerformanceActivity -> activity.setVideoUploadBannerVisible(false)
            is CompetitionActivity -> activity.setVideoBannerVisible(false)
        }
    }
}
