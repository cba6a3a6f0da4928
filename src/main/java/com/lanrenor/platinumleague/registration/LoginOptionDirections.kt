/*
 * Builds argument-free navigation actions for the login option screen: one to the password login
 * fragment, one to the verification code fragment.
 */
package com.lanrenor.platinumleague.registration

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.elevien.R

abstract class LoginOptionDirections {
    companion object {
        fun toLoginWithPass(): NavDirections =
            ActionOnlyNavDirections(R.id.showLoginWithPassFragment)

        fun toVerificationCode(): NavDirections =
            ActionOnlyNavDirections(R.id.showVerificationCodeFragment)
    }
}
