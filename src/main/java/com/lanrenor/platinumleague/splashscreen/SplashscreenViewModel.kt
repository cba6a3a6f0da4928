/*
 * Decides where the splash screen goes after an incoming deep link, or its absence, has been
 * parsed. handleDeepLink runs in viewModelScope and checks the login first, which emits Logout
 * when the login is invalid. With a valid login it clears any saved pre-login link and routes by
 * link type; otherwise it stores the link's URI in device preferences. Every outcome reaches the
 * screen through events as a single-shot SplashAction.
 */
package com.lanrenor.platinumleague.splashscreen

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import auth.AuthRepository
import com.lanrenor.common.mvvm.BaseViewModel
import com.lanrenor.common.mvvm.model.ResultCodes
import com.lanrenor.platinumleague.model.usercom_events.CompetitionVisitedThroughShareLinkEvent
import com.user.sdk.UserCom
import data.config.MobileConfigurationRepository
import app.common.util.SingleEvent
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import result.Result2 as Result
import app.session.DevicePreferences
import app.session.SharedPreferencesSession

class SplashscreenViewModel(
    private val authRepo: AuthRepository,
    private val mobileConfigurationRepo: MobileConfigurationRepository,
    private val session: SharedPreferencesSession,
    private val devicePrefs: DevicePreferences,
) : BaseViewModel() {
    private val mutableEvents = MutableLiveData<SingleEvent<SplashAction>>()
    val events: LiveData<SingleEvent<SplashAction>> = mutableEvents

    private fun emitOpenEvent(
        eventId: String,
        tournamentId: String,
    ) {
        mutableEvents.value = SingleEvent(SplashAction.OpenEvent(eventId, tournamentId))
    }

    private suspend fun handleNoDeepLink() {
        if (checkIsLoginValid()) {
            mutableEvents.value = SingleEvent(SplashAction.NavigateToHome)
        }
    }

    private fun isSessionActive(): Boolean {
        return session.isLoggedIn()
    }

    private suspend fun checkIsLoginValid(): Boolean {
        val isLoginValid =
            if (isSessionActive().not()) {
                false
            } else {
                // Waits for the first non-loading profile result. An error still counts as a valid
                // login unless its code is unauthorized or not found, so any other error code
                // keeps the session.
                when (val response = authRepo.getUserProfile().first { it !is Result.Loading }) {
                    is Result.Success -> response.data != null
                    is Result.Error -> response.code !in listOf(ResultCodes.UNAUTHORIZED.code, ResultCodes.NOT_FOUND.code)
                    else -> false
                }
            }

        // Logout is emitted here, so any caller that receives false has already triggered it.
        if (isLoginValid.not()) {
            mutableEvents.value = SingleEvent(SplashAction.Logout)
        }
        return isLoginValid
    }

    private suspend fun handleAudienceCode(audienceCode: String) {
        // If getData yields null, the user is sent home instead of to an event.
        getData { mobileConfigurationRepo.consumeAudienceCode(audienceCode) }?.run {
            UserCom.getInstance().sendEvent(CompetitionVisitedThroughShareLinkEvent(tournamentName, tournamentId))

            mutableEvents.value = SingleEvent(SplashAction.OpenEvent(eventId, tournamentId))
        } ?: run { mutableEvents.value = SingleEvent(SplashAction.NavigateToHome) }
    }

    fun handleDeepLink(deepLinkInput: DeepLinkInput) {
        viewModelScope.launch {
            // Only a valid login consumes the link. Otherwise Logout has already been emitted, and
            // a link with a URI is saved in device preferences; UnknownDeepLink has no URI, so
            // nothing is saved.
            if (checkIsLoginValid()) {
                // Clears any link saved before login, because this link is being handled now.
                devicePrefs.setDeepLinkBeforeLogin(null)

                // UnknownDeepLink runs the login check again in handleNoDeepLink, so the profile
                // is fetched twice before NavigateToHome.
                when (deepLinkInput) {
                    is DeepLinkInput.AudienceDeepLink -> handleAudienceCode(deepLinkInput.audienceCode)
                    is DeepLinkInput.EventDeepLink ->
                        emitOpenEvent(
                            deepLinkInput.eventId,
                            deepLinkInput.tournamentId,
                        )

                    is DeepLinkInput.UnknownDeepLink -> handleNoDeepLink()
                }
            } else if (deepLinkInput.uri != null) devicePrefs.setDeepLinkBeforeLogin(deepLinkInput.uri.toString())
        }
    }
}
