/*
 * Forwards each validation result downstream, and stores a success's data in the shared ObjectRef
 * so the enclosing code can read the last successful response.
 */
package com.lanrenor.platinumleague.repository.auth

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector
import result.Result2

private class ValidateWebQrResultCollector(
    private val collector: FlowCollector<Result2<Any>>,
    private val qrViewModelResponse: Ref.ObjectRef<Any?>,
) {
    suspend fun emit(result: Result2<Any>) {
            collector.emit(result)
            // The data is stored only after emit returns, so the ref has not changed yet while
            // downstream handles that success.
            if (result is Result2.Success) {
                qrViewModelResponse.element = result.data
            }
        }
    }
