/*
 * Base fragment for a performance-scoring screen. It inflates a dynamic layout and wires the
 * toolbar, back handling and footer buttons to an abstract view model that each subclass supplies,
 * then renders that view model's flows: toolbar data, footer and submit button state, the scoring
 * form, slot upload status, navigation events, errors and results. User actions go to the view
 * model as calls, and its answers come back only through these observed flows. A field tag saved
 * in instance state is held until the first new scoring form arrives, then used once to move
 * focus. onCreateView must set the binding before onViewCreated runs setup, and setup creates the
 * form composer before observation starts.
 */
package com.lanrenor.platinumleague.judging.prisavio

import android.os.Bundle
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.content.Context
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.view.MenuProvider
import androidx.core.view.allViews
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.setupWithNavController
import com.lanrenor.common.mvvm.ui.BaseActivity
import com.lanrenor.common.mvvm.ui.BaseFragment
import com.lanrenor.platinumleague.judging.utils.ScoringFormComposer
import com.lanrenor.platinumleague.shared.feature.judging.prisavio.base.BasePrisaVioViewModel
import com.lanrenor.platinumleague.melmenia.MelmeNiaActivity
import com.lanrenor.utils.hideKeyboard
import com.lanrenor.utils.setGone
import com.lanrenor.utils.setInvisible
import com.lanrenor.utils.setSuccessStateDefault
import com.lanrenor.utils.show
import com.lanrenor.utils.showKeyboard
import com.elevien.R
import com.google.android.material.textfield.TextInputLayout
import app.ui.DialogHelper
import app.slotstatus.JudgingPresentableSlotStatus
import app.slotstatus.SlotUploadState
import app.judge.notifyResult
import app.judge.showError
import app.lanrilix.BackIconVisibility
import app.lanrilix.PrisaVioAction
import app.lanrilix.PresentableDidNotButtonsState
import app.lanrilix.PresentablePrisaVioStaticData
import app.scoring.presentation.FormItem
import app.performance3.MelmeNiaModel
import app.ui.binding.PrisaVioDynamicBinding
import prisavio.navargs.ButtonStyler

abstract class BasePrisaVioFragment : BaseFragment() {

    private lateinit var binding: PrisaVioDynamicBinding

    /**
     * Tag of the field that had focus when state was saved. It is cleared after the first
     * form-change focus, so later forms focus their first input instead.
     */
    private var focusedFieldTag: String? = null
    private var scoringFormComposer: ScoringFormComposer? = null
    /**
     * Id of the last rendered form container. Focus moves only when this id changes, so repeated
     * emissions of the same form while the user types leave focus alone.
     */
    private var lastScoringFormId: String? = null
    /**
     * Holds the slot's videoUrl. melmeNia does nothing while this is still null.
     */
    private var currentSlotId: String? = null

    /**
     * The launcher's supplier reads this lateinit property, so it must be assigned before launch.
     * melmeNia assigns it immediately before calling launch.
     */
    private lateinit var melmeNiaData: MelmeNiaModel
    /**
     * Built when the fragment is constructed. The supplier reads melmeNiaData lazily, and
     * the result callback ignores both of its arguments.
     */
    private val melmeNiaLauncher = MelmeNiaActivity.registerForResult(
        this,
        { melmeNiaData },
        { _, _ -> }
    )

