/*
 * Runs the logout call, emitting Loading first and then one result: the body for 2xx, the parsed
 * error body for 3xx, or an error result otherwise.
 */
package com.lanrenor.platinumleague.repository.auth

import app.common.util.getSubscriptionChannel
import com.lanrenor.common.data.retrofit.toResultError
import com.google.gson.Gson
import kotlinx.coroutines.flow.FlowCollector
import retrofit2.Response
import result.Result2

suspend fun FlowCollector<Any>.logOutFetchFromRemote(call: suspend () -> Response<Any>) {
   emit(Result2.Loading)
   // Exceptions thrown by call are not caught here and reach the caller.
   val response = call()
   if (response.isSuccessful) {
      emit(
         Result2.Success(
            data = response.body(),
            subscriptionChannel = response.headers().getSubscriptionChannel()
         )
      )
   } else {
      if (response.code() in (300..399)) { // 3xx responses carry their payload in the error body
         // Gson reads into Any, so a JSON object in the error body arrives as a map.
         val subscriptionError: Any? = Gson().fromJson(
            response.errorBody()?.charStream(),
            Any::class.java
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
