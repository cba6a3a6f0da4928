package app.edit.model

import android.net.Uri
import com.lanrenor.platinumleague.shared.feature.country.repository.model.Country

/**
 * Represents the data fields that can be edited in the profile form.
 * Includes permission flags to control which fields can be edited.
 * Includes the currently selected input field.
 */
data class ProfileFormData(
    val userId: String? = null,
    val firstName: String? = null,
    val lastName: String? = null,
    val avatarUrl: String? = null,
    val fileAvatarUrl: Uri? = null,
    val selectedPhoneCountryCode: Country? = null,
    val phoneNumber: String? = null,
    val country: Country? = null,
    val apparatuses: List<ContestantApparatus> = emptyList(),
    val editPermissions: EditPermissions = EditPermissions(),
    val selectedInputField: InputField = InputField.FirstName,
) {
    /**
     * A selected phone country code takes precedence over the profile country. This is null only
     * when both are null, and copy() recomputes it.
     */
    val effectiveCountry: Country? = selectedPhoneCountryCode ?: country

    /**
     * Every permission defaults to true, so EditPermissions() restricts nothing.
     */
    data class EditPermissions(
        val canEditFirstName: Boolean = true,
        val canEditLastName: Boolean = true,
        val canEditPhoneNumber: Boolean = true,
        val canEditCountry: Boolean = true,
        val canEditAvatar: Boolean = true,
    )

    /**
     * Represents the currently selected input field.
     */
    sealed class InputField {
        /**
         * Only these three fields can be selected. Country and avatar are never the selected
         * input.
         */
        data object FirstName : InputField()
        data object LastName : InputField()
        data object PhoneNumber : InputField()
    }

}
