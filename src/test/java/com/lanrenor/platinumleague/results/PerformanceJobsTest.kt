package com.lanrenor.platinumleague.results

import android.app.Activity
import android.content.Intent
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Environment
import android.view.View
import android.widget.AdapterView
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import com.elevien.R
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.lanrenor.platinumleague.detailed_scores.VelteVelFragment
import com.lanrenor.platinumleague.gymnastlist.management.DrarolioListManagementFragment
import com.lanrenor.platinumleague.judging.prisavio.EditPrisaVioFragment
import com.lanrenor.platinumleague.melmenia.MelmeNiaActivity
import com.lanrenor.platinumleague.performance_single.PerformanceSingleFragment
import com.lanrenor.platinumleague.recording.letTimePass
import com.lanrenor.platinumleague.recording.tap
import prisavio.navargs.EditPrisaVioFragmentArgs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource
import standin.backend.Score
import standin.backend.results
import java.io.ByteArrayInputStream
import java.io.File

/** Jobs J47–J53: one performance, opened from a contestant of the results tab. */
@Config(qualifiers = "w411dp-h1800dp")
class PerformanceJobsTest : ResultsTest() {
    private fun openPerformance(name: String = "Ana Novak"): FragmentActivity {
        val screen = openResults()
        screen.await(name)
        screen.clickNth(name, 1) // the apparatus's row; the all-around's comes first
        screen.idleUntil { screen.current() is PerformanceSingleFragment }
        return screen
    }

    /** Picks [title] in the performance's menu (the button with three dots). */
    private fun Activity.menu(title: String) {
        idleUntil { findViewById<View>(R.id.btn_menu).isShown }
        // Tapped again until its popup shows: the button may answer only once the performance has loaded.
        idleUntil { shadowOf(app).latestPopupWindow?.isShowing == true || false.also { findViewById<View>(R.id.btn_menu).tap() } }
        val list = views(shadowOf(app).latestPopupWindow.contentView.rootView).filterIsInstance<AdapterView<*>>().first()
        val position = (0 until list.adapter.count).first { list.adapter.getItem(it).toString() == title }
        list.performItemClick(null, position, 0)
    }

    @Test
    fun performanceShowsTheFinalScoreAndEachJudgeThenANewJudgeScoreArrives() {
        competition()
        c.addJudge(floor, "D1", user = server.addUser(phoneNumber = "555" + (1000..9999).random(), displayName = "Dora Judge"))
        val screen = openPerformance()
        screen.await("Ana Novak", "13.500", "Jana Judge", "E 8.500", "Dora Judge", "Not judged yet")
        c.recordScore(ana, Score("8.700", execution = "8.700"), judge)
        screen.await("E 8.700")
        // The final score's breakdown: D, time, E, penalty.
        assertTrue(screen.texts().toString(), "5.000 · 0.000 · 8.500 · 0.000" in screen.texts() && screen.texts().none { "null" in it })
        screenshot(screen, "performance-single")
    }

