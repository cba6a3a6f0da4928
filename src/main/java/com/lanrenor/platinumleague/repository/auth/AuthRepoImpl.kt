/*
 * Authenticates users by phone and password, turning each server call into a Flow of Result2
 * through BaseRepo's fetchData. After a successful OTP or password login it stores the access and
 * refresh tokens in the shared SharedPreferencesSession, marks the session logged in and sends a
 * login event to UserCom. startLogin first runs a local logout that skips UserCom, then requests
 * the login challenge, and on success registers the prefixed phone number with UserCom. Logout
 * revokes the stored token unless it is known to be expired, then clears the session, logging any
 * failure instead of throwing it.
 */
package com.lanrenor.platinumleague.repository.auth

import android.content.Context
import com.auth0.android.jwt.JWT
import com.elevien.R
import com.lanrenor.common.data.retrofit.ApiInterface
import com.lanrenor.common.data.retrofit.AuthInterface
import com.lanrenor.common.mvvm.BaseRepo
import com.lanrenor.platinumleague.model.api.request.ConfirmCodeAuthenticationRequest
import com.lanrenor.platinumleague.model.api.request.EditProfileRequest
import com.lanrenor.platinumleague.model.auth.request.LoginWithPassRequest
import com.lanrenor.platinumleague.model.auth.request.ResendOtpRequest
import com.lanrenor.platinumleague.model.auth.request.SetPassRequest
import com.lanrenor.platinumleague.model.auth.request.StartLoginRequest
import com.lanrenor.platinumleague.model.auth.request.VerifyLoginRequest
import com.lanrenor.platinumleague.model.usercom_events.LoginEvent
import com.lanrenor.platinumleague.model.usercom_events.LogoutEvent
import com.lanrenor.platinumleague.model.usercom_events.RegisteredWithShareLinkEvent
import com.lanrenor.platinumleague.shared.feature.country.repository.model.Country
import com.lanrenor.utils.UserComUtils
import com.user.sdk.UserCom
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import logging.CrashLogger
import auth.AuthRepository
import result.Result2
import app.session.DevicePreferences
import app.session.SharedPreferencesSession

