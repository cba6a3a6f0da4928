package com.lanrenor.platinumleague.home

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.elevien.R
import com.karumi.dexter.Dexter
import com.lanrenor.platinumleague.AppTest
import com.lanrenor.platinumleague.create_competition.CreateCompetitionActivity
import com.lanrenor.platinumleague.event.CompetitionActivity
import com.lanrenor.platinumleague.main.MainActivity
import com.lanrenor.platinumleague.profile.UserProfileActivity
import com.lanrenor.platinumleague.profile.password.UserProfileSetPasswordFragment
import com.lanrenor.platinumleague.recording.letTimePass
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import standin.backend.BackendServer
import java.time.Duration
import java.time.LocalDate
import java.time.ZoneOffset

/** Jobs J16–J24: the home screen as the launcher opens it for a signed-in user. */
class HomeJobsTest : AppTest() {
    private val today = LocalDate.now()

    /** The screens' pending frames (a keyboard listener's layout pass) run now, while the App is there. */
    @After
    fun letTheScreensSettle() = letTimePass(1000)

    /** Home for a signed-in user, once it shows [text]; the notification permission is granted unless [asked]. */
    private fun home(text: String, user: BackendServer.User? = null, asked: Boolean = false): Activity {
        if (!asked) shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        if (user == null) signedIn() else signedIn(user)
        val home = launch()
        assertEquals(MainActivity::class.java, home.javaClass)
        idleUntil { home.window.decorView.withText(text) != null }
        return home
    }

    private val Activity.root get() = window.decorView

    private val Activity.shown: Fragment get() = (this as FragmentActivity).supportFragmentManager
        .findFragmentById(R.id.navHostFragment)!!.childFragmentManager.fragments.last()

    /** The see-all button of the section titled [title]. */
    private fun Activity.seeAll(title: String) {
        var v: View = root.withText(title)!!
        while (v.findViewById<View>(R.id.see_all_btn) == null) v = v.parent as View
        v.findViewById<View>(R.id.see_all_btn).performClick()
    }

    @Test
    fun homeShowsTheSectionsAndRefreshesOnTheChannel() {
        server.addTournament("Spring Cup", today.plusDays(1))
        server.addTournament("Summer Cup", today.plusDays(20))
        val home = home("Spring Cup")
        println("Home: " + screenshot(home, "home").joinToString(" | "))
        assertNotNull(home.root.withText("This week"))
        assertNotNull(home.root.withText("Summer Cup"))
        server.addTournament("Autumn Open", today.plusDays(2))
        idleUntil { home.root.withText("Autumn Open") != null }
    }

    @Test
    fun tappingACardOpensTheCompetition() {
        val cup = server.addTournament("Card Cup", today)
        home("Card Cup").root.clickText("Card Cup")
        val opened = awaitStarted()
        assertEquals(CompetitionActivity::class.java.name, opened.component!!.className)
        assertEquals(cup.id.toString(), opened.getStringExtra("tournamentId"))
    }

    @Test
    fun shareOpensTheShareSheetWithTheInviteLink() {
        server.addTournament("Share Cup", today, audienceCode = "AUD123")
        val home = home("Share Cup")
        var card: View = home.root.withText("Share Cup")!!
        while (card.findViewById<View>(R.id.tournament_share_iv) == null) card = card.parent as View
        card.findViewById<View>(R.id.tournament_share_iv).performClick()
        val chooser = awaitStarted()
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val text = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        assert("Share Cup" in text && "audience-invite?audienceCode=AUD123" in Uri.decode(text)) { text }
    }

