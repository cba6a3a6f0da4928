package com.lanrenor.platinumleague.shared.feature.home.repository.model

import android.app.Application
import org.robolectric.annotation.Config
import android.os.Parcel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SectionStyleTest {
    @Test
    fun matchesExactlyAndKeepsUnknownStylesThroughAParcel() {
        assertSame(SectionStyle.List, SectionStyle.fromValue("list"))
        assertSame(SectionStyle.Carousel, SectionStyle.fromValue("carousel"))
        val unknown = SectionStyle.fromValue("List")
        assertEquals(SectionStyle.Unknown("List"), unknown)

        val parcel = Parcel.obtain()
        parcel.writeParcelable(unknown, 0)
        parcel.setDataPosition(0)
        val back = parcel.readParcelable<SectionStyle>(SectionStyle::class.java.classLoader)
        assertEquals(unknown, back)
        parcel.recycle()
    }
}
