/*
 * Forwards each login result downstream unchanged and then keeps the data of any success in the
 * shared reference for later reading.
 */
package com.lanrenor.platinumleague.repository.auth

import com.lanrenor.platinumleague.model.auth.response.VerifyLoginResponse
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector
import result.Result2

class AuthRepoImplLoginWithPassFetchData13(
   private val origCollector: FlowCollector<Result2<VerifyLoginResponse>>,
   private val forId: Ref.ObjectRef<Any?>,
) : FlowCollector<Result2<VerifyLoginResponse>> {
   override suspend fun emit(value: Result2<VerifyLoginResponse>) {
      origCollector.emit(value)
      // Other results leave the reference untouched, and a later success overwrites an earlier
      // one.
      if (value is Result2.Success<VerifyLoginResponse>) forId.element = value.data
   }
}
