/*
 * Receives each upstream value, treats it as a profile result, maps it through a mapper bound to
 * the repo and forwards the mapped result.
 */
package com.lanrenor.platinumleague.repository.auth

import com.lanrenor.platinumleague.model.api.response.MyProfileResponse
import kotlinx.coroutines.flow.FlowCollector
import result.Result2
import result.map

class AuthRepoImplGetUserProfileInlinedMap1Collector(
   private val origCollector: FlowCollector<Any?>,
   private val repo: com.lanrenor.platinumleague.repository.auth.AuthRepoImpl,
) :
   FlowCollector<Any?> {
   override suspend fun emit(value: Any?) {
      // The cast needs each value to be a Result2; the profile type is not checked here.
      return origCollector.emit(
         (value as Result2<MyProfileResponse>).map(
            AuthRepoImplGetUserProfileMapper(
               repo
            )
         )
      )
   }
}
