/*
 * Ties the video upload queue to the app lifecycle. On resume it asks UploadManager to restart the
 * queue, and on destroy it stops all uploads. Every other event is ignored.
 */
package com.lanrenor.platinumleague.lifecycle

import android.annotation.SuppressLint
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.localstore.VideoUploadRepository
import videoupload.banner.UploadManager
import logging.AppLogger

/**
 * Suppresses lint's warning about calls that need a newer API level than the module's minimum.
 */
@SuppressLint("NewApi")
class AppLifecycleUploadObserver(
    private val videoUploadRepo: VideoUploadRepository,
    private val uploadManager: UploadManager
) : LifecycleEventObserver {

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_RESUME -> {
                restartVideoUploadQueue()
            }

            // Pause and stop fall to the else branch, so uploads keep running in the background
            // and only destroy stops them.
            Lifecycle.Event.ON_DESTROY -> {
                //when the application is destroyed by the system or user, stop all works
                AppLogger.log("ENDLESS: onStateChanged: ON_DESTROY - uploadManager.stopAllUploads() + stopping all uploads on UploadWorker")
                uploadManager.stopAllUploads()
            }

            else -> { /* Do nothing */ }
        }
    }

    private fun restartVideoUploadQueue() {
        AppLogger.log("ENDLESS: onStateChanged: ON_RESUME - restartVideoUploadQueue")
        uploadManager.restartUpload(true)//resume queue
    }

}
