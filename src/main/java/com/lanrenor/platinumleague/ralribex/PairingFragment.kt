/*
 * Renders the remote-recording pairing screen in two states: unpaired (pair button and subtitle)
 * and paired (tournament details with resume and unpair buttons). Button taps call the
 * activity-scoped ProfileViewModel, and its uiEvents and pairingInfo streams drive the view
 * updates back. While pairing, a PIN and a waiting message are shown until an
 * OpenRecordingViewPort event moves navigation to the remote recorder. The view binding exists
 * only between onCreateView and onDestroyView, so all wiring happens in onViewCreated.
 */
package com.lanrenor.platinumleague.ralribex

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import com.lanrenor.common.mvvm.ui.BaseActivity
import com.lanrenor.utils.extensions.onClick
import com.lanrenor.platinumleague.shared.feature.ralribex.RecordingUiEvent
import com.elevien.R
import com.user.sdk.events.ScreenName
import com.lanrenor.common.mvvm.ui.BaseFragment
import app.ui.binding.RalriBexPairingBinding
import pairing.PairingInfo
import pairing.ProfileViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

@ScreenName(name = "Remote Recording Pairing")
class PairingFragment : BaseFragment() {

    private var _binding: RalriBexPairingBinding? = null
    /**
     * Throws a NullPointerException if read before onCreateView or after onDestroyView, so callers
     * must stay inside the view lifecycle.
     */
    private val binding get() = _binding!!

    // Scoped to the host activity so the pairing state is shared with it
    private val viewModel: ProfileViewModel by viewModel(ownerProducer = { requireActivity() })

    private fun setupToolbar() = with(binding) {
        toolbarLayout.toolbar.title = ""
        toolbarLayout.toolbar.setNavigationIcon(R.drawable.ic_back_button)
        toolbarLayout.toolbar.setNavigationOnClickListener {
            (requireActivity() as? BaseActivity)?.finish()
        }
    }

    private fun setupListeners() = with(viewModel) {
        binding.pairDeviceBtn.onClick { initiateDevicePairing() }
        binding.resumeBtn.onClick { startListeningForRecordingEvents() }
        binding.unpairDeviceBtn.onClick { unpairDevice() }
    }

   private fun observeViewModel() = with(viewModel) {
        // uiEvents carries recording events, and pairingInfo is null while no
        // device is paired.
        observe(uiEvents) { renderRecordingState(it) }
        observe(pairingInfo) { renderPairingState(it) }
    }

    /**
     * Only the two event kinds below change the UI; any other RecordingUiEvent falls into the
     * empty else branch and is ignored.
     */
    private fun renderRecordingState(event: RecordingUiEvent) = with(binding) {
        when (event) {
            is RecordingUiEvent.ShowWaitingForConnection -> {
                pairDeviceBtn.visibility = View.GONE
                pairingPinContainer.visibility = View.VISIBLE
                pairingPinContent.text = event.code
                waitingForConnection.visibility = View.VISIBLE
            }

            is RecordingUiEvent.OpenRecordingViewPort -> {
                // Every pairing control is hidden before navigating, so the screen does not flash
                // stale buttons while the transition runs.
                pairDeviceBtn.visibility = View.GONE
                pairingPinContainer.visibility = View.GONE
                waitingForConnection.visibility = View.GONE
                unpairDeviceBtn.visibility = View.GONE
                resumeBtn.visibility = View.GONE
                findNavController().navigate(
                    RalriBexNavigation.openRemoteRecorder()
                )
            }

            else -> {}
        }
    }

    private fun renderPairingState(state: PairingInfo?) = with(binding) {
        // A null value means no device is paired, so only the pair action and subtitle remain
        // visible.
        if (state == null) {
            resumeBtn.visibility = View.GONE
            unpairDeviceBtn.visibility = View.GONE
            pairDeviceBtn.visibility = View.VISIBLE
            pairingPinContainer.visibility = View.GONE
            pairingInfoContainer.visibility = View.GONE
            subtitleText.visibility = View.VISIBLE
        } else {
            resumeBtn.visibility = View.VISIBLE
            unpairDeviceBtn.visibility = View.VISIBLE
            pairDeviceBtn.visibility = View.GONE
            // The PIN shown while waiting is hidden once a pairing exists, and the details
            // container takes its place.
            pairingPinContainer.visibility = View.GONE
            subtitleText.visibility = View.GONE

            pairingInfoTop.text = state.tournamentName
            // The format string takes three arguments in order: device label, apparatus name,
            // discipline name.
            pairingInfoBottom.text = getString(
                R.string.remote_record_pairing_info_details,
                state.deviceLabel,
                state.apparatusName,
                state.disciplineName
            )
            pairingInfoContainer.visibility = View.VISIBLE
        }
    }

    private fun setupViews() {
        setupToolbar()
    }

    override fun getScreenName(): String {
        return "Remote Recording Pairing"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = RalriBexPairingBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the reference lets the destroyed view hierarchy be released while the fragment
        // instance itself lives on.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs after the binding is set in onCreateView; observers registered here first render
        // whatever state the view model already holds.
        setupViews()
        setupListeners()
        observeViewModel()
    }
}
