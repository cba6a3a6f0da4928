/*
 * Shows the user's profile screen with a pager of video upload banners. onCreate sets the inflated
 * layout, attaches the banner adapter and starts observing the upload manager. Each banner list it
 * emits is submitted to the adapter, and the base class can show or hide the banner container.
 */
package com.lanrenor.platinumleague.profile

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import com.lanrenor.utils.setVisible
import com.elevien.R
import app.ui.binding.UserProfileBinding
import videoupload.banner.UploadManager
import videoupload.banner.VideoUploadBannerAdapter

class UserProfileActivity : BaseProfileActivity() {
    /**
     * Lazy, so the layout is inflated on first use in onCreate, once the activity can supply its
     * layoutInflater.
     */
    private val binding by lazy { UserProfileBinding.inflate(layoutInflater) }
    private val adapter = VideoUploadBannerAdapter()

    /**
     * Must be assigned before onCreate runs, because subscribeToVideoUploadChanges reads it there
     * and an unassigned lateinit throws.
     */
    lateinit var uploadManager: UploadManager

    private fun initAdapter() {
        binding.bannerPager.adapter = adapter
    }

    private fun subscribeToVideoUploadChanges() {
        // The activity is the lifecycle owner, so updates stop when it is destroyed.
        uploadManager.observeBanners().observe(this) {
            adapter.submitList(it)
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initAdapter()
        subscribeToVideoUploadChanges()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_my_profile, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // The toolbar home arrow behaves like the back button and consumes the event.
                onBackPressed()
                true
            }
            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

    override fun setVideoUploadBannerVisible(visible: Boolean) {
        binding.containerVideoUploadBanner.setVisible(visible)
    }
}