    @Test
    fun seeAllAndACustomSectionOpenTheListWhichPages() {
        val user = server.addUser(phoneNumber = "5550" + (100..999).random())
        (1..25).forEach { server.addTournament("Page %02d".format(it), today.plusDays(200L + it)) }
        server.setRole(server.addTournament("Mine", today.plusDays(3)), user, "judge", "#2196F3")
        val home = home("Page 01", user)
        home.seeAll("Upcoming")
        idleUntil { home.shown.view?.withText("Page 01") != null }
        val list = home.shown.requireView().findViewById<RecyclerView>(R.id.tournaments_rv)
        screenshot(home, "home-list")
        assertEquals(20, list.adapter!!.itemCount)
        // Scrolled to its end, then a drag up the list, as a finger does.
        list.scrollToPosition(19)
        shadowOf(Looper.getMainLooper()).idle()
        listOf(MotionEvent.ACTION_DOWN to 900f, MotionEvent.ACTION_MOVE to 500f, MotionEvent.ACTION_MOVE to 100f, MotionEvent.ACTION_UP to 100f)
            .forEach { (action, y) -> list.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 100f, y, 0)) }
        idleUntil { list.adapter!!.itemCount == server.tournaments().count { it.startDate >= today } }
        (home as FragmentActivity).onBackPressedDispatcher.onBackPressed()
        idleUntil { home.root.withText("My competitions") != null }
        home.seeAll("My competitions")
        idleUntil { home.shown.view?.withText("Mine") != null && home.shown.view?.withText("Page 01") == null }
        assertNotNull(home.shown.requireView().withText("My competitions"))
    }

    @Test
    fun theFilterSheetNarrowsTheListByPeriodAndDateRange() {
        server.addTournament("Last Week Cup", today.minusDays(7))
        server.addTournament("Spring Past", today.minusDays(40), endDate = today.minusDays(39))
        server.addTournament("Next Cup", today.plusDays(9))
        val home = home("Next Cup")
        home.seeAll("Upcoming")
        idleUntil { home.shown.view?.withText("Next Cup") != null }
        fun sheet(): View {
            home.shown.requireView().findViewById<View>(R.id.search_tv).performClick()
            idleUntil { home.shown is DialogFragment }
            return (home.shown as DialogFragment).requireDialog().window!!.decorView
        }
        sheet().also { screenshot(it, "home-filter") }.findViewById<View>(R.id.past_month_filter).performClick()
        idleUntil { home.shown.view?.withText("Last Week Cup") != null }
        assertNull(home.shown.requireView().withText("Next Cup"))
        assertNull(home.shown.requireView().withText("Spring Past"))
        // A picked range: the date picker's selection, then its confirm button.
        sheet().findViewById<View>(R.id.custom_filter).performClick()
        idleUntil { home.shown.parentFragmentManager.findFragmentByTag("DateRangePickerBottomSheet") != null }
        val picker = home.shown.parentFragmentManager.findFragmentByTag("DateRangePickerBottomSheet") as DialogFragment
        val selector = picker.javaClass.getDeclaredMethod("getDateSelector").apply { isAccessible = true }.invoke(picker)
        val select = selector.javaClass.getMethod("select", Long::class.javaPrimitiveType)
        listOf(today.minusDays(45), today.minusDays(35)).forEach { select.invoke(selector, it.atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli()) }
        picker.requireDialog().findViewById<View>(com.google.android.material.R.id.confirm_button).performClick()
        idleUntil { home.shown.view?.withText("Spring Past") != null && home.shown.view?.withText("Last Week Cup") == null }
    }

    @Test
    fun createButtonAndStartYourOwnOpenCreateCompetition() {
        server.tournaments.clear() // "start your own" shows when there is nothing upcoming
        val home = home("Start your own")
        home.findViewById<View>(R.id.fab_new_tournament).performClick()
        assertEquals(CreateCompetitionActivity::class.java.name, awaitStarted().component!!.className)
        home.root.clickText("Start your own")
        assertEquals(CreateCompetitionActivity::class.java.name, awaitStarted().component!!.className)
    }

    @Test
    fun userWhoMustSetAPasswordIsSentOnceToSetIt() {
        val user = server.addUser(phoneNumber = "5551" + (100..999).random())
        val home = home("", user)
        idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.confirmBtn).performClick()
        idleUntil { home.shown is UserProfileSetPasswordFragment }
        ShadowDialog.reset()
        home("", user)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertNull(ShadowDialog.getLatestDialog())
    }

    @Test
    fun profileButtonOpensMyProfile() {
        home("").findViewById<View>(R.id.btn_my_profile).performClick()
        assertEquals(UserProfileActivity::class.java.name, awaitStarted().component!!.className)
    }

    @Test
    fun mainAsksForTheNotificationPermissionAndShowsTheUploadBanner() {
        // Dexter keeps its one request at a time in a static; an earlier test's request never got its answer here.
        val dexter = Dexter::class.java.getDeclaredField("instance").apply { isAccessible = true }
        dexter.set(null, null)
        val home = home("", asked = true) as MainActivity
        assertEquals("com.karumi.dexter.DexterActivity", awaitStarted().component!!.className)
        dexter.set(null, null)
        PendingUpload(home.uploadManager, home.cacheDir).use {
            idleUntil { home.findViewById<ViewPager2>(R.id.pager_video_upload_banner).adapter!!.itemCount > 0 }
            assertTrue(home.findViewById<View>(R.id.container_video_upload_banner).isShown)
            screenshot(home, "home-upload-banner")
        }
    }
}
