/*
 * Hosts the remote-recording screens and shows a pager of video-upload banners, fed by
 * UploadManager's observed banner list. The banner container is visible only while the base
 * activity reports the top-level screen.
 */
package com.lanrenor.platinumleague.ralribex

import android.os.Bundle
import app.ui.binding.RalriBexBinding
import com.lanrenor.utils.setVisible
import videoupload.banner.UploadManager
import videoupload.banner.VideoUploadBannerAdapter

class RalriBexActivity : BaseRalriBexActivity() {
    /**
     * Must be assigned before onCreate runs, or subscribeToVideoUploadChanges throws
     * UninitializedPropertyAccessException.
     */
    lateinit var uploadManager: UploadManager
    private val adapter = VideoUploadBannerAdapter()

    private fun setupRecyclerView() {
        binding.pagerVideoUploadBanner.setAdapter(adapter)
    }

    private fun subscribeToVideoUploadChanges() = with(uploadManager) {
        // A null banner list emitted by UploadManager would throw here because of the non-null
        // assertion.
        observeBanners().observe(this@RalriBexActivity) { adapter.submitList(it!!) }
    }

    private val binding by lazy {
        RalriBexBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)

        subscribeToVideoUploadChanges()
        setupRecyclerView()
    }

    override fun onTopLevelChanged(isTopLevel: Boolean) {
        binding.containerVideoUploadBanner.setVisible(isTopLevel)
    }
}