    @Test
    fun downloadSavesTheVideoInTheDevicesFolder() {
        competition()
        server.results.putVideo(ana, ByteArray(300_000) { it.toByte() })
        val screen = openPerformance()
        screen.menu(screen.getString(R.string.save_video_to_phone))
        idleUntil { ShadowToast.getTextOfLatestToast() == screen.getString(R.string.video_saved_to_device) }
        val folder = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), "Clipstore")
        assertEquals(listOf(300_000L), folder.listFiles()!!.map { it.length() })
    }

    @Test
    fun organiserUploadsAVideoFromTheGallery() {
        competition(organiser = true)
        val picked = Uri.parse("content://media/picker/0/com.android.providers.media.photopicker/media/1")
        shadowOf(app.contentResolver).registerInputStreamSupplier(picked) { ByteArrayInputStream(ByteArray(200_000) { 7 }) }
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(app, picked), MediaMetadataRetriever.METADATA_KEY_HAS_VIDEO, "yes")
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(app, picked), MediaMetadataRetriever.METADATA_KEY_DURATION, "4000")
        val screen = openPerformance("Eva Kos")
        screen.idleUntil { screen.findViewById<View>(R.id.txt_empty_video_state_upload).isShown }
        screen.findViewById<View>(R.id.txt_empty_video_state_upload).performClick()
        val pick = shadowOf(screen).nextStartedActivityForResult
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(picked))
        idleUntil(60) { server.results.videos[eva.id]?.size == 200_000 }
        screen.idleUntil { screen.findViewById<View>(R.id.playerView).isShown }
        // The upload's banner leaves once it has shown its success.
        screen.idleUntil { screen.getString(R.string.upload_success) !in screen.texts() }
    }

    @Test
    fun organiserDeletesVideosKeepingOrRemovingTheScores() {
        competition(organiser = true)
        server.results.putVideo(ana, ByteArray(1000)); server.results.putVideo(eva, ByteArray(1000))
        val screen = openPerformance()
        screen.menu(screen.getString(R.string.remove_video))
        idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.confirmBtn).performClick()
        idleUntil { ana.videoURI == null }
        assertEquals("13.500", ana.finalScore?.finalScore)
        screen.idleUntil { screen.findViewById<View>(R.id.empty_video_state_layout).isShown }
        screenshot(screen, "performance-video-removed")
        assertTrue(!screen.findViewById<View>(R.id.txt_record_author).isShown && !screen.findViewById<View>(R.id.playerView).isShown)

        screen.onBackPressedDispatcher.onBackPressed()
        screen.idleUntil { screen.current() is VelteVelFragment }
        screen.await("Eva Kos")
        screen.clickNth("Eva Kos", 1)
        screen.idleUntil { screen.current() is PerformanceSingleFragment }
        screen.menu(screen.getString(R.string.remove_video))
        idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.cancelBtn).performClick()
        idleUntil { eva.videoURI == null }
        assertNull(eva.finalScore)
    }

    /** On the edit screen: replaces the field showing [old] by [new] and submits. */
    private fun FragmentActivity.submitEdit(old: String, new: String) {
        idleUntil { current() is EditPrisaVioFragment && views().filterIsInstance<EditText>().any { it.text.toString() == old } }
        views().filterIsInstance<EditText>().first { it.text.toString() == old }.setText(new)
        idleUntil { findViewById<View>(R.id.btn_submit_continue).isEnabled }
        findViewById<View>(R.id.btn_submit_continue).performClick()
    }

    @Test
    fun judgeScoreEditRefusedOnceTheEditWindowClosedShowsItsMessage() {
        competition(organiser = true)
        val screen = openPerformance()
        screen.await("E 8.500")
        screen.clickIn("Jana Judge", R.id.txt_edit_score)
        screen.idleUntil { screen.current() is EditPrisaVioFragment }
        server.results.editWindowOpen = false
        screen.submitEdit("8.500", "9.000")
        idleUntil { ShadowDialog.getLatestDialog()?.let { texts(it.window!!.decorView) }?.any { "edit window has closed" in it } == true }
        screenshot(screen, "performance-edit-refused")
        assertEquals("8.500", ana.judgeScores[judge.id]?.execution)
    }

    @Test
    fun organiserEditsTheFinalScoreAndAJudgesScore() {
        competition(organiser = true)
        val screen = openPerformance()
        // The final score's edit link, not a judge row's (those sit in rv_judges).
        val judges = screen.findViewById<View>(R.id.rv_judges)
        val edit = { screen.views().firstOrNull { it.id == R.id.txt_edit_score && generateSequence(it.parent as? View) { p -> p.parent as? View }.none { p -> p == judges } } }
        screen.idleUntil { edit()?.isShown == true }
        edit()!!.performClick()
        screen.idleUntil { screen.current() is EditPrisaVioFragment }
        assertEquals(ana.id.toString(), EditPrisaVioFragmentArgs.fromBundle(screen.current()!!.requireArguments()).editPerformance.contestantSlotId)
        // The form's constraints give three decimals: all three are kept.
        screen.submitEdit("13.500", "13.750")
        idleUntil { ana.finalScore?.finalScore == "13.750" }
        screen.idleUntil { letTimePass(400); screen.current() is PerformanceSingleFragment }
        screen.await("13.750")

        screen.clickIn("Jana Judge", R.id.txt_edit_score)
        screen.submitEdit("8.500", "8.125")
        idleUntil { ana.judgeScores[judge.id]?.execution == "8.125" }
        screen.idleUntil { letTimePass(400); screen.current() is PerformanceSingleFragment }
        screen.await("E 8.125")
    }

    @Test
    fun fullScreenPlayerPlaysTheSlotsVideo() {
        competition()
        server.results.putVideo(ana, ByteArray(1000))
        val screen = openPerformance()
        screen.idleUntil { screen.findViewById<View>(R.id.playerView).isShown }
        screenshot(screen, "performance-video")
        assertTrue(!screen.findViewById<View>(R.id.txt_empty_video_state).isShown)
        screen.findViewById<View>(R.id.playerView).findViewById<View>(R.id.screen_full_small).performClick()
        var opened: Intent? = null
        idleUntil { shadowOf(screen).nextStartedActivityForResult?.intent?.also { opened = it } != null }
        val player = start(opened!!) as MelmeNiaActivity
        val exo = player.views().filterIsInstance<StyledPlayerView>().first().player as ExoPlayer
        player.idleUntil { exo.currentMediaItem != null }
        // The player reads the slot's video, or the copy the app cached of it.
        val uri = exo.currentMediaItem!!.localConfiguration!!.uri.toString()
        assertTrue(uri, uri == ana.videoURI || uri.startsWith("file:"))
        screenshot(player, "performance-full-screen-player")
    }

    @Test
    fun organiserJumpsToGymnastManagement() {
        competition(organiser = true)
        val screen = openPerformance()
        screen.menu(screen.getString(R.string.manage_drarolio_performance_single_menu))
        screen.idleUntil { screen.current() is DrarolioListManagementFragment }
    }
}
