/*
 * Runs the profile edit screen. Name and country edits are pushed into EditUserViewModel, and its
 * profile and country LiveData fill the form back in. The save button is enabled only while the
 * view model reports a non-blank name. Tapping save observes a save result that toggles a progress
 * indicator, closes the screen on success or shows the error message. An image picked through the
 * avatar view arrives as a Uri via resultCallback and is handed to the view model.
 */
package com.lanrenor.platinumleague.profile.edit

import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import app.judge.setTextIfChanged
import com.lanrenor.common.mvvm.ui.BaseActivity
import com.lanrenor.platinumleague.model.MyProfile
import com.lanrenor.platinumleague.views.ChangeAvatarView
import com.lanrenor.utils.setVisible
import com.elevien.R
import com.user.sdk.events.ScreenName
import androidx.navigation.ui.setupWithNavController
import app.ui.binding.FragmentEditUserBinding
import app.common.util.EventObserver
import result.handleResult
import app.avatar.HiltInjectedFragment

@ScreenName(name = "Edit Profile")
class EditUserFragment : HiltInjectedFragment() {

    private lateinit var binding: FragmentEditUserBinding
    private val viewModel by viewModels<EditUserViewModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentEditUserBinding.inflate(layoutInflater, container, false)
        // Without this, onCreateOptionsMenu would not be called, and the edit item would stay
        // visible.
        setHasOptionsMenu(true)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Listeners are attached before the observers, so text that bindProfile writes into the
        // inputs also runs the watchers, which copy it back into the view model.
        setupToolbar()
        setupListeners()
        observeViewModel()
        setupAvatarView()
    }

    /**
     * Returns the same name as the ScreenName annotation on the class.
     */
    override fun getScreenName(): String = "Edit Profile"

    private fun observeViewModel() {
        viewModel.liveData.observe(viewLifecycleOwner, EventObserver { result ->
            result.handleResult(this)
        })
        viewModel.getProfileLiveData().observe(viewLifecycleOwner, Observer { profile ->
            if (profile == null) return@Observer
            bindProfile(profile = profile)
            // The button is recomputed after binding because loaded names can change whether a
            // non-blank name exists.
            updateSaveButton()
        })
        viewModel.getCountryLiveData().observe(viewLifecycleOwner, Observer { country ->
            if (country == null) return@Observer
            binding.userProfileInfo.countryPicker.country = country
            updateSaveButton()
        })
    }

    private fun setupAvatarView() {
        binding.userProfileInfo.avatar.setMode(ChangeAvatarView.Mode.Outlined)
    }

    private fun setupListeners() {
        binding.saveActionButton.setOnClickListener { saveEditUser() }
        binding.userProfileInfo.firstNameInput.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                // A null Editable is stored as an empty string, so the view model never receives
                // null.
                viewModel.setFirstName(s?.toString().orEmpty())
                updateSaveButton()
            }
        })
        binding.userProfileInfo.lastNameInput.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                viewModel.setLastName(s?.toString().orEmpty())
                updateSaveButton()
            }
        })
        binding.userProfileInfo.countryPicker.onCountryChangeListener = { country ->
            viewModel.setCountry(country)
        }
        binding.userProfileInfo.avatar.changeAvatar = {
            launchGallery()
        }
        // The callback takes the picked image Uri, passed in as it, and forwards it to the view
        // model.
        resultCallback = { changeAvatarAction(it) }
    }

    private fun updateSaveButton() {
        // The state comes from the view model rather than from the input fields, so it follows
        // whatever names the view model holds.
        binding.saveActionButton.isEnabled = viewModel.hasNonBlankName()
    }

    private fun bindProfile(profile: MyProfile) {
        binding.userProfileInfo.avatar.setAvatar(profile.avatarURI)
        binding.userProfileInfo.firstNameInput.setTextIfChanged(profile.firstName)
        binding.userProfileInfo.lastNameInput.setTextIfChanged(profile.lastName)
    }

    private fun saveEditUser() {
        // startLoading(true) hides the save button and shows the toolbar spinner, and
        // startLoading(false) reverses both.
        viewModel.getSaveResult().observe(viewLifecycleOwner) { result ->
            result.handleResult(
                this,
                startLoading = { binding.saveActionButton.setVisible(!it); binding.toolbarProgressCircle.setVisible(it) },
                onSuccess = { closeScreen() },
                onError = { showMessage(it.message.orEmpty()) }
            )
        }
    }

    private fun changeAvatarAction(imageUri: Uri) {
        viewModel.setAvatarUri(imageUri)
    }

    private fun setupToolbar() {
        // The nav controller handles up navigation. The toolbar is set as the support action bar
        // with a close icon only when the host is a BaseActivity.
        binding.editProfileToolbar.setupWithNavController(findNavController())
        (requireActivity() as? BaseActivity)?.let {
            it.setSupportActionBar(binding.editProfileToolbar)
            it.supportActionBar?.setDisplayHomeAsUpEnabled(true)
            it.supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_close_primary)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // The edit action makes no sense on this screen, so it is hidden here.
        menu.findItem(R.id.edit).setVisible(false)
        super.onCreateOptionsMenu(menu, inflater)
    }

    private fun closeScreen() {
        onPrepareActivity()
        // Navigates up to the previous destination after a successful save.
        findNavController().navigateUp()
    }
}
