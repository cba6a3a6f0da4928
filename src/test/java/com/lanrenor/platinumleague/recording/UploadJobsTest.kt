package com.lanrenor.platinumleague.recording

import android.app.Activity
import android.net.ConnectivityManager
import androidx.viewpager2.widget.ViewPager2
import app.slotstatus.SlotStatusRepository
import com.elevien.R
import com.lanrenor.platinumleague.AppTest
import com.lanrenor.platinumleague.main.MainActivity
import com.lanrenor.platinumleague.record_performance.upload.UploadInfo
import com.lanrenor.platinumleague.record_performance.upload.UploadSpeedTracker
import com.lanrenor.platinumleague.shared.feature.slotstatus.SlotPhase
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetwork
import standin.backend.Slot
import standin.backend.competition
import standin.backend.recording
import java.io.File
import java.net.URL
import java.time.LocalDate

/** J106, J107: the App's upload manager takes the recorded videos up, retrying and resuming, with its banner. */
class UploadJobsTest : AppTest() {
    private val video = ByteArray(300_000) { it.toByte() }

    /** A recorder of a tournament with one gymnast to record, and the video the recorder saved and queued. */
    private val slot by lazy {
        val t = server.addTournament("Spring Cup", LocalDate.now(), discipline = "Women's artistic")
        val recorder = server.addUser("5550100", password = "secret", displayName = "Rita")
        server.competition.grant(t, recorder) { canRecord = true }
        signedIn(recorder)
        server.competition.addContestant(server.competition.addTrack(t.events.first(), "Floor", "8"), "Zoë Ames")
    }

    private fun queuedVideo(slot: Slot = this.slot): Slot {
        val file = File(app.filesDir, "slot-${slot.id}.mp4").apply { writeBytes(video) }
        app.uploadManager.saveUploadWithoutUploadUrl(file.path, slot.id.toString(), server.competition.tournamentOf(slot.track.event).id.toString(), slot.track.event.id.toString(), true)
        return slot
    }

    private fun bannerCount(screen: Activity) = screen.findViewById<ViewPager2>(R.id.pager_video_upload_banner).adapter!!.itemCount

    @Test
    fun j106_uploadsTheQueuedVideoWhichTheServerThenServes() {
        slot
        val main = launch()
        assertEquals(MainActivity::class.java, main.javaClass)
        val attempts = server.recording.uploadAttempts.get()
        val slot = queuedVideo()
        idleUntil { bannerCount(main) > 0 }
        screenshot(main, "upload-banner")
        idleUntil(60) { server.recording.videos[slot.id] != null }
        assertArrayEquals(video, URL(slot.videoURI).readBytes())
        assertEquals(attempts + 1, server.recording.uploadAttempts.get())
        idleUntil { runBlocking { app.videoUploadRepository.observeNextInQueue().first() } == null }
        // The slot's status, as the realtime database delivers it once the upload manager wrote it.
        val status = { runBlocking {
            GlobalContext.get().get<SlotStatusRepository>().getTrackStatuses(server.competition.tournamentOf(slot.track.event).id.toString(), slot.track.event.id.toString()).first()
        }.statuses.singleOrNull { it.slotId == slot.id.toString() }?.status }
        idleUntil { status() != null }
        assertEquals(SlotPhase.Uploading, status())
    }

    @Test
    fun j106_aRefusedUploadSucceedsOnRetry() {
        server.recording.refuseUploads.set(2)
        slot
        launch()
        val attempts = server.recording.uploadAttempts.get()
        val slot = queuedVideo()
        idleUntil(60) { server.recording.videos[slot.id] != null }
        assertEquals(attempts + 3, server.recording.uploadAttempts.get())
    }

    @Test
    fun j106_aStalledUploadStillGetsATimeLeft() {
        // 50 bytes in two minutes: a rate of 3 bits a second, under one byte.
        val stalled = UploadInfo("t", "e", "s", startTime = System.currentTimeMillis() - 120_000, uploadedBytes = 50, totalBytes = video.size.toLong(), uploadUrl = "")
        assertTrue(UploadSpeedTracker().estimateRemainingTime(stalled) > 0)
    }

    @Test
    fun j107_theQueueResumesWhenTheNetworkReturns() {
        server.recording.uploadUrlsDown = true
        slot
        launch()
        val requests = server.recording.uploadUrlRequests.get()
        // Two takes recorded one after the other.
        val second = server.competition.addContestant(slot.track, "Mia Lee")
        queuedVideo()
        queuedVideo(second)
        idleUntil { server.recording.uploadUrlRequests.get() > requests }
        assertNull(server.recording.videos[slot.id])
        server.recording.uploadUrlsDown = false
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).networkCallbacks.forEach { it.onAvailable(ShadowNetwork.newInstance(1)) }
        idleUntil(30) { server.recording.videos[slot.id] != null && server.recording.videos[second.id] != null }
    }
}
