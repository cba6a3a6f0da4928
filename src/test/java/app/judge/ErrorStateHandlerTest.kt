package app.judge

import app.ui.callback.UiCallbacks
import com.elevien.R
import com.lanrenor.platinumleague.shared.core.ErrorState
import org.junit.Assert.assertEquals
import org.junit.Test

class ErrorStateHandlerTest {
    private class Recorder : UiCallbacks {
        val shown = mutableListOf<Any>()
        override fun showMessage(message: String) { shown += message }
        override fun refresh() {}
        override fun setProgress(progress: Int) { shown += progress }
        override fun setEnabled(enabled: Boolean) {}
    }

    @Test
    fun networkAndServerErrorsGetTheirOwnMessageOthersGoToTheHandlerOrAreShown() {
        val ui = Recorder()
        ErrorState("offline", ErrorState.Type.NO_NETWORK).showError(ui) { ui.shown += "handler" }
        ErrorState("down", ErrorState.Type.SERVER_ERROR).showError(ui)
        val handled = mutableListOf<ErrorState>()
        ErrorState("gone", ErrorState.Type.NOT_FOUND).showError(ui) { handled += it }
        ErrorState("nope", ErrorState.Type.FORBIDDEN).showError(ui)

        assertEquals(listOf<Any>(R.string.network_error, R.string.server_error, "nope"), ui.shown)
        assertEquals(listOf("gone"), handled.map { it.description })
    }
}
