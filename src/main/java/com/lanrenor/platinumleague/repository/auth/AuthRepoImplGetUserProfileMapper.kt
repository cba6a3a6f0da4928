/*
 * Turns a profile response into a MyProfile and, along the way, stores the user id and user in the
 * repo's session and labels the Smartlook user with phone number and display name.
 */
package com.lanrenor.platinumleague.repository.auth

import com.lanrenor.platinumleague.model.MyProfile
import com.lanrenor.platinumleague.model.api.response.MyProfileResponse
import com.smartlook.android.core.api.Smartlook
import app.mapper2.profileToUser
import app.mapper2.toMyProfile

internal class AuthRepoImplGetUserProfileMapper(
   private val repo: com.lanrenor.platinumleague.repository.auth.AuthRepoImpl,
) : (MyProfileResponse) -> MyProfile {
   override operator fun invoke(response: MyProfileResponse): MyProfile {
      val myProfile: MyProfile = response.toMyProfile()
      // Session writes happen before the return, so each mapped profile also updates the stored
      // user.
      repo.session.setUserId(myProfile.id.toString())
      repo.session.saveUser(myProfile.profileToUser())
      val user = Smartlook.instance.user
      user.identifier = response.phoneNumber
      user.name = response.displayName
      return myProfile
   }
}
