/*
 * Keeps the new and confirm password fields as separate form-data LiveData, checks that they are
 * valid and equal, and sends the new password to the auth repository. Each setter also posts a
 * copy of the other field, so observers of both fields run their checks again.
 */
package com.lanrenor.platinumleague.profile.password

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.lanrenor.common.mvvm.BaseViewModel
import com.lanrenor.platinumleague.model.auth.request.SetPassRequest
import registration.formdata.RegistrationPasswordFormData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import auth.AuthRepository
import logging.CrashLogger
import result.Result2

class UserProfileSetPasswordViewModel(private val authRepository: AuthRepository) : BaseViewModel() {

    /**
     * Starts as a non-null form with a null password, so the ?.copy calls in the setters always
     * produce a value.
     */
    private val mutableNewPassword = MutableLiveData(RegistrationPasswordFormData(null))
    private val newPassword: LiveData<RegistrationPasswordFormData> = mutableNewPassword

    private val mutableConfirmPassword = MutableLiveData(RegistrationPasswordFormData(null))
    private val confirmPassword: LiveData<RegistrationPasswordFormData> = mutableConfirmPassword

    /**
     * Sends only the new password and does no matching or validity check of its own.
     */
    fun savePassword(): Flow<Result2<*>> {
        val nonNullPassword = mutableNewPassword.value?.password
        if (nonNullPassword == null) {
            CrashLogger.log(IllegalStateException("Password is null when saving user profile password"))
            return flowOf(Result2.Error("Couldn't save changes, please try later."))
        }

        val passwordPayload = SetPassRequest(nonNullPassword)
        return authRepository.setPassword(passwordPayload)
    }

    fun setNewPassword(newPass: String?) {
        mutableNewPassword.value = mutableNewPassword.value?.copy(password = newPass)
        // copy() keeps the same password, but setting a new value still notifies observers.
        mutableConfirmPassword.value = mutableConfirmPassword.value?.copy()
    }

    fun setConfirmPassword(confirmPass: String?) {
        mutableConfirmPassword.value = mutableConfirmPassword.value?.copy(password = confirmPass)
        mutableNewPassword.value = mutableNewPassword.value?.copy()
    }

    /**
     * Two null passwords count as a match, which is the state before any input.
     */
    fun passwordsMatch() = mutableNewPassword.value?.password == mutableConfirmPassword.value?.password

    fun arePasswordsValid(): Boolean {
        // Elvis binds tighter than &&, so this reads as (new valid ?: false) && (confirm valid ?:
        // false).
        val passwordIsValid = mutableNewPassword.value?.isPasswordValid()
            ?: false && mutableConfirmPassword.value?.isPasswordValid() ?: false

        return passwordIsValid && mutableNewPassword.value?.password == mutableConfirmPassword.value?.password
    }

    fun getNewPassword(): LiveData<RegistrationPasswordFormData> = newPassword

    fun getConfirmPassword(): LiveData<RegistrationPasswordFormData> = confirmPassword
}
