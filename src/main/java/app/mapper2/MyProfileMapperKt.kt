/*
 * Converts a profile response into a MyProfile field for field, and turns a MyProfile into a User.
 * In that User, null first name, last name, country code, country name, prefix and avatar become
 * empty strings.
 */
package app.mapper2

import com.lanrenor.platinumleague.model.MyProfile
import com.lanrenor.platinumleague.model.User
import com.lanrenor.platinumleague.model.api.response.MyProfileResponse
import com.lanrenor.platinumleague.shared.feature.country.repository.model.Country

/**
 * The full phone number is the stored number when it starts with "+". Otherwise the prefix goes in
 * front, or nothing when the prefix is null: prefix "+44" and number "7700" give "+447700". The
 * Country gets only its code and name, and its other three fields are empty.
 */
fun MyProfile.profileToUser(): User {
    return User(
        id.toString(),
        firstName ?: "",
        lastName ?: "",
        Country("", countryCode ?: "", "", countryName ?: "", ""),
        phoneNumber,
        phoneNumberCountryPrefix ?: "",
        if (phoneNumber.startsWith("+")) phoneNumber else (phoneNumberCountryPrefix ?: "") + phoneNumber,
        displayName,
        avatarURI ?: "",
        true,
        false,
        false,
        false,
        false,
        mustSetPassword
    )
}

/**
 * The arguments follow the MyProfile constructor order, with no defaults put in for null values.
 */
fun MyProfileResponse.toMyProfile(): MyProfile {
    return MyProfile(
        id,
        phoneNumber,
        phoneNumberCountryPrefix,
        displayName,
        firstName,
        lastName,
        avatarURI,
        countryCode,
        countryName,
        mustSetPassword
    )
}
