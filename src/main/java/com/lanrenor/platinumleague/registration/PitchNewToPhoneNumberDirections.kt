/*
 * Builds the argument-free action that RegistrationSalesPitchNewFragment uses to reach the
 * registration phone number fragment.
 */
package com.lanrenor.platinumleague.registration

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.elevien.R

abstract class PitchNewToPhoneNumberDirections {
    companion object {
        fun toPhoneNumber(): NavDirections = ActionOnlyNavDirections(R.id.showRegistrationPhoneNumberFragment)
    }
}
