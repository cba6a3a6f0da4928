/*
 * Runs the password-login call, emitting Loading first and then one result: the body for 2xx, the
 * parsed error body for 3xx, or an error result otherwise.
 */
package com.lanrenor.platinumleague.repository.auth

import app.common.util.getSubscriptionChannel
import com.lanrenor.common.data.retrofit.toResultError
import com.lanrenor.platinumleague.model.auth.response.VerifyLoginResponse
import com.google.gson.Gson
import kotlinx.coroutines.flow.FlowCollector
import retrofit2.Response
import result.Result2

suspend fun FlowCollector<Result2<VerifyLoginResponse?>>.loginWithPassFetchFromRemote(
   call: suspend () -> Response<VerifyLoginResponse>
) {
   emit(Result2.Loading)
   val response = call()
   // Success covers codes 200 to 299; a null body is allowed by the nullable data type.
   if (response.isSuccessful) {
      emit(
         Result2.Success(
            data = response.body(),
            subscriptionChannel = response.headers().getSubscriptionChannel()
         )
      )
   } else {
      if (response.code() in (300..399)) { // 3xx responses carry their payload in the error body
         // A 302 reply, for example, has its error body parsed into a VerifyLoginResponse and is
         // still emitted as Success.
         val subscriptionError: VerifyLoginResponse? = Gson().fromJson(
            response.errorBody()?.charStream(),
            VerifyLoginResponse::class.java
         )
         emit(
            Result2.Success(
               data = subscriptionError,
               subscriptionChannel = response.headers().getSubscriptionChannel()
            )
         )
      } else {
         // Codes outside 200 to 399 become an error result through the response extension.
         emit(response.toResultError())
      }
   }
}
