/*
 * Gson-mapped shape of a contestant's editable profile, with JSON avatarURI read into avatarUrl.
 * It holds the current name, avatar, country and phone values, per-field flags saying which of
 * them may be changed, and a list of apparatus tracks. Every top-level field except
 * phoneNumberCountryPrefix is nullable.
 */
package com.lanrenor.platinumleague.model.api.response

import com.google.gson.annotations.SerializedName

data class EditContestantDetailsResponse(
    @SerializedName("firstName")
    val firstName: String?,
    @SerializedName("lastName")
    val lastName: String?,
    @SerializedName("avatarURI")
    val avatarUrl: String?,
    @SerializedName("countryCode")
    val countryCode: String?,
    @SerializedName("phoneNumber")
    val phoneNumber: String?,
    @SerializedName("phoneNumberCountryPrefix")
    val phoneNumberCountryPrefix: String,
    @SerializedName("canUpdateFirstName")
    val canUpdateFirstName: Boolean?,
    @SerializedName("canUpdateLastName")
    val canUpdateLastName: Boolean?,
    @SerializedName("canUpdateCountryCode")
    val canUpdateCountryCode: Boolean?,
    @SerializedName("canUpdatePhoneNumber")
    val canUpdatePhoneNumber: Boolean?,
    @SerializedName("canUpdateAvatar")
    val canUpdateAvatar: Boolean?,
    @SerializedName("apparatusTracks")
    val apparatusTracks: List<Apparatus>?
) {
    /**
     * One apparatus track entry. JSON isEnabled is read into enabled, which is kept separate from
     * active, and only label may be absent.
     */
    data class Apparatus(
        @SerializedName("apparatusTrackId")
        val apparatusTrackId: String,
        @SerializedName("apparatusName")
        val apparatusName: String,
        @SerializedName("isEnabled")
        val enabled: Boolean,
        @SerializedName("active")
        val active: Boolean,
        @SerializedName("label")
        val label: String?
    )
}
