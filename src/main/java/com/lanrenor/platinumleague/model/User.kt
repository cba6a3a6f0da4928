package com.lanrenor.platinumleague.model

import com.lanrenor.platinumleague.shared.feature.country.repository.model.Country

/** A person as the app lists and stores them (the signed-in user is kept as JSON in the session). */
data class User(
    val id: String,
    val firstName: String,
    val lastName: String,
    val country: Country?,
    val phone: String,
    val phonePrefix: String = "",
    val fullPhoneNumber: String = "",
    val displayName: String,
    val avatarURI: String,
    val isHighlighted: Boolean,
    val isSelected: Boolean,
    val showInviteViaSMS: Boolean,
    val isInvited: Boolean,
    val canBeRemoved: Boolean,
    val mustSetPassword: Boolean = false,
)
