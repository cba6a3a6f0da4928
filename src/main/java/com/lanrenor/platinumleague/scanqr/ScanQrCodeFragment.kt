/*
 * Scans a QR code with the camera, sends the decoded text to the view model as a web-session
 * request, and then opens the result screen with a success flag. onViewCreated builds the
 * CodeScanner on the layout's scanner view, sets up the toolbar and permission overlay, attaches
 * the decode and error callbacks, and subscribes to the view model. A decoded code goes through
 * connectToWeb to requestWebSession. Success navigates with true, and a failed request or a
 * scanner error navigates with false. The camera permission gates the preview: without it an
 * overlay asks for access, a grant starts the preview, and a denial finishes the activity.
 */
package com.lanrenor.platinumleague.scanqr

import android.Manifest
import android.os.Bundle
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import app.hilt.scanqr.HiltScanQrCodeFragment
import app.common.util.EventObserver
import app.ui.SpanHighlighter
import app.ui.binding.ScanQrCodeBinding
import result.handleResult
import com.lanrenor.utils.DefaultMultiPermissionListener
import com.lanrenor.utils.setGone
import com.lanrenor.utils.show
import com.lanrenor.utils.tintDrawable
import com.budiyev.android.codescanner.CodeScanner
import com.budiyev.android.codescanner.DecodeCallback
import com.budiyev.android.codescanner.ErrorCallback
import com.elevien.R
import com.karumi.dexter.Dexter
import com.user.sdk.events.ScreenName

@ScreenName(name = "QR Code Scan")
class ScanQrCodeFragment : HiltScanQrCodeFragment() {

    override fun getScreenName() = "QR Code Scan"

    private val viewModel: ScanQrCodeViewModel by activityViewModels()

    private var _binding: ScanQrCodeBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView, because _binding is cleared in
     * onDestroyView and the !! then throws.
     */
    private val binding get() = _binding!!

    /**
     * Assigned in onViewCreated, which runs before onResume and onPause read it.
     */
    private lateinit var codeScanner: CodeScanner

    /**
     * Connects the toolbar to the nav controller; the fallback up-listener returns false, so up
     * from the graph's start is reported as not handled.
     */
    private fun setNavigation() = with(findNavController()) {
        val appBarConfiguration = AppBarConfiguration.Builder(graph)
            .setOpenableLayout(null)
            .setFallbackOnNavigateUpListener { false }
            .build()

        binding.toolbar.setupWithNavController(
            this,
            appBarConfiguration
        )

        binding.toolbar.title = getString(R.string.scan)

        // Only when hosted by ScanQrActivity does the toolbar become the support action bar with a
        // tinted back icon.
        requireActivity().also { activity ->
            if (activity is ScanQrActivity) {
                activity.setSupportActionBar(binding.toolbar)
                activity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
                binding.toolbar.setNavigationIcon(R.drawable.ic_back_button)
                binding.toolbar.navigationIcon?.tintDrawable(R.color.primaryColor, activity)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = ScanQrCodeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        // Without the permission the preview stays off; the grant path starts it later through
        // showCameraPreview.
        if (hasPermissions(Manifest.permission.CAMERA)) {
            codeScanner.startPreview()
        }
    }

    override fun onPause() {
        // Frees the camera before the pause completes, and onResume starts the preview again.
        codeScanner.releaseResources()
        super.onPause()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        codeScanner = CodeScanner(requireContext(), binding.codeScannerView)

        // Also sets up the toolbar, so it needs the binding created in onCreateView.
        checkCameraPermission()

        setScannerCallbacks()

        bindViewModel()
    }

    private fun setScannerCallbacks() = with(codeScanner) {
        // Both callbacks move to the UI thread before calling connectToWeb or navigating, because
        // those calls use the nav controller and lifecycleScope.
        decodeCallback = DecodeCallback { result ->
            requireActivity().runOnUiThread {
                connectToWeb(result.text)
            }
        }

        // Any scanner error skips the session request and shows the result screen as not
        // connected.
        errorCallback = ErrorCallback {
            requireActivity().runOnUiThread {
                navigateToResult(false)
            }
        }
    }

    private fun showConnectLink(url: String) {
        val textToShow = getString(R.string.visit_s_link_on_computer_and_scan, url)

        val foregroundSpan = ForegroundColorSpan(
            ContextCompat.getColor(
                requireContext(),
                R.color.primaryColor
            )
        )

        // Colours the parts of the formatted message that match the url, so the link stands out in
        // the description.
        val span = SpanHighlighter.highlightMatches(textToShow, url, foregroundSpan)

        binding.toolbarDescription.text = span
    }

    private fun checkCameraPermission() {
        setNavigation()
        if (!hasPermissions(Manifest.permission.CAMERA)) {
            showPermissionRequired()
        }
    }

    private fun showPermissionRequired() {
        binding.cameraPermissionRequiredLayout.show()
        // The overlay colour is kept until showCameraPreview switches the status bar back to
        // bgBase.
        requireActivity().window.statusBarColor =
            ContextCompat.getColor(requireContext(), R.color.overlayMedium)

        binding.allowCameraAccessButton.setOnClickListener {
            requestCameraPermission()
        }
    }

    private fun showCameraPreview() {
        binding.cameraPermissionRequiredLayout.setGone()
        requireActivity().window.statusBarColor =
            ContextCompat.getColor(requireContext(), R.color.bgBase)
        codeScanner.startPreview()
    }

    private fun bindViewModel() = with(viewModel) {
        // EventObserver passes each event to handleResult once, so a result is not handled again
        // when the view is recreated.
        this.liveData.observe(viewLifecycleOwner, EventObserver { result ->
            result.handleResult(this@ScanQrCodeFragment)
        })

        getAuthState().observe(viewLifecycleOwner) { result ->
            result.handleResult(
                this@ScanQrCodeFragment,
                onSuccess = { showConnectLink(it) },
                onError = {
                    showConnectLink(getString(R.string.connect_link))
                    Toast.makeText(context, "Failed to fetch the url", Toast.LENGTH_SHORT)
                        .show()
                }
            )
        }
    }

    private fun connectToWeb(link: String) {
        // Each decoded code starts its own collection, which runs only while the fragment is at
        // least STARTED.
        lifecycleScope.launchWhenStarted {
            viewModel.requestWebSession(link).collect { result ->
                // the session request carries no data; success alone navigates
                result.handleResult(
                    this@ScanQrCodeFragment,
                    onSuccess = { navigateToResult(true) },
                    onError = { navigateToResult(false) }
                )
            }
        }
    }

    private fun navigateToResult(isConnected: Boolean) {
        // The flag becomes the result screen's argument; it is true only after a successful
        // session request.
        val action = ScanQrResultFragmentDirections.actionOpenScanResultFragment(isConnected)
        findNavController().navigate(action)
    }

    private fun requestCameraPermission() {
        // Acceptance hides the overlay and starts the preview, and denial closes the hosting
        // activity.
        Dexter.withContext(requireContext())
            .withPermissions(Manifest.permission.CAMERA)
            .withListener(
                DefaultMultiPermissionListener(
                    requireContext(),
                    R.string.camera_and_audio_permission_required,
                    R.string.camera_permission_info,
                    onAccepted = {
                        showCameraPreview()
                    },
                    onDenied = {
                        requireActivity().finish()
                    },
                    openSettingsOnPermanentDenial = true
                )
            )
            .check()
    }
}
