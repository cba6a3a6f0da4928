/*
 * Shows the signed-in user's profile and offers password, legal pages, log-out and account
 * deletion actions. onCreateView inflates the binding and turns on the options menu. onViewCreated
 * then reads the stored session for the password label and wires the observers, toolbar and click
 * listeners. Every onResume asks the view model for the profile, whose LiveData feeds bindProfile.
 * The log-out cell's listener is replaced each time the upload banner list changes, and actual
 * logout is left to the host activity.
 */
package com.lanrenor.platinumleague.profile

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.webkit.URLUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.setupWithNavController
import app.attrs.AppFragmentComponent
import home.HiltFragment
import com.lanrenor.common.mvvm.ui.BaseActivity
import com.lanrenor.platinumleague.model.MyProfile
import com.lanrenor.platinumleague.model.enums.Role
import com.lanrenor.utils.loadUrl
import com.lanrenor.utils.setVisible
import com.elevien.R
import com.user.sdk.events.ScreenName
import app.ui.binding.UserProfileBinding2
import app.common.util.EventObserver
import app.ui.DialogHelper
import javax.inject.Inject
import result.Result2
import result.handleResult
import app.ui.callback.UiCallbacks
import app.session.SharedPreferencesSession
import videoupload.banner.UploadManager

@ScreenName(name = "My Profile")
class UserProfileFragment : HiltFragment() {

    /**
     * session and uploadManager are lateinit and read from onViewCreated on, so this injection
     * must have run before then.
     */
    override fun inject(component: AppFragmentComponent) = component.injectUserProfile(this)

    private val viewModel by viewModels<UserProfileViewModel>()
    @Inject
    lateinit var session: SharedPreferencesSession
    @Inject
    lateinit var uploadManager: UploadManager
    /**
     * Assigned in onCreateView, so touching it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: UserProfileBinding2

    override fun getScreenName(): String = "My Profile"

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The label is read once per view creation from the stored user, not refreshed in
        // onResume.
        updatePasswordLabel()

        observeViewModel()
        setupToolbar()
        setupListeners()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Reconfigures the edit item already in the menu: it is shown, titled, enabled and routed
        // to onEditMenuItemClick.
        menu.findItem(R.id.edit).apply {
            isVisible = true
            title = getString(R.string.edit)
            isEnabled = true
            setOnMenuItemClickListener(::onEditMenuItemClick)
        }

        super.onCreateOptionsMenu(menu, inflater)
    }

    private fun onEditMenuItemClick(@Suppress("UNUSED_PARAMETER") item: MenuItem): Boolean {
        findNavController().navigate(R.id.openEditUserProfile)
        // Returning true marks the click as consumed.
        return true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = UserProfileBinding2.inflate(layoutInflater, container, false)
        // Without this, onCreateOptionsMenu is not called and the edit item is never set up.
        setHasOptionsMenu(true)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Refetching on every resume makes changes made on the edit screen appear on return.
        viewModel.getUserProfile()
    }

    private fun setupListeners() {

        binding.loginOnWeb.loginOnWebButton.setOnClickListener { navigateToRoleSelection() }

        // The same destination serves both "set" and "change", whichever label updatePasswordLabel
        // chose.
        binding.cellPassword.clickListener = {
            ProfileNavigation.openSetPassword().let(findNavController()::navigate)
        }

        binding.cellPrivacyPolicy.clickListener = {
            "https://app.example/privacy-policy".let(::launchUrl)
        }

        binding.cellTermsOfService.clickListener = {
            "https://app.example/terms-of-use".let(::launchUrl)
        }

        // This is only the starting handler, since the upload banner observer overwrites it.
        binding.cellLogOut.clickListener = { logout() }

        // Deletion runs only from the confirm button; cancel does nothing.
        binding.cellDeleteAccount.clickListener = {
            DialogHelper.showAlertDialog(
                context = requireContext(),
                bodyText = getString(R.string.dialog_delete_account_description),
                title = getString(R.string.dialog_delete_account_title),
                buttonConfirmText = getString(R.string.dialog_delete_account_confirm_button),
                buttonCancelText = getString(R.string.dialog_delete_account_cancle_button),
                confirmCallback = { deleteAccount() },
                cancelCallback = {},
            ).show()
        }
    }

    private fun setupToolbar() {
        binding.userProfileToolbar.setupWithNavController(findNavController())

        (requireActivity() as? BaseActivity)?.run {
            setSupportActionBar(binding.userProfileToolbar)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_back_button)
        }
    }

    private fun bindProfile(profile: MyProfile) {

        with(binding.tvUserFullName) {
            // The row shows if either part is non-empty, for example firstName "Ana" with a null
            // lastName.
            setVisible(!profile.firstName.isNullOrEmpty() || !profile.lastName.isNullOrEmpty())
            text = getString(
                R.string.user_profile_first_last_name,
                profile.firstName,
                profile.lastName
            )
        }

        with(binding.tvCountryValue) { text = profile.countryName }

        with(binding.tvPhoneNumberValue) { text = profile.fullPhoneNumber }

        with(binding.ivDrarolio) {
            loadUrl(
                url = profile.avatarURI,
                circle = true,
                placeholder = R.drawable.ic_avatar_placeholder
            )
        }

        with(binding.lblAppVersion) {
            // The version shown is this fixed value formatted into the resource string.
            text = getString(R.string.app_version_s, "3.87.1")
        }
    }

    private fun updatePasswordLabel() {
        // A null user or null flag counts as false, which gives the "change password" label.
        val isSetPassword = session.loadUser()?.mustSetPassword == true
        binding.cellPassword.label =
            if (isSetPassword) getString(R.string.profile_set_password)
            else getString(R.string.profile_change_password)
    }

    private fun launchUrl(url: String) {
        val context = requireContext()
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))

        // Only http and https URLs are opened; any other string is ignored without feedback.
        if (URLUtil.isNetworkUrl(url)) {
            context.startActivity(intent)
        }
    }

    private fun deleteAccount() {
        // Collection pauses while the fragment is below STARTED. A null flow from deleteAccount
        // means nothing is collected, and only a successful result triggers logout.
        lifecycleScope.launchWhenStarted {
            viewModel.deleteAccount()?.collect { result ->
                (result as Result2<*>).handleResult(this@UserProfileFragment, onSuccess = { logout() })
            }
        }
    }

    /** Logging out is the host activity's. */
    private fun logout() = (activity as? UiCallbacks)?.onLogout()

