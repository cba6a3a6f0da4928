/*
 * Returns true for any Result2 variant other than Loading.
 */
package com.lanrenor.platinumleague.repository.auth

import result.Result2

internal fun <T : Any> isNotLoading(result: Result2<T>): Boolean {
   return result !is Result2.Loading
}