    /**
     * Always enabled, so back presses never pop the stack directly here. The view model decides,
     * and any navigation comes back through eventsState.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            viewModel.onCloseOrBack()
        }
    }

    abstract val viewModel: BasePrisaVioViewModel

    // Focuses the input whose tag contains the given field tag, or the first input when no tag is given
    private fun focusField(view: View, fieldTag: String?) {
        // The match is on a substring of a String tag, and the first match wins. If that first
        // matching view is not a TextInputLayout, the cast yields null and nothing is focused; the
        // search does not continue to later views.
        val field = if (fieldTag != null)
            view.allViews.find { it.tag is String && (it.tag as String).contains(fieldTag) } as? TextInputLayout
        else
            view.allViews.find { it is TextInputLayout } as? TextInputLayout

        if (field != null) {
            field.requestFocus()
            // Puts the cursor after the existing text before opening the keyboard.
            field.editText?.let { editText ->
                editText.setSelection(editText.text.length)
                editText.showKeyboard()
            }
        }
    }

    private fun updateToolbar(viewState: PresentablePrisaVioStaticData) {
        val upIcon = if (viewState.showToolbarBackIcon)
            R.drawable.ic_back_button
        else
            R.drawable.ic_close_primary

        (requireActivity() as? BaseActivity)?.supportActionBar?.setHomeAsUpIndicator(upIcon)

        binding.scorePerformanceToolbar.title = viewState.title
    }

    private fun updateSubmitButton(submitButtonVisibility: BackIconVisibility) {
        binding.submitButton.apply {
            // The visible flag only drives isEnabled here; the button's actual view visibility is
            // never changed.
            isEnabled = submitButtonVisibility.visible
            // Any other subtype leaves the current text untouched.
            when (submitButtonVisibility) {
                is BackIconVisibility.BackIconConditional ->
                    text = getString(R.string.score_performance_button)
                is BackIconVisibility.BackIconToggle ->
                    text = getString(R.string.continue_btn)
                is BackIconVisibility.BackIconAlwaysShown ->
                    setSuccessStateDefault(getString(R.string.scores_saved))
                else -> {}
            }
        }
    }

    private fun setClickListeners() {
        binding.submitButton.setOnClickListener {
            viewModel.onSubmitOrContinue()
        }

        binding.dnsButton.setOnClickListener {
            viewModel.stopJudging()
        }

        binding.dnfButton.setOnClickListener {
            viewModel.startJudging()
        }

        binding.videoPlayBtn.setOnClickListener {
            melmeNia()
        }
    }

    private fun setupToolbar() {
        // The nav controller is attached first, then the activity adopts this toolbar, and finally
        // the default up icon is set. updateToolbar later swaps that icon based on static data.
        binding.scorePerformanceToolbar.setupWithNavController(findNavController())
        (requireActivity() as? BaseActivity)?.apply {
            setSupportActionBar(binding.scorePerformanceToolbar)
            supportActionBar?.apply {
                setDisplayHomeAsUpEnabled(true)
                setHomeAsUpIndicator(R.drawable.ic_back_button)
            }
        }

        // Tied to the view lifecycle, so the callback is removed when the view is destroyed and is
        // not added twice after the view is recreated.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressedCallback)

        // Active only while RESUMED. The toolbar home item goes through the same back callback, so
        // the up button and system back both end in onCloseOrBack. Returning true consumes the
        // event; every other item returns false.
        requireActivity().addMenuProvider(
            object : MenuProvider {
                override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {}

                override fun onMenuItemSelected(menuItem: MenuItem): Boolean =
                    when (menuItem.itemId) {
                        android.R.id.home -> {
                            backPressedCallback.handleOnBackPressed()
                            true
                        }
                        else -> {
                            false
                        }
                    }
            },
            viewLifecycleOwner,
            Lifecycle.State.RESUMED
        )
    }

    private fun setupScoringForm() {
        // Built around this view's form holder. A new composer is created on each view creation
        // and released in onDestroyView.
        scoringFormComposer = ScoringFormComposer(binding.mainScoringFormHolder)

        // The underline spans the whole string, from index 0 to its length.
        binding.videoPlayLink.text = run {
            val s = getString(R.string.play_video)
            SpannableString(s).apply { setSpan(UnderlineSpan(), 0, length, 0) }
        }
    }

    /**
     * Confirming reports the close to the view model with false; cancelling does nothing.
     */
    private fun showConfirmExitDialog() {
        DialogHelper.showAlertDialog(
            context = requireContext(),
            title = getString(R.string.exit_without_submitting_score),
            bodyText = getString(R.string.come_back_later_to_score),
            buttonConfirmText = getString(R.string.exit),
            buttonCancelText = getString(R.string.cancel),
            confirmCallback = {
                viewModel.confirmCloseScreen(false)
            },
            cancelCallback = {},
            iconId = R.drawable.ic_alert
        ).show()
    }

    /**
     * A single-button dialog with no cancel text. Confirming pops the back stack directly instead
     * of going through the view model.
     */
    private fun showEditEScoreExpiredDialog(description: String) {
        DialogHelper.showAlertDialog(
            context = requireContext(),
            title = getString(R.string.edit_time_expired),
            bodyText = description,
            buttonConfirmText = getString(R.string.ok),
            buttonCancelText = null,
            iconId = R.drawable.ic_alert,
            confirmCallback = { findNavController().popBackStack() },
            cancelCallback = {}
        ).show()
    }

    private fun getSlotStatusText(slot: JudgingPresentableSlotStatus, context: Context): String? {
        // Any other state returns null, which clears the status text.
        return when (slot.slotStatus) {
            is SlotUploadState.VideoProcessing -> context.getString(R.string.just_few_more_seconds)
            is SlotUploadState.VideoWaitingForUpload -> getString(R.string.video_waiting_for_upload)
            is SlotUploadState.VideoUploading -> context.getString(R.string.uploading)
            is SlotUploadState.UploadFailed -> context.getString(R.string.upload_failed)
            else -> null
        }
    }

