package com.lanrenor.common.mvvm

import android.app.Application
import org.robolectric.annotation.Config
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import result.Result2

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BaseViewModelTest {
    @Test
    fun getDataReturnsTheDataOfTheFirstResultPastLoading() = runBlocking {
        val data = BaseViewModel().getData { flowOf(Result2.Loading, Result2.Success("saved"), Result2.Success("later")) }
        assertEquals("saved", data)
    }
}
