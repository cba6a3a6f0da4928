/*
 * Runs a tap-to-deduct judging screen: four buttons send a ScoreLevel to the view model, briefly
 * flash the screen toward a color and vibrate harder and longer for bigger deductions. The view
 * model answers through flows of errors, results, a title, score state and commands, and
 * onViewCreated subscribes to all of them after the toolbar, menu and click listeners are set up.
 * Score state redraws the total and the timeline markers, while commands either show the exit
 * dialog or navigate away. The binding must be inflated in onCreateView before any of this runs.
 */
package com.lanrenor.platinumleague.judging.tapdeduction

import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.view.MenuHost
import androidx.core.view.MenuProvider
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.ui.binding.DeductionOnTapFragmentBinding
import com.lanrenor.common.mvvm.ui.BaseActivity
import com.lanrenor.platinumleague.shared.feature.judging.realtimededuction.RealtimeDeductionAction
import com.lanrenor.platinumleague.views.JudgingTimelineView
import com.lanrenor.utils.getActivityColor
import com.lanrenor.utils.getContextColor
import com.elevien.R
import com.user.sdk.events.ScreenName
import app.deduction.injection.DeductionOnTapFragmentArgs
import app.deduction.injection.HiltDeductionFragment
import app.ui.DialogHelper
import app.judge.notifyResult
import app.judge.showError
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import scoring.model.SlotHeader
import scoring.model.RealtimeDeductionWithoutVideoState
import scoring.model.ScoreLevel
import scoring.model.TournamentViewModelBase
import app.session.SharedPreferencesSession
import timeline.mapper.TimelineMapper.toScoreMarker
import androidx.navigation.ui.setupWithNavController
import java.util.Locale