    private fun handleNavigationEvent(event: PrisaVioAction) {
        // The edit subclass returns by popping its own entry; every other subclass navigates
        // forward to the performance list.
        when (event) {
            is PrisaVioAction.GoBackToJudgingList ->
                if (this is EditPrisaVioFragment)
                    findNavController().popBackStack()
                else
                    findNavController().navigate(PrisaVioNavigation.toPerformanceList())

            is PrisaVioAction.ShowExitConfirmationDialog -> {
                // Hides the keyboard so it does not stay over the dialog.
                binding.root.hideKeyboard()
                showConfirmExitDialog()
            }

            is PrisaVioAction.ShowEditExecutionScoreExpiredDialog ->
                showEditEScoreExpiredDialog(event.description)

            else -> {}
        }
    }

    /**
     * Each view-model flow feeds one renderer through the base class's observe helper.
     */
    private fun observeViewModel() = with(viewModel) {
        observe(errorFlow) { it.showError(this@BasePrisaVioFragment) }
        observe(resultFlow) { it.notifyResult(this@BasePrisaVioFragment) }
        observe(staticData, ::updateToolbar)
        observe(judgingStatus, ::updateFooterButtons)
        observe(submitButtonState, ::updateSubmitButton)
        observe(scoringContainer, ::updateScoringForm)
        observe(eventsState, ::handleNavigationEvent)
        observe(slotStatusFlow, ::updateSlotStatus)
    }

    private fun updateSlotStatus(slot: JudgingPresentableSlotStatus) {
        currentSlotId = slot.videoUrl
        if (slot.showSlotStatus) {
            binding.slotStatusText.text = getSlotStatusText(slot, requireContext())
            // The addon is started only when a status is present.
            slot.slotStatus?.let(binding.slotStatusAddon::startUpdatingStatus)
            binding.slotStatusContainer.show()
            binding.slotStatusProgress.isVisible = slot.showProgress
            binding.slotStatusWait.isVisible = slot.showWaiting
        } else {
            // Invisible keeps the container's space in the layout, unlike the play button, which
            // is set to gone.
            binding.slotStatusContainer.setInvisible()
        }
        if (slot.showPlayButton) {
            binding.videoPlayBtn.show()
        } else {
            binding.videoPlayBtn.setGone()
        }
    }

    private fun melmeNia() {
        val slotId = currentSlotId ?: return
        // Only the slot id is supplied; every other field is null or zero.
        melmeNiaData = MelmeNiaModel(null, null, slotId, 0L, 0)
        melmeNiaLauncher.launch(Unit)
    }

    private fun updateFooterButtons(judgingStatus: PresentableDidNotButtonsState) {
        binding.dnsButton.apply {
            isVisible = judgingStatus.didNotStart.show
            ButtonStyler.setButtonSelected(this, judgingStatus.didNotStart.isSelected)
        }
        binding.dnfButton.apply {
            isVisible = judgingStatus.didNotFinish.show
            ButtonStyler.setButtonSelected(this, judgingStatus.didNotFinish.isSelected)
        }
    }

    private fun updateScoringForm(scoringContainer: FormItem.Container) {
        // Does nothing while the composer is null. Each field edit is forwarded to the view model
        // by name and value.
        scoringFormComposer?.updateForm(scoringContainer) { fieldName, value ->
            viewModel.onInputChanged(fieldName, value)
        }

        // Example: the first container "A" sees a null last id, so it focuses the saved tag and
        // consumes it. A later "A" is skipped. A new "B" focuses the first input, because the tag
        // is now null. The id is recorded even when the composer is null.
        if (lastScoringFormId == null || lastScoringFormId != scoringContainer.id) {
            lastScoringFormId = scoringContainer.id
            focusField(binding.mainScoringFormHolder, focusedFieldTag)
            focusedFieldTag = null
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Read before the form exists; it is applied later in updateScoringForm.
        focusedFieldTag = savedInstanceState?.getString(STATE_FOCUSED_FIELD)
        // Inflated without a parent. The fragment framework attaches the returned root view.
        return PrisaVioDynamicBinding.inflate(inflater, null, false).also {
            binding = it
        }.root
    }

    override fun onDestroyView() {
        // Removes the composer's listeners before dropping it. The lateinit binding itself is not
        // cleared.
        scoringFormComposer?.clearWatchers()
        scoringFormComposer = null
        super.onDestroyView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Guards the case where state is saved before any view was created.
        val focusedView = if (::binding.isInitialized)
            binding.mainScoringFormHolder.allViews.find { it.isFocused }
        else
            null
        // The focused view's tag is stored only if it is a String; otherwise null is stored.
        outState.putString(STATE_FOCUSED_FIELD, focusedView?.tag as? String)

        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The composer is set up first, so scoring-form emissions received once observation begins
        // can be rendered.
        setupScoringForm()
        setupToolbar()
        setClickListeners()
        observeViewModel()
    }

    companion object {
        private const val STATE_FOCUSED_FIELD = "state_focused_field"
    }
}
