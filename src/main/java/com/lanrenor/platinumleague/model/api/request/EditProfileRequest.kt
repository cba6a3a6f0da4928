/*
 * Profile edit body that Gson writes under the annotated keys.
 */
package com.lanrenor.platinumleague.model.api.request

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable but has no default, so each must be passed explicitly.
 */
data class EditProfileRequest(
    @SerializedName("avatarImage")
    val avatarImage: String?,
    @SerializedName("firstName")
    val firstName: String?,
    @SerializedName("lastName")
    val lastName: String?,
    @SerializedName("countryCode")
    val countryCode: String?
)
