package com.lanrenor.platinumleague

import com.lanrenor.platinumleague.main.MainActivity
import com.lanrenor.platinumleague.registration.RegistrationActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test

/**
 * The app as Android starts it: the manifest's App, its launcher, the backend stand-in behind the
 * settings. The first test is also the README's start command (screenshot + screen texts).
 */
class StartTest : AppTest() {
    @Test
    fun newUserStartsOnRegistration() {
        val screen = launch()
        assertEquals(RegistrationActivity::class.java, screen.javaClass)
        println("Screen ${screen.javaClass.simpleName}: " + screenshot(screen, "start-screen").joinToString(" | "))
    }

    @Test
    fun storedSessionOfAKnownUserGoesHome() {
        signedIn()
        assertEquals(MainActivity::class.java, launch().javaClass)
    }

    @Test
    fun sessionRefusedByTheServerLogsOutToRegistration() {
        val session = signedIn()
        server.profileUnauthorized = true
        assertEquals(RegistrationActivity::class.java, launch().javaClass)
        assertFalse(session.isLoggedIn())
    }
}
