/*
 * Builds the editable contestant model from its response together with the countries the caller
 * already chose, stripping the dialing code off the stored phone number. For example "+44123" with
 * dialing code "+44" becomes "123"; with no dialing-code country the number is kept whole. Every
 * missing canUpdate flag defaults to true, so fields stay editable unless the response forbids it.
 */
package app.mapper2

import com.lanrenor.platinumleague.model.EditContestantDetails
import com.lanrenor.platinumleague.model.api.response.EditContestantDetailsResponse
import com.lanrenor.platinumleague.shared.feature.country.repository.model.Country

/**
 * Copies each track's flags and label as given.
 */
private fun mapApparatus(data: EditContestantDetailsResponse.Apparatus): EditContestantDetails.Apparatus =
    EditContestantDetails.Apparatus(
        apparatusTrackId = data.apparatusTrackId,
        apparatusName = data.apparatusName,
        enabled = data.enabled,
        active = data.active,
        label = data.label
    )

/**
 * Function which maps [EditContestantDetailsResponse] to [EditContestantDetails]
 */
fun EditContestantDetailsResponse.mapEditContestantDetails(
    selectedCountry: Country?,
    selectedDialingCodeCountry: Country?
): EditContestantDetails =
    EditContestantDetails(
        firstName = firstName ?: "",
        lastName = lastName ?: "",
        avatarUrl = avatarUrl,
        country = selectedCountry,
        phoneNumber = phoneNumber?.removePrefix(selectedDialingCodeCountry?.dialingCode ?: ""),
        selectedPhoneNumberCountry = selectedDialingCodeCountry,
        apparatusTracks = apparatusTracks?.map { mapApparatus(it) } ?: emptyList(),
        canUpdateFirstName = canUpdateFirstName ?: true,
        canUpdateLastName = canUpdateLastName ?: true,
        canUpdateCountryCode = canUpdateCountryCode ?: true,
        canUpdatePhoneNumber = canUpdatePhoneNumber ?: true,
        canUpdateAvatar = canUpdateAvatar ?: true
    )
