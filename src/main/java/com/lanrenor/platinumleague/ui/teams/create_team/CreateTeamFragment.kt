/*
 * Shows a single-field form for naming a new team and leaves the form logic to
 * CreateTeamViewModel. Text edits go to the view model through onNameChanged. The view model
 * publishes a CreateTeamFormData, which this fragment renders back into the field and into the
 * save button's enabled state. Tapping save calls createTeam. A successful creation arrives as a
 * one-shot event on createResult and navigates to the add-members screen with the new tournament
 * team id and the event id. Views are wired in onViewCreated before the observers are attached,
 * and every observer is tied to the view lifecycle.
 */
package com.lanrenor.platinumleague.ui.teams.create_team

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.setupWithNavController
import result.handleResult
import app.common.util.EventObserver
import app.judge.setTextIfChanged
import app.teamform.CreateTeamFormData
import app.ui.TextWatcherAdapter
import com.lanrenor.common.mvvm.ui.BaseFragment
import home.HiltFragment
import app.attrs.AppFragmentComponent
import app.ui.binding.CreateTeamBinding
import com.lanrenor.common.mvvm.ui.BaseActivity
import com.lanrenor.platinumleague.model.api.response.CreateTeamResponse
import com.lanrenor.utils.showKeyboard
import com.elevien.R
import com.user.sdk.events.ScreenName

@ScreenName(name = "Create Team")
class CreateTeamFragment : HiltFragment() {

  override fun inject(component: AppFragmentComponent) = component.injectCreateTeam(this)

  private val viewModel: CreateTeamViewModel by viewModels()
  private lateinit var binding: CreateTeamBinding

  override fun getScreenName(): String {
    return "Create Team"
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View {
    binding = CreateTeamBinding.inflate(layoutInflater, container, false)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    setupViews()
    setupTextWatcher()
    observeViewModel()
  }

  private fun observeViewModel() = with(viewModel) {
    liveData.observe(viewLifecycleOwner, EventObserver { it.handleResult(this@CreateTeamFragment) })
    state.observe(viewLifecycleOwner) { updateUi(it) }
    createResult.observe(viewLifecycleOwner, EventObserver { navigateToAddMembers(it) })
  }

  private fun navigateToAddMembers(it: CreateTeamResponse) {
    // tournamentTeamId comes from the server response, while eventId is the one this screen was
    // opened with.
    findNavController().navigate(CreateTeamFragmentDirections.create(it.tournamentTeamId, viewModel.eventId))
  }

  private fun updateUi(formData: CreateTeamFormData) = with(binding) {
    // A state update comes back here after every keystroke. setTextIfChanged is used instead of
    // plain setText, which would fire onTextChanged again and re-enter onNameChanged.
    eventNameEt.setTextIfChanged(formData.name)
    saveTeamBtn.isEnabled = formData.canSave
  }

  private fun setupTextWatcher() {
    binding.eventNameEt.addTextChangedListener(object : TextWatcherAdapter() {
      override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // A null CharSequence is sent as an empty name, which updateValidity treats as blank, so
        // save is disabled.
        viewModel.onNameChanged(s?.toString() ?: "")
      }
    })
  }

  private fun setupToolbar() {
    binding.manageEventToolbar.also { toolbar ->
      toolbar.setupWithNavController(findNavController())
      with(requireActivity()) {
        // The action bar is set only when the hosting activity is a BaseActivity; otherwise only
        // the nav-controller wiring above applies.
        if (this is BaseActivity) {
          setSupportActionBar(binding.manageEventToolbar)
          supportActionBar?.setDisplayHomeAsUpEnabled(true)
          supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_back_button)
        }
      }
    }
  }

  private fun setupViews() = with(binding) {
    setupToolbar()
    eventNameEt.requestFocus()
    eventNameEt.showKeyboard()

    saveTeamBtn.setOnClickListener {
      viewModel.createTeam()
    }
  }
}
