/*
 * Builds the ProfileFormData used by the contestant form, either from the options for adding a
 * contestant to an event or from the details of an existing contestant. Both paths turn the
 * server's apparatus entries into ContestantApparatus through the private mappers. Both replace
 * the form's apparatus list wholesale rather than merging it.
 */
package app.contestant

import app.edit.model.ContestantApparatus
import app.edit.model.ProfileFormData
import com.lanrenor.platinumleague.model.AddingContestantToEventOptions
import com.lanrenor.platinumleague.model.EditContestantDetails

/**
 * Add options supply only the track id and name here, so enabled and active default to true and
 * the label to null.
 */
private fun AddingContestantToEventOptions.Apparatus.toDefaultApparatus(): ContestantApparatus {
    return ContestantApparatus(
        apparatusTrackId = this.apparatusTrackId,
        apparatusName = this.apparatusName,
        enabled = true,
        active = true,
        label = null,
    )
}

private fun EditContestantDetails.Apparatus.toApparatus(): ContestantApparatus {
    return ContestantApparatus(
        apparatusTrackId = this.apparatusTrackId,
        apparatusName = this.apparatusName,
        enabled = this.enabled,
        active = this.active,
        label = this.label,
    )
}

/**
 * With no existing contestant the result is a default ProfileFormData holding just the apparatus
 * list; otherwise every other field of the contestant is kept.
 */
fun AddingContestantToEventOptions.mergeAddOptions(contestant: ProfileFormData?): ProfileFormData {
    return if (contestant != null) {
        contestant.copy(
            apparatuses = this.apparatuses.map { it.toDefaultApparatus() }
        )
    } else {
        ProfileFormData(
            apparatuses = this.apparatuses.map { it.toDefaultApparatus() }
        )
    }
}

/**
 * Names and avatar always take the details' values, and the edit permissions are rebuilt from the
 * can-update flags on each call.
 */
fun EditContestantDetails.applyEditDetails(contestant: ProfileFormData?): ProfileFormData {
    val editOptions = ProfileFormData.EditPermissions(
        canEditFirstName = this.canUpdateFirstName,
        canEditLastName = this.canUpdateLastName,
        canEditPhoneNumber = this.canUpdatePhoneNumber,
        canEditCountry = this.canUpdateCountryCode,
        canEditAvatar = this.canUpdateAvatar
    )

    // Country and phone values missing from the details fall back to the existing contestant's values
    return (contestant ?: ProfileFormData()).copy(
        firstName = this.firstName,
        lastName = this.lastName,
        avatarUrl = this.avatarUrl,
        country = this.country ?: contestant?.country,
        selectedPhoneCountryCode = this.selectedPhoneNumberCountry ?: contestant?.selectedPhoneCountryCode,
        phoneNumber = this.phoneNumber ?: contestant?.phoneNumber,
        editPermissions = editOptions,
        apparatuses = this.apparatusTracks.map { it.toApparatus() }
    )
}