class AuthRepoImpl(

    private val context: Context,
    internal val session: SharedPreferencesSession,
    private val devicePrefs: DevicePreferences,
    private val apiInterface: ApiInterface,
    internal val authInterface: AuthInterface
) : BaseRepo(), AuthRepository {

    /**
     * The scanned QR token is sent as the confirmation code; the result is passed on unchanged.
     */
    override fun validateWebQr(qrToken: String): Flow<Result2<Any>> {

        return fetchData({
            apiInterface.confirmCodeAuthentication(
                ConfirmCodeAuthenticationRequest(code = qrToken)
            )
        })
    }

    /**
     * The phone number is used only for the UserCom login event; the server checks just the
     * challenge id and the OTP.
     */
    override fun verifyLogin(
        phoneNumber: String,
        otp: String,
        challengeId: String,
        country: Country
    ) = fetchData({
        authInterface.verifyLogin(

            VerifyLoginRequest(challengeId = challengeId, challengeAnswer = otp)
        )
    }).onEach {
        // Tokens are stored only on Success; if data is null, both tokens are saved as empty
        // strings.
        if (it is Result2.Success) {

            sendLoginEvent(phoneNumber)

            session.setAccessToken(it.data?.accessToken ?: "")
            session.setRefreshToken(it.data?.refreshToken ?: "")
            // The user id is read back from the session, not taken from the response, so it keeps
            // whatever the session already held.
            session.saveLogin(true, session.getUserId())
        }
    }

    override fun resendOtp(
        challengeId: String,
        channel: String?,
        captchaToken: String?
    ) = fetchData({
        authInterface.resendOtp(
            ResendOtpRequest(
                challengeId = challengeId,
                channel = channel,
                captchaToken = captchaToken
            )
        )
    }).map { it }

    /**
     * Shared by verifyLogin and loginWithPass so both login paths report the same event.
     */
    fun sendLoginEvent(phoneNumber: String) {

        UserCom
            .getInstance()
            .sendEvent(
                LoginEvent(
                    phoneNumber = phoneNumber
                )
            )

    }

    override fun setPassword(request: SetPassRequest): Flow<Result2<Any>> {
        return fetchData({
            authInterface.setPass(request)
        })
    }


    override fun getConnectLink(): Flow<Result2<String>> {
        // Read from string resources, so it emits one Success without any network call.
        return flowOf(Result2.Success(context.getString(R.string.connect_link)))
    }

    /**
     * The public entry point always logs out of UserCom too; startLogin uses the private overload
     * with false.
     */
    override suspend fun logOut(phoneNumber: String?) {
        logOut(true, phoneNumber)
    }

    private suspend fun logOut(logoutFromUserCom: Boolean, phoneNumber: String?) {
        try {

            if (logoutFromUserCom) {
                UserCom
                    .getInstance()
                    .sendEvent(
                        LogoutEvent(phoneNumber = phoneNumber.orEmpty())
                    )

                UserCom.getInstance().logout()
            }

            // A blank token means there is nothing to revoke on the server.
            if (session.getToken().isNotBlank()) {
                // The token is revoked on the server unless it already counts as expired (10 s leeway)
                val isExpired = runCatching { JWT(session.getToken()).isExpired(10) }.getOrNull()
                // isExpired is null when the token cannot be parsed as a JWT, so such tokens are
                // still revoked. For example, a token whose expiry passed 5 s ago is not yet
                // expired under the leeway and is revoked.
                if (isExpired != true) {
                    // The emitted results are discarded; collecting only runs the request.
                    fetchFromRemote { authInterface.revokeToken() }.collect { }
                }
            }

            session.clearSession()

        } catch (e: Throwable) {

            // Every Throwable is caught here, so callers never see a logout failure.
            CrashLogger.logException(e)
        }
    }

    override fun startLogin(
        phoneNumber: String,
        countryUuid: String,
        countryCode: String,
        countryPhoneCode: String,
        channel: String?,
        captchaToken: String?
    ): Flow<Result2<Any>> {
        // Clears any previous session before the new challenge is requested; the emitted Unit only
        // triggers the flatMapConcat.
        return flow {
            logOut(false, "")
            emit(Unit)
        }.flatMapConcat {
            fetchData({
                authInterface.startLogin(
                    StartLoginRequest(
                        phoneNumber,
                        channel,
                        countryPhoneCode,
                        countryCode,
                        captchaToken
                    )
                )
            })
        }.onEach {
            if (it is Result2.Success) {
                // The country phone code is joined directly to the number, e.g. "48" and
                // "500100200" give "48500100200".
                registerUserOnUserCom(countryPhoneCode + phoneNumber, true)
            }
        }
    }


    override fun editUserProfile(request: EditProfileRequest): Flow<Result2<Any>> {
        return fetchData({
            apiInterface.editUserProfile(request)
        })
    }

    override fun deleteAccount(userId: String) = fetchData({
        apiInterface.deleteUser(userId)
    })

    /**
     * The mapper is built from this repository and applied to each non-null profile. Its return
     * value is dropped, so it matters only for what it does to this repository.
     */
    override fun getUserProfile() = fetchData({
        apiInterface.getMyUserProfile()
    }).onEach { it.data?.let(AuthRepoImplGetUserProfileMapper(this)) }

    /**
     * The request sends the number without its prefix, while the login event uses the full number.
     */
    override fun loginWithPass(
        fullPhoneNumber: String,
        nonPrefixedPhoneNumber: String,
        password: String,
        countryCode: String,
        countryPhoneCode: String
    ) = fetchData({
        authInterface.loginWithPass(
            LoginWithPassRequest(
                phoneNumber = nonPrefixedPhoneNumber,
                countryPhoneCode = countryPhoneCode,
                countryCode = countryCode,
                password = password
            )
        )

    }).onEach {
        if (it is Result2.Success) {

            sendLoginEvent(fullPhoneNumber)

            session.setAccessToken(it.data?.accessToken ?: "")
            session.setRefreshToken(it.data?.refreshToken ?: "")
            session.saveLogin(true, session.getUserId())
        }
    }

    /**
     * The failure callback is empty, so a failed registration is neither logged nor reported.
     */
    internal fun registerUserOnUserCom(phoneNumber: String, sendEvent: Boolean) {

        UserComUtils.registerUser(
            context,
            phoneNumber,
            {

                CrashLogger.log("User successfully updated on user.com: $it")

                val campaign = devicePrefs.getDeepLinkBeforeLogin()

                // Sends the share-link event only when the deep link saved before login contains
                // "audience-invite"; a null link skips it.
                if (sendEvent && campaign != null && campaign.contains("audience-invite")) {

                    UserCom
                        .getInstance()
                        .sendEvent(RegisteredWithShareLinkEvent(phoneNumber = phoneNumber))
                }

            },
            { }
        )
    }
}
