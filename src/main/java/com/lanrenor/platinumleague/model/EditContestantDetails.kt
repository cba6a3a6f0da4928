/*
 * Carries a contestant's editable profile, a Boolean update permission for each field, and a list
 * of nested apparatus entries.
 */
package com.lanrenor.platinumleague.model

import com.lanrenor.platinumleague.shared.feature.country.repository.model.Country

/**
 * No field has a default, so every one of the twelve values must be passed.
 */
data class EditContestantDetails(
    val firstName: String,
    val lastName: String,
    val avatarUrl: String?,
    val country: Country?,
    val phoneNumber: String?,
    val selectedPhoneNumberCountry: Country?,
    val apparatusTracks: List<Apparatus>,
    val canUpdateFirstName: Boolean,
    val canUpdateLastName: Boolean,
    val canUpdateCountryCode: Boolean,
    val canUpdatePhoneNumber: Boolean,
    val canUpdateAvatar: Boolean
) {
    /**
     * Referenced as EditContestantDetails.Apparatus; only label may be null.
     */
    data class Apparatus(
        val apparatusTrackId: String,
        val apparatusName: String,
        val enabled: Boolean,
        val active: Boolean,
        val label: String?
    )
}
