package com.lanrenor.platinumleague.event

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.lanrenor.common.mvvm.BaseViewModel
import com.lanrenor.platinumleague.model.VideoStates
import app.session.SharedPreferencesSession

/**
 * Flipping session.isMuted is observed through isMuted, which reads session.mutedLiveData and
 * keeps no value of its own here.
 */
class CompetitionVideosViewModel(private val session: SharedPreferencesSession) : BaseViewModel() {

    private val mutableState = MutableLiveData<Boolean>()
    val state: LiveData<Boolean> = mutableState
    fun postState(isLoading: Boolean) {
        mutableState.postValue(isLoading)
    }

    val isMuted: LiveData<Boolean> = session.mutedLiveData

    var loading = false
    var refreshing = false

    fun toggleMuted() {
        session.setMuted(!session.isMuted())
    }

    val videoStates = VideoStates()

    /**
     * Set when the competition list comes to the front. A sheet dismissed over it resumes the
     * players unless the fullscreen player (refreshing) is open.
     */
    private var screenVisible = false

    fun setScreenVisible(isVisible: Boolean) {
        screenVisible = isVisible
    }

    fun shouldResumePlayback() = screenVisible && !refreshing

}
