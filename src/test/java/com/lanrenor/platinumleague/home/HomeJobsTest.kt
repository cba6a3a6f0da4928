package com.lanrenor.platinumleague.home

import com.lanrenor.platinumleague.AppTest
import com.lanrenor.platinumleague.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import java.time.LocalDate

/** Jobs J16–J24: the home screen as the launcher opens it for a signed-in user. */
class HomeJobsTest : AppTest() {
    private val today = LocalDate.now()

    @Test
    fun homeShowsTheSectionsAndRefreshesOnTheChannel() {
        server.addTournament("Spring Cup", today.plusDays(1))
        signedIn()
        val home = launch()
        assertEquals(MainActivity::class.java, home.javaClass)
        val root = home.window.decorView
        idleUntil { root.withText("Spring Cup") != null }
        println("Home: " + screenshot(home, "home").joinToString(" | "))
        server.addTournament("Autumn Open", today.plusDays(30))
        idleUntil { root.withText("Autumn Open") != null }
    }
}
