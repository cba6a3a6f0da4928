/*
 * Shows the outcome of a QR scan. onCreate reads a wasSuccessful flag from the fragment arguments,
 * and onViewCreated wires the toolbar and then fills in success or failure content. The success
 * path hides the description and retry button, finishes the activity after 15 seconds of resumed
 * time, and registers a back callback that also finishes it. The failure path shows a description
 * with a highlighted link and a retry button that navigates up. The binding is valid only between
 * onCreateView and onDestroyView.
 */
package com.lanrenor.platinumleague.scanqr

import android.graphics.Typeface
import android.os.Bundle
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import com.lanrenor.common.mvvm.ui.BaseActivity
import com.lanrenor.common.mvvm.ui.BaseFragment
import com.lanrenor.utils.setDrawableRes
import com.lanrenor.utils.setGone
import com.lanrenor.utils.show
import com.lanrenor.utils.tintDrawable
import com.elevien.R
import com.user.sdk.events.ScreenName
import com.user.sdk.events.TrackArguments
import app.ui.binding.FragmentScanResultBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import app.ui.CustomTypefaceSpan
import app.ui.SpanHighlighter

@ScreenName(name = "QR Code Result")
@TrackArguments
class ScanQrResultFragment : BaseFragment() {

    private var _binding: FragmentScanResultBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because _binding is null outside
     * that window.
     */
    private val binding get() = _binding!!

    /**
     * Stays false when the fragment has no arguments, so the failure screen is shown in that case.
     */
    private var wasSuccessful: Boolean = false

    /**
     * Registered only on the success path. onPause and onResume toggle isEnabled, so it handles
     * back presses only while the fragment is resumed.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            requireActivity().supportFinishAfterTransition()
        }
    }

    override fun getScreenName(): String = "QR Code Result"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        arguments?.let {
            // fromBundle throws if arguments exist but lack the wasSuccessful key.
            wasSuccessful = ScanQrResultFragmentArgs.fromBundle(it).wasSuccessful
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentScanResultBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment does not hold the destroyed view tree.
        _binding = null
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        when (item.itemId) {
            // The Up button finishes the whole activity instead of popping the navigation stack.
            android.R.id.home -> {
                requireActivity().supportFinishAfterTransition()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }

    override fun onPause() {
        backPressedCallback.isEnabled = false
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        backPressedCallback.isEnabled = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setNavigation()

        if (wasSuccessful) {
            showSuccessScreen()
        } else {
            showFailureScreen()
        }
    }

    private fun setDescriptionLink() {
        val link = getString(R.string.connect_link)
        val text = getString(
            R.string.scan_qr_not_successful_s_link_description,
            link
        )

        val customTypeFace = CustomTypefaceSpan(
            Typeface.create(
                ResourcesCompat.getFont(requireContext(), R.font.inter_bold),
                Typeface.NORMAL
            )
        )

        val colorSpan = ForegroundColorSpan(
            ContextCompat.getColor(
                requireContext(),
                R.color.colorPrimary
            )
        )

        // The link is both the format argument of the sentence and the text to match, so the
        // colour and bold spans target the link inside that sentence.
        val descriptionSpan = SpanHighlighter.highlightMatches(
            text,
            link,
            colorSpan,
            customTypeFace
        )
        binding.resultDescription.text = descriptionSpan
    }

    private fun setNavigation() {

        // The fallback listener returns false, so nothing else is attempted when the controller
        // cannot navigate up.
        val appBarConfiguration = AppBarConfiguration.Builder(findNavController().graph)
            .setOpenableLayout(null)
            .setFallbackOnNavigateUpListener { false }
            .build()

        NavigationUI.setupWithNavController(binding.toolbar, findNavController(), appBarConfiguration)

        binding.toolbar.title = this.getString(R.string.login_to_web)
        // Only inside ScanQrActivity does the toolbar become the support action bar with a tinted
        // back icon. The BaseActivity cast relies on ScanQrActivity being one.
        if (requireActivity() is ScanQrActivity) {
            (requireActivity() as BaseActivity).apply {
                setSupportActionBar(binding.toolbar)
                this.supportActionBar?.setDisplayHomeAsUpEnabled(true)
            }
            binding.toolbar.setNavigationIcon(R.drawable.ic_back_button)
            binding.toolbar.navigationIcon?.tintDrawable(
                R.color.primaryColor,
                requireActivity() as BaseActivity
            )
        }
    }

    private fun showSuccessScreen() {
        binding.apply {
            resultImageIv.setDrawableRes(R.drawable.ic_scan_successful)
            resultTitle.text = getString(R.string.successfully_logged_in)
            resultDescription.setGone()
            tryAgainBtn.setGone()
        }
        // Close the screen automatically once the success message has been shown for a while
        lifecycleScope.launchWhenResumed {
            // 15000 ms is 15 seconds. launchWhenResumed suspends the coroutine while the fragment
            // is not resumed, so time spent paused is not counted.
            delay(15000L)
            withContext(Dispatchers.Main) {
                // Skips finishing if the coroutine was cancelled, for example when the lifecycle
                // was destroyed during the delay.
                if (isActive)
                    requireActivity().supportFinishAfterTransition()
            }
        }
        // Tying the callback to viewLifecycleOwner removes it automatically when the view is
        // destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(
            this.viewLifecycleOwner,
            backPressedCallback
        )
    }

    private fun showFailureScreen() {
        binding.apply {
            resultImageIv.setDrawableRes(R.drawable.ic_scan_failed)
            resultTitle.text = getString(R.string.qr_code_is_not_valid)
            setDescriptionLink()
            tryAgainBtn.show()
            tryAgainBtn.setOnClickListener {
                // Retry pops back to the previous destination in the navigation stack.
                findNavController().navigateUp()
            }
        }
    }
}
