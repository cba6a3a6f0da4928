package com.lanrenor.platinumleague

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.lanrenor.platinumleague.main.MainActivity
import com.lanrenor.platinumleague.registration.RegistrationActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import java.time.LocalDate

/** Home with two tournaments and the registration screen show their texts apart (screenshots in target/). */
class ReadableScreensTest : AppTest() {
    @Test
    fun homeCardsShowTheirTextsApart() {
        signedIn()
        server.addTournament("Spring Cup", LocalDate.now().plusDays(3))
        server.addTournament("Autumn Open", LocalDate.now().plusDays(10))
        val home = launch()
        assertEquals(MainActivity::class.java, home.javaClass)
        idleUntil { laidOut(home).let { t -> t.any { "Spring Cup" in it } && t.any { "Autumn Open" in it } } }
        screenshot(home, "home")
        assertApart(home)
    }

    @Test
    fun registrationShowsItsTextsApart() {
        val registration = launch()
        assertEquals(RegistrationActivity::class.java, registration.javaClass)
        screenshot(registration, "registration")
        assertApart(registration)
    }

    /** Lays [screen] out at the screenshot's size (the list makes its cards then) and returns its texts. */
    private fun laidOut(screen: Activity): List<String> = screen.window.decorView.run {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 1920)
        texts(this)
    }

    /** No two visible text views with text on [screen] intersect. */
    private fun assertApart(screen: Activity) {
        val rects = textViews(screen.window.decorView).map { v ->
            val at = IntArray(2).also { v.getLocationOnScreen(it) }
            v to Rect(at[0], at[1], at[0] + v.width, at[1] + v.height)
        }.filter { !it.second.isEmpty }
        for ((i, a) in rects.withIndex()) for (b in rects.drop(i + 1))
            assertTrue("'${a.first.text}' ${a.second} covers '${b.first.text}' ${b.second}", !Rect.intersects(a.second, b.second))
    }

    private fun textViews(v: View): List<TextView> = when {
        v.visibility != View.VISIBLE -> emptyList()
        v is TextView -> listOf(v).filter { !it.text.isNullOrBlank() }
        v is ViewGroup -> (0 until v.childCount).flatMap { textViews(v.getChildAt(it)) }
        else -> emptyList()
    }
}
