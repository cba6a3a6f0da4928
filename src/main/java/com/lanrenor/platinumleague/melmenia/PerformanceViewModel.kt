/*
 * Exposes the session's muted flag as LiveData and flips it through the session; isVisible is a
 * plain flag that the activity sets from orientation readings.
 */
package com.lanrenor.platinumleague.melmenia

import androidx.lifecycle.LiveData
import com.lanrenor.common.mvvm.BaseViewModel
import app.session.SharedPreferencesSession

class PerformanceViewModel(private val session: SharedPreferencesSession) :
    BaseViewModel() {
    val mutedState: LiveData<Boolean> =
        session.mutedLiveData

    var isVisible: Boolean = false

    fun toggleMute() {
        session.setMuted(!session.isMuted())
    }
}
