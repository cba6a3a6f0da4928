package com.lanrenor.utils

import android.content.Context
import com.user.sdk.UserCom
import com.user.sdk.customer.Customer
import com.user.sdk.customer.CustomerUpdateCallback
import com.user.sdk.customer.RegisterResponse

object UserComUtils {

    /**
     * Registers the user on User.com with the phone number as the customer's user id.
     */
    fun registerUser(
        context: Context,
        phoneNumber: String,
        onSuccess: (RegisterResponse) -> Unit,
        onFailure: (Throwable) -> Unit
    ) {
        UserCom.getInstance().register(Customer().id(phoneNumber), object : CustomerUpdateCallback {
            override fun onSuccess(response: RegisterResponse) = onSuccess(response)

            override fun onFailure(throwable: Throwable) = onFailure(throwable)
        })
    }
}