    private fun navigateToRoleSelection() {
        // Sends the user to QR scanning with Role.Other preselected.
        ProfileNavigation.openScanQrCode(Role.Other)
            .let(findNavController()::navigate)
    }

    /**
     * Reached only through the banner observer when uploads are pending; confirming logs out
     * anyway.
     */
    private fun showLogoutDialog() {
        DialogHelper.showAlertDialog(
            context = requireContext(),
            bodyText = getString(R.string.video_upload_on_logout_desc),
            title = getString(R.string.video_upload_on_logout_title),
            buttonConfirmText = getString(R.string.video_upload_on_logout_btn),
            buttonCancelText = getString(R.string.video_upload_on_logout_cancel_btn),
            confirmCallback = {
                logout()
            },
            cancelCallback = {},
        ).show()
    }

    private fun observeViewModel() {
        // Each result from liveData goes through handleResult with this fragment as the host.
        viewModel.liveData.observe(viewLifecycleOwner, EventObserver { result ->
            result.handleResult(this)
        })

        // Null profiles are skipped, so the last bound values stay on screen.
        viewModel.profile.observe(viewLifecycleOwner) { profile ->
            profile?.also(::bindProfile)
        }

        // With uploads still pending, logging out asks for confirmation first
        uploadManager.observeBanners().observe(viewLifecycleOwner){ videos ->
            if (videos.isEmpty()){
                // An empty list restores direct logout with no dialog.
                binding.cellLogOut.clickListener = {
                    logout()
                }
            }else{
                binding.cellLogOut.clickListener = {
                        showLogoutDialog()
                }
            }
        }

    }
}
