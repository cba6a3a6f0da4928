package auth

import com.lanrenor.platinumleague.model.api.request.EditProfileRequest
import com.lanrenor.platinumleague.model.api.response.MyProfileResponse
import com.lanrenor.platinumleague.model.auth.request.SetPassRequest
import com.lanrenor.platinumleague.model.auth.response.VerifyLoginResponse
import com.lanrenor.platinumleague.shared.feature.country.repository.model.Country
import kotlinx.coroutines.flow.Flow
import result.Result2

interface AuthRepository {
    fun validateWebQr(qrToken: String): Flow<Result2<Any>>

    fun verifyLogin(phoneNumber: String, otp: String, challengeId: String, country: Country): Flow<Result2<VerifyLoginResponse>>

    fun resendOtp(challengeId: String, channel: String?, captchaToken: String?): Flow<Result2<Any>>

    fun setPassword(request: SetPassRequest): Flow<Result2<Any>>

    fun getConnectLink(): Flow<Result2<String>>

    suspend fun logOut(phoneNumber: String?)

    fun startLogin(phoneNumber: String, countryUuid: String, countryCode: String, countryPhoneCode: String, channel: String?, captchaToken: String?): Flow<Result2<Any>>

    fun editUserProfile(request: EditProfileRequest): Flow<Result2<Any>>

    fun deleteAccount(userId: String): Flow<Result2<Any>>

    fun getUserProfile(): Flow<Result2<MyProfileResponse>>

    fun loginWithPass(fullPhoneNumber: String, nonPrefixedPhoneNumber: String, password: String, countryCode: String, countryPhoneCode: String): Flow<Result2<VerifyLoginResponse>>
}
