package com.lanrenor.platinumleague.registration

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import auth.AuthRepository
import com.lanrenor.common.data.retrofit.ApiInterface
import com.lanrenor.common.mvvm.BaseViewModel
import com.lanrenor.platinumleague.model.auth.response.StartLoginResponse
import com.lanrenor.platinumleague.model.auth.response.VerifyLoginResponse
import com.lanrenor.platinumleague.shared.feature.country.repository.model.Country
import com.lanrenor.platinumleague.shared.util.SharedCountDownTimer
import app.session.SharedPreferencesSession
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import registration.formdata.RegistrationNumberFormData
import registration.formdata.RegistrationPasswordFormData
import repository.CountryRepository
import result.Result2
import result.map

/**
 * Shared by the registration screens (activity scope): the number and country entered, the
 * password, the login challenge and the resend countdowns.
 */
class RegistrationViewModel(
    private val authRepo: AuthRepository,
    private val countryRepo: CountryRepository,
    private val session: SharedPreferencesSession,
    private val apiInterface: ApiInterface,
) : BaseViewModel() {

    /** A resend button: enabled, or counting down [timerMs] until it is. */
    data class ResendState(val isEnabled: Boolean, val timerMs: Long)

    private val registrationState = MutableLiveData(RegistrationNumberFormData())
    val registrationStateData: LiveData<RegistrationNumberFormData> = registrationState

    /** The password typed on the password login screen. */
    private val passwordState = MutableLiveData(RegistrationPasswordFormData(null))
    val passwordStateData: LiveData<RegistrationPasswordFormData> = passwordState

    private val resendState = MutableLiveData(ResendState(true, 0))
    val resendStateData: LiveData<ResendState> = resendState
    private val whatsAppResendState = MutableLiveData(ResendState(true, 0))
    val whatsAppResendStateData: LiveData<ResendState> = whatsAppResendState

    private val loadingState = MutableLiveData(false)
    val loadingStateData: LiveData<Boolean> = loadingState

    var otpCode = ""
    var isVerificationSent = false
    var isLoginInProgress = false
    private var passwordLogin = false
    private var challengeId: String? = null
    private var resendTimer: SharedCountDownTimer? = null
    private var whatsAppResendTimer: SharedCountDownTimer? = null

    init {
        // The last used country and number come back; without a stored country the one of the
        // device's IP is preselected.
        viewModelScope.launch {
            val countries = countryRepo.getAllCountries().mapNotNull { it.getOrNull() }.firstOrNull() ?: return@launch
            val country = countries.find { it.uuid == session.getLastCountryUuid() }
                ?: runCatching { apiInterface.getGeoByIP().countryCode }.getOrNull()
                    ?.let { code -> countries.find { it.code.equals(code, ignoreCase = true) } }
            registrationState.value = RegistrationNumberFormData(
                registrationState.value?.country ?: country,
                registrationState.value?.phoneNumber ?: session.getLastUsedPhoneNumber().ifEmpty { null }
            )
        }
    }

    fun isPasswordLogin() = passwordLogin

    fun setPasswordLogin(isPasswordLogin: Boolean) {
        passwordLogin = isPasswordLogin
    }

    fun setSelectedCountry(country: Country?) {
        // The form's views call back with what they were just given; an unchanged value is not set again.
        if (registrationState.value?.country == country) return
        registrationState.value = registrationState.value?.copy(country = country) ?: RegistrationNumberFormData(country)
    }

    fun setPhoneNumber(phoneNumber: String?) {
        if (registrationState.value?.phoneNumber.orEmpty() == phoneNumber.orEmpty()) return
        registrationState.value = registrationState.value?.copy(phoneNumber = phoneNumber)
            ?: RegistrationNumberFormData(phoneNumber = phoneNumber)
    }

    fun setPassword(password: String?) {
        passwordState.value = RegistrationPasswordFormData(password)
    }

    /**
     * Starts the login: the server sends a code (by SMS, or on [messagePriority] "whatsapp") and
     * returns the challenge that [verifyOtp] answers.
     */
    fun signUp(phoneNumber: String, messagePriority: String?, captchaToken: String?): LiveData<Result2<Any>> {
        val country = registrationState.value?.country ?: return MutableLiveData<Result2<Any>>(Result2.Error(NO_COUNTRY))
        val formData = RegistrationNumberFormData(country, phoneNumber)
        val localNumber = formData.validPhoneNumber ?: return MutableLiveData<Result2<Any>>(Result2.Error(INVALID_NUMBER))
        return authRepo.startLogin(localNumber, country.uuid, country.code, country.phoneCode, messagePriority, captchaToken)
            .onEach {
                if (it is Result2.Success) {
                    challengeId = (it.data as? StartLoginResponse)?.challengeId
                    otpCode = ""
                    isVerificationSent = false
                    isLoginInProgress = false
                    registrationState.postValue(formData)
                    session.setLastCountryUuid(country.uuid)
                    session.setLastUsedPhoneNumber(phoneNumber)
                    startResendTimer(messagePriority)
                }
            }
            .asLiveData()
    }

    fun loginWithPassword(phoneNumber: String, password: String): Flow<Result2<VerifyLoginResponse>> {
        val country = registrationState.value?.country ?: return flowOf(Result2.Error(NO_COUNTRY))
        val formData = RegistrationNumberFormData(country, phoneNumber)
        val fullNumber = formData.getFullPhoneNumber()
        val localNumber = formData.validPhoneNumber
        if (fullNumber == null || localNumber == null) return flowOf(Result2.Error(INVALID_NUMBER))
        return authRepo.loginWithPass(fullNumber, localNumber, password, country.code, country.phoneCode)
    }

    /** Answers the login challenge with [otp]; true once the session is stored. */
    fun verifyOtp(otp: String): Flow<Result2<Boolean>> {
        val formData = registrationState.value
        val country = formData?.country
        val challenge = challengeId
        if (country == null || challenge == null) return flowOf(Result2.Error(NO_CHALLENGE))
        return authRepo.verifyLogin(formData.getFullPhoneNumber() ?: formData.phoneNumber.orEmpty(), otp, challenge, country)
            .onEach {
                loadingState.postValue(it is Result2.Loading)
                // A final result frees the screen for another attempt.
                if (it !is Result2.Loading) isLoginInProgress = false
            }
            .map { result -> result.map { true } }
    }

    fun resendVerificationCode(channel: String?, captchaToken: String?): Flow<Result2<Any>> {
        val challenge = challengeId ?: return flowOf(Result2.Error(NO_CHALLENGE))
        return authRepo.resendOtp(challenge, channel, captchaToken).onEach {
            if (it is Result2.Success) startResendTimer(channel)
        }
    }

    /** The notice shown while the code is checked is dismissed. */
    fun onShortDelayFinished() {
        loadingState.value = false
    }

    /** The button of the channel the code went out on waits [RESEND_DELAY_MS] before it can resend. */
    private fun startResendTimer(channel: String?) {
        val target = if (channel == CHANNEL_WHATSAPP) whatsAppResendState else resendState
        val timer = SharedCountDownTimer.createRepeating(
            interval = TICK_MS,
            millisInFuture = RESEND_DELAY_MS,
            onStart = { target.postValue(ResendState(false, RESEND_DELAY_MS)) },
            onTick = { timeLeft -> target.postValue(ResendState(false, timeLeft)) },
            onFinish = { target.postValue(ResendState(true, 0)) },
        )
        if (channel == CHANNEL_WHATSAPP) {
            whatsAppResendTimer?.cancel()
            whatsAppResendTimer = timer
        } else {
            resendTimer?.cancel()
            resendTimer = timer
        }
    }

    override fun onCleared() {
        resendTimer?.cancel()
        whatsAppResendTimer?.cancel()
        super.onCleared()
    }

    companion object {
        private const val CHANNEL_WHATSAPP = "whatsapp"
        private const val RESEND_DELAY_MS = 60_000L
        private const val TICK_MS = 1_000L
        private const val NO_COUNTRY = "Please select your country."
        private const val INVALID_NUMBER = "Please enter a valid phone number."
        private const val NO_CHALLENGE = "Please request a new code."
    }
}
