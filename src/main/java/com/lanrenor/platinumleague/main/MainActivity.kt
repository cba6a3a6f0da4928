/*
 * Hosts the main screen and shows video upload progress in a banner pager. On create it turns a
 * "link" extra into the intent's data and inflates the layout. It then binds the UploadManager's
 * banner LiveData to the pager adapter and asks for notification permission where the platform
 * requires it. The base class calls setBannerVisible to show or hide the banner container.
 */
package com.lanrenor.platinumleague.main

import android.Manifest
import android.net.Uri
import android.os.Build
import android.os.Bundle
import app.ui.binding.ActivityMainBinding
import com.lanrenor.utils.DefaultMultiPermissionListener
import com.lanrenor.utils.setVisible
import com.elevien.R
import com.karumi.dexter.Dexter
import logging.CrashLogger
import videoupload.banner.UploadManager
import videoupload.banner.VideoUploadBannerAdapter

class MainActivity : BaseActivity2() {

    /**
     * Must be assigned before onCreate, which reads it through subscribeToVideoUploadChanges;
     * otherwise a lateinit access exception is thrown.
     */
    lateinit var uploadManager: UploadManager

    private val adapter = VideoUploadBannerAdapter()
    private lateinit var binding: ActivityMainBinding

    private fun requestNotificationPermissions() {
        // POST_NOTIFICATIONS is a runtime permission only from API 33, so older devices return
        // here without asking.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) return
        Dexter.withContext(this)
            .withPermissions(Manifest.permission.POST_NOTIFICATIONS)
            .withListener(
                DefaultMultiPermissionListener(
                    this,
                    R.string.push_notification_permission_required,
                    R.string.push_notification_permission_info,
                    {

                    },
                    {

                    },
                    false
                )
            )
            .check()
    }

    private fun setupRecycler() {
        binding.pagerVideoUploadBanner.adapter = adapter
    }

    private fun subscribeToVideoUploadChanges() {
        val liveData = uploadManager.observeBanners()

        // Observing with the activity as owner stops updates when it is destroyed, and each
        // emitted list replaces the adapter's contents.
        liveData.observe(this) { list ->
            adapter.submitList(list)
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        // Existing data wins; for example, an intent with no data and a link extra gets that link
        // parsed as its data before super.onCreate runs.
        if (intent.data == null && intent.extras?.getString("link") != null){
            intent.data = Uri.parse(intent.extras?.getString("link"))
        }

        super.onCreate(savedInstanceState)

        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        subscribeToVideoUploadChanges()
        setupRecycler()
        CrashLogger.log("Intent data ${intent.data}")
        requestNotificationPermissions()

    }

    override fun setBannerVisible(isVisible: Boolean) {
        binding.containerVideoUploadBanner.setVisible(isVisible)
    }
}
