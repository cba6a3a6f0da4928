/*
 * Hosts the judging navigation graph and, under it, a pager of video upload banners. In onCreate
 * the nav controller first gets back any state saved under STATE_NAV, then loads the graph with
 * the activity's extras, then restyles the status bar on each destination change. The banner list
 * comes from uploadManager's observed data and goes straight into videoAdapter. uploadManager is
 * lateinit, so it must be assigned before onCreate reaches subscribeToVideoUploadChanges, or that
 * access throws UninitializedPropertyAccessException.
 */
package com.lanrenor.platinumleague.judging

import android.os.Bundle
import android.view.MenuItem
import android.view.WindowManager
import com.lanrenor.utils.getActivityColor
import com.lanrenor.utils.setLightStatusBar
import com.lanrenor.utils.setVisible
import com.lanrenor.utils.setWindowFlag
import com.elevien.R
import app.ui.binding.JudgingActivityBinding
import app.ui.findNavController
import videoupload.banner.UploadManager
import videoupload.banner.VideoUploadBannerAdapter

class JudgingActivity : JudgingBaseActivity() {

    lateinit var uploadManager: UploadManager
    lateinit var binding: JudgingActivityBinding
    private val videoAdapter = VideoUploadBannerAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = JudgingActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        findNavController(R.id.navHostFragment).apply {
            // The back stack saved under STATE_NAV in onSaveInstanceState is restored only when
            // the activity is recreated, before setGraph, which rebuilds it.
            if (savedInstanceState != null) {
                restoreState(savedInstanceState.getBundle(STATE_NAV))
            }
            // The intent extras become the arguments of the graph's start destination.
            setGraph(R.xml.judging_graph, intent.extras)
            // The single performance screen draws under a translucent, dark status bar
            addOnDestinationChangedListener { _, destination, _ ->
                val isFullscreenImageScreen =
                    listOf(R.id.performanceSingleFragment).contains(destination.id)
                if (isFullscreenImageScreen) {
                    window.statusBarColor = this@JudgingActivity.getActivityColor(R.color.black_50)
                    this@JudgingActivity.setWindowFlag(
                        WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                        true
                    )
                    this@JudgingActivity.setLightStatusBar(false)
                } else {
                    window.statusBarColor = this@JudgingActivity.getActivityColor(R.color.bgPrimary)
                    this@JudgingActivity.setWindowFlag(
                        WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                        false
                    )
                    this@JudgingActivity.setLightStatusBar(true)
                }
            }
        }

        setupAdapter()
        subscribeToVideoUploadChanges()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar Up button is handled the same way as system back.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // This is read back in onCreate under the same key, so the back stack survives recreation.
        outState.putBundle(
            STATE_NAV,
            findNavController(R.id.navHostFragment).saveState()
        )
        super.onSaveInstanceState(outState)
    }

    /**
     * Shows or hides only the banner container; the pager keeps its adapter and list.
     */
    override fun setUploadBannerVisible(visible: Boolean) {
        binding.containerVideoUploadBanner.setVisible(visible)
    }

    private fun setupAdapter() {
        binding.videoPager.apply {
            adapter = videoAdapter
        }
    }

    private fun subscribeToVideoUploadChanges() {
        // The observer is bound to this activity's lifecycle, so updates arrive only while it is
        // started and stop when it is destroyed.
        uploadManager.observeBanners().observe(this) {
            // submitList diffs the new banner list against the current one, so each emission
            // replaces the pager's contents.
            videoAdapter.submitList(it)
        }
    }
}

/**
 * Key shared by onSaveInstanceState and onCreate for the navigation state bundle.
 */
const val STATE_NAV = "STATE_NAV"
