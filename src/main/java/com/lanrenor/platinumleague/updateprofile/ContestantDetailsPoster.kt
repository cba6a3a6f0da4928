/*
 * Posts form data into the profile at the view model's current index.
 */
package com.lanrenor.platinumleague.updateprofile

import app.edit.model.ProfileFormData

class ContestantDetailsPoster(private val model: UpdateProfileViewModel) {
    suspend operator fun invoke(details: ProfileFormData) {
        model.profiles[model.currentIndex].postValue(details)
    }
}