@ScreenName(name = "Deduction On Tap")
class DeductionOnTapFragment :
    HiltDeductionFragment() {

    private val screenTitle = "Deduction On Tap"

    override fun getScreenName(): String = screenTitle

    lateinit var sharedPreferencesSession: SharedPreferencesSession

    private val navArgs by navArgs<DeductionOnTapFragmentArgs>()
    /**
     * Resolved by Koin on first access, with the contestant slot id from the navigation arguments
     * as its parameter, so those arguments must be present by then.
     */
    private val viewModel by viewModel<TournamentViewModelBase> {
        parametersOf(navArgs.contestantSlotId)
    }

    /**
     * Enabled from creation, so back presses on this screen call viewModel.requestExit() instead of
     * popping the back stack.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            viewModel.requestExit()
        }
    }

    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: DeductionOnTapFragmentBinding
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = DeductionOnTapFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupUi()
        setupClickListeners()
        observeViewModel()
    }

    private fun handleDeductionState(event: RealtimeDeductionAction) {
        when (event) {
            is RealtimeDeductionAction.ShowExitConfirmationDialog ->
                showExitConfirmation()

            is RealtimeDeductionAction.OpenPrisaVio -> {
                // Carries both the slot id and the deduction to prefill, taken from the command
                // itself.
                findNavController().navigate(
                    PrisaVioDirections.toPrisaVio(
                        event.contestantSlotId,
                        event.prefillDeduction
                    )
                )
            }

            is RealtimeDeductionAction.GoBackToJudgingList -> {
                findNavController().navigate(PrisaVioDirections.toJudgingPerformanceList())
            }

            is RealtimeDeductionAction.GoBackToMelmeNia -> {
                findNavController().navigate(PrisaVioDirections.toMelmeNia())
            }
        }
    }

    private fun observeViewModel() {
        // Each flow is routed to exactly one handler: errors and results go to shared helpers, the
        // rest update this screen.
        collectFlow(viewModel.errorFlow) { result ->
            result.showError(this@DeductionOnTapFragment)
        }

        collectFlow(viewModel.resultFlow) { result ->
            result.notifyResult(this@DeductionOnTapFragment)
        }

        collectFlow(viewModel.getTitleFlow()) { title ->
            setToolbarTitle(title)
        }

        collectFlow(viewModel.getItemsFlow()) { message ->
            renderScoreAndTimeline(message)
        }

        collectFlow(viewModel.getCommandFlow()) { command ->
            handleDeductionState(command)
        }
    }

    private fun renderScoreAndTimeline(state: RealtimeDeductionWithoutVideoState) {
        // The number comes from string interpolation, so a total of 1.5 shows as "-1.5" and zero
        // shows as "-0.0".
        binding.scoreText.text = String.format(
            Locale.US,
            "-${state.totalDeduction}"
        )
        // Only an exact 0.0 total is greyed out; any other value, however small, uses the primary
        // text color.
        if (state.totalDeduction == 0.0) {
            binding.scoreText.setTextColor(requireContext().getContextColor(R.color.textDisabled))
        } else {
            binding.scoreText.setTextColor(requireContext().getContextColor(R.color.textPrimary))
        }

        // Every marker is converted to the timeline view's own marker type, replacing whatever
        // markers were shown before.
        binding.judgingTimeline.setMarkers(
            state.markers.map { marker ->
                marker.toScoreMarker()
            }
        )
    }

    private fun setToolbarTitle(title: SlotHeader) {
        binding.deductionOnTapToolbar.title = title.title
    }

    private fun setupClickListeners() {
        // Strength rises with the level: 50 ms at 0.1 amplitude for Score01, up to 300 ms at full
        // amplitude for Score10.
        binding.btnDeduct01.setOnClickListener {
            sendAction(ScoreLevel.Score01)
            applyThemeColor(R.color.warning)
            vibrate(50, 0.1f)
        }

        binding.btnDeduct03.setOnClickListener {
            sendAction(ScoreLevel.Score03)
            applyThemeColor(R.color.primaryColor)
            vibrate(150, 0.4f)
        }

        binding.btnDeduct05.setOnClickListener {
            sendAction(ScoreLevel.Score05)
            applyThemeColor(R.color.tOne)
            vibrate(200, 0.6f)
        }

        binding.btnDeduct10.setOnClickListener {
            sendAction(ScoreLevel.Score10)
            applyThemeColor(R.color.bgSecondaryDark)
            vibrate(300, 1.0f)
        }

        // Undo only asks the view model to refresh; the screen changes when new state arrives
        // through the items flow.
        binding.btnUndo.setOnClickListener { viewModel.refresh() }

        // Long press switches the timeline between timeline and stacked display
        binding.judgingTimeline.setOnLongClickListener {
            // Any mode other than Timeline switches back to Timeline, so repeated long presses
            // alternate between the two.
            binding.judgingTimeline.mode = when (binding.judgingTimeline.mode) {
                JudgingTimelineView.Mode.Timeline -> JudgingTimelineView.Mode.Stack
                else -> JudgingTimelineView.Mode.Timeline
            }
            // Returning true consumes the long press, so no ordinary click is delivered
            // afterwards.
            true
        }
    }

    private fun setupUi() {
        setupToolbar()
        setupMenu()
    }

    private fun setupToolbar() {
        val toolbar = binding.deductionOnTapToolbar
        // The close icon and up button are only set when the host is a BaseActivity; other hosts
        // keep just the nav-controller wiring.
        toolbar.setupWithNavController(findNavController())
        with(requireActivity()) {
            if (this is BaseActivity) {
                setSupportActionBar(toolbar)
                supportActionBar?.setDisplayHomeAsUpEnabled(true)
                supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_close_primary)
            }
        }

        // Bound to the view lifecycle, so the callback is removed when the view is destroyed and
        // added again for each new view.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            backPressedCallback
        )
    }

    /**
     * Casting the activity to MenuHost throws if the host is not one; the provider only shows its
     * menu while the view is at least RESUMED.
     */
    private fun setupMenu() {
        (requireActivity() as MenuHost).addMenuProvider(
            object : MenuProvider {
                override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                    menuInflater.inflate(R.menu.menu_deduction_on_tap, menu)
                }

                override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                    return when (menuItem.itemId) {
                        // Only the continue action is handled here; returning false for other
                        // items leaves them to other menu handlers.
                        R.id.action_continue -> {
                            viewModel.clear()
                            true
                        }

                        else -> {
                            false
                        }
                    }
                }

                override fun onMenuClosed(menu: Menu) {
                }
            },
            viewLifecycleOwner,
            Lifecycle.State.RESUMED
        )
    }

    /**
     * Choosing exit calls exitJudging; cancel runs an empty callback, so the dialog closes without
     * changing anything.
     */
    private fun showExitConfirmation() {
        DialogHelper.showAlertDialog(
            requireContext(),
            getString(R.string.exit_without_submitting_score),
            getString(R.string.come_back_later_to_score),
            getString(R.string.exit),
            getString(R.string.cancel),
            { viewModel.exitJudging() },
            { },
            R.drawable.ic_alert
        ).show()
    }

    private fun vibrate(duration: Long, amplitude: Float) {
        // On Android 12 and later the amplitude is scaled onto 0–255, e.g. 0.4 gives 102 and 0.1
        // gives 25 after truncation; values above 1.0 are capped at 255.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // Android 12+
            val vibratorManager =
                requireContext().getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager
            val vibrator = vibratorManager.defaultVibrator
            if (vibrator.hasVibrator()) {
                val effect = VibrationEffect.createOneShot(
                    duration,
                    (amplitude.coerceAtMost(1.0f) * 255).toInt()
                )
                vibrator.vibrate(effect)
            }
        } else {
            // Fallback for older versions
            val vibrator =
                requireContext().getSystemService(Context.VIBRATOR_SERVICE) as Vibrator

            if (vibrator.hasVibrator()) {
                // This older path takes only a duration, so the amplitude argument has no effect
                // here.
                vibrator.vibrate(duration)
            }
        }
    }

    /**
     * The root and the app bar are animated separately but with the same color and timing, so they
     * flash together.
     */
    private fun applyThemeColor(tone: Int) {
        animateBackground(binding.root, tone)
        animateBackground(binding.deductionOnTapAppbar, tone)
    }

    private fun animateBackground(view: View, target: Int) {
        // The animation always starts from bgPrimary, not from the view's current color, so a
        // second tap during a flash jumps back to bgPrimary first.
        val startColor = requireContext().getContextColor(R.color.bgPrimary)
        val endColor = requireActivity().getActivityColor(target)

        val colorAnim = ObjectAnimator.ofObject(
            view,
            "backgroundColor",
            ArgbEvaluator(),
            startColor,
            endColor
        )

        // One repeat in REVERSE mode runs 500 ms toward the target and 500 ms back, so each flash
        // lasts about a second and ends on bgPrimary.
        colorAnim.duration = 500
        colorAnim.repeatCount = 1
        colorAnim.repeatMode = ObjectAnimator.REVERSE
        colorAnim.start()
    }

    private fun sendAction(
        action: ScoreLevel
    ) {
        // Forwards the level unchanged; the new total reaches the screen through the items flow,
        // not through a return value.
        viewModel.onAction(action)
    }
}
