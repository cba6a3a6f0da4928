/*
 * Declares the Retrofit calls for signing in: starting and verifying a login, password and
 * Google-token logins, resending an OTP, setting a password and revoking a token. None of the
 * paths has a leading slash, so each one is resolved under the base URL's path.
 */
package com.lanrenor.common.data.retrofit

import com.lanrenor.platinumleague.model.auth.request.GoogleLoginRequest
import com.lanrenor.platinumleague.model.auth.request.LoginWithPassRequest
import com.lanrenor.platinumleague.model.auth.request.ResendOtpRequest
import com.lanrenor.platinumleague.model.auth.request.SetPassRequest
import com.lanrenor.platinumleague.model.auth.request.StartLoginRequest
import com.lanrenor.platinumleague.model.auth.request.VerifyLoginRequest
import com.lanrenor.platinumleague.model.auth.response.StartLoginResponse
import com.lanrenor.platinumleague.model.auth.response.VerifyLoginResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface AuthInterface {

    /**
     * Google-token, password and verify logins all parse a successful reply into the same
     * VerifyLoginResponse.
     */
    @POST("v1/login-google-token")
    suspend fun loginGoogleToken(@Body request: GoogleLoginRequest): Response<VerifyLoginResponse>

    @POST("v1/login-password")
    suspend fun loginWithPass(@Body request: LoginWithPassRequest): Response<VerifyLoginResponse>

    @POST("v1/resend-otp")
    suspend fun resendOtp(@Body request: ResendOtpRequest): Response<Any>

    /**
     * Takes no arguments, so the request is a POST with an empty body.
     */
    @POST("v1/revoke-token")
    suspend fun revokeToken(): Response<Any>

    @POST("v1/set-password")
    suspend fun setPass(@Body request: SetPassRequest): Response<Any>

    /**
     * startLogin is the only v2 path in this interface.
     */
    @POST("v2/start-login")
    suspend fun startLogin(@Body request: StartLoginRequest): Response<StartLoginResponse>

    @POST("v1/verify-login")
    suspend fun verifyLogin(@Body request: VerifyLoginRequest): Response<VerifyLoginResponse>
}
