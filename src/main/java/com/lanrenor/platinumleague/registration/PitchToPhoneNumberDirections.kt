/*
 * Builds the argument-free action that RegistrationSalesPitchFragment uses to reach the
 * registration phone number fragment.
 */
package com.lanrenor.platinumleague.registration

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.elevien.R

abstract class PitchToPhoneNumberDirections {
    companion object {
        fun toPhoneNumber(): NavDirections = ActionOnlyNavDirections(R.id.showRegistrationPhoneNumberFragment)
    }
}
