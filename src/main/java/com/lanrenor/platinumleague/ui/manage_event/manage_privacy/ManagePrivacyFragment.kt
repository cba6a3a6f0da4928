/*
 * Lets the user switch an event between private and public and save that choice. The view is
 * inflated in onCreateView. onViewCreated then sets up the toolbar, wires the two privacy cards to
 * the view model's selectPrivacy and subscribes to the view model's LiveData. The details stream
 * decides which card looks selected and whether the cards can be used, privacyChanged turns the
 * Save item on or off, and a true saveResult closes the screen. Save opens a confirmation dialog
 * for the selected type, and that dialog is given viewModel.savePrivacy as its callback.
 */
package com.lanrenor.platinumleague.ui.manage_event.manage_privacy

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.common.util.EventObserver
import app.session.SharedPreferencesSession
import app.ui.DialogHelper
import com.lanrenor.common.mvvm.ui.BaseFragment
import app.ui.binding.ManagePrivacyBinding
import androidx.navigation.ui.setupWithNavController
import result.handleResult
import com.lanrenor.common.mvvm.ui.BaseActivity
import com.lanrenor.platinumleague.shared.feature.home.repository.model.PrivacyType
import com.lanrenor.utils.setGone
import com.lanrenor.utils.setVisible
import com.lanrenor.utils.setVisibleOrDefault
import com.elevien.R
import com.user.sdk.events.ScreenName
import javax.inject.Inject

@ScreenName(name = "Manage Privacy")
class ManagePrivacyFragment : BaseFragment() {

    /**
     * Assigned only in onCreateView, so every method that reads it must run after the view exists.
     */
    private lateinit var binding: ManagePrivacyBinding

    /**
     * Stores the dismissed flag for the private-setting info, so the info stays hidden on later
     * visits.
     */
    @Inject
    lateinit var session: SharedPreferencesSession

    /**
     * Stays null until onCreateOptionsMenu runs. The privacyChanged observer uses a safe call, so
     * a change that comes before the menu exists is covered by the enabled state the item gets
     * when it is created.
     */
    private var saveMenuItem: MenuItem? = null

    override fun getScreenName() = "Manage Privacy"

    private val viewModel: ManagePrivacyViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, onCreateOptionsMenu is never called and the screen has no Save item.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Save starts enabled only for a pending change and is then switched on or off by the
        // privacyChanged observer, so an unchanged selection cannot be saved.
        saveMenuItem = menu.add(R.string.save)
            .setEnabled(viewModel.privacyChanged.value == true)
            .setOnMenuItemClickListener(this::onSaveMenuItemClick)
            .also { it?.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS) }
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The container is passed only for layout parameters; with false, the fragment manager
        // attaches the root later.
        binding = ManagePrivacyBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initViews()
        setupListeners()
        observeViewModel()
    }

    /**
     * Each option has a selected marker and a plain icon, and only one of the two is visible. For
     * Private, the private marker and the public plain icon are shown and the other two are
     * hidden. Any type other than Private is drawn as public.
     */
    private fun updatePrivacyIcons(type: PrivacyType) {
        val isPrivate = type == PrivacyType.Private
        binding.privacySwitcher.ivPrivacyPrivateSelected.setVisibleOrDefault(isPrivate)
        binding.privacySwitcher.ivIconPrivacyPrivate.setVisibleOrDefault(!isPrivate)
        binding.privacySwitcher.ivPrivacyPublicSelected.setVisibleOrDefault(!isPrivate)
        binding.privacySwitcher.ivIconPrivacyPublic.setVisibleOrDefault(isPrivate)
        // The private-setting info is shown only for private events until the user dismisses it
        binding.divPrivateSetting.setVisible(
            !(!isPrivate || session.isFlagSet("manage_privacy_is_private_tournament_setting_info_dismissed"))
        )
    }

    private fun setupListeners() {
        with(binding) {
            // A click only records the selection in the view model; nothing is saved until Save is
            // pressed.
            privacySwitcher.cvPrivacyPrivate.setOnClickListener(::onPrivacyPrivateClick)
            privacySwitcher.cvPrivacyPublic.setOnClickListener(::onPrivacyPublicClick)

            divPrivateSetting.onDismissListener = {
                session.setFlag("manage_privacy_is_private_tournament_setting_info_dismissed", true)
                binding.divPrivateSetting.setGone()
            }
        }
    }

    private fun onPrivacyPrivateClick(v: View) {
        viewModel.selectPrivacy(PrivacyType.Private)
    }

    private fun onPrivacyPublicClick(v: View) {
        viewModel.selectPrivacy(PrivacyType.Public)
    }

    private fun setupToolbar() {
        binding.manageEventToolbar.setupWithNavController(findNavController())
        (requireActivity() as? BaseActivity)?.run {
            setSupportActionBar(binding.manageEventToolbar)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_back_button)
        }
    }

    private fun initViews() {
        setupToolbar()
    }

    /**
     * Returns true so the click counts as handled.
     */
    private fun onSaveMenuItemClick(item: MenuItem): Boolean {
        savePrivacy()
        return true
    }

    private fun onPrivacySaveSuccess() {
        showMessage(R.string.privacy_updated)

        // Returns to the previous destination once the update message is shown.
        findNavController().navigateUp()
    }

    private fun savePrivacy() {
        // If selectedPrivacy is neither Private nor Public, no dialog opens and nothing is saved.
        if (viewModel.selectedPrivacy == PrivacyType.Private) {
            DialogHelper.showAlertDialog(
                requireContext(),
                getString(R.string.switch_privacy_to_private_title),
                getString(R.string.switch_privacy_to_private_info),
                getString(R.string.confirm),
                getString(R.string.cancel),
                { viewModel.savePrivacy() }
            ).show()
        } else if (viewModel.selectedPrivacy == PrivacyType.Public) {
            DialogHelper.showAlertDialog(
                requireContext(),
                getString(R.string.switch_privacy_to_public_title),
                getString(R.string.switch_privacy_to_public_info),
                getString(R.string.confirm),
                getString(R.string.cancel),
                { viewModel.savePrivacy() }
            ).show()
        }
    }

    /**
     * Disabled cards ignore clicks and are drawn at half opacity, so locked privacy looks
     * inactive.
     */
    private fun updateEditState(canEdit: Boolean) {
        binding.privacySwitcher.cvPrivacyPrivate.isEnabled = canEdit
        binding.privacySwitcher.cvPrivacyPublic.isEnabled = canEdit
        binding.privacySwitcher.cvPrivacyPrivate.alpha = if (canEdit) 1f else 0.5f
        binding.privacySwitcher.cvPrivacyPublic.alpha = if (canEdit) 1f else 0.5f
    }

    private fun observeViewModel() {
        // Each result emitted here is passed to handleResult together with this fragment.
        viewModel.liveData.observe(this.viewLifecycleOwner, EventObserver {
            it.handleResult(this@ManagePrivacyFragment)
        })

        viewModel.details.observe(this.viewLifecycleOwner) {
            // A null details value leaves the cards as they are.
            it ?: return@observe
            updateEditState(it.canEditTournamentPrivacy)

            updatePrivacyIcons(it.privacyType)
        }

        viewModel.privacyChanged.observe(this.viewLifecycleOwner) { changed ->
            saveMenuItem?.isEnabled = changed == true
        }

        viewModel.saveResult.observe(this.viewLifecycleOwner, EventObserver {
            // A false result does nothing here, and the screen stays open.
            if (it) onPrivacySaveSuccess()
        })
    }
}
