package com.lanrenor.platinumleague.updateprofile

import kotlinx.coroutines.flow.Flow
import result.Result2

// Creates the array that holds the latest value of each combined flow
internal class SaveMultipleUsersArrayInit(private val flows: Array<Flow<Result2<String>>>) : () -> Array<Result2<String>?> {
    override fun invoke(): Array<Result2<String>?> {
        // One slot per flow, in the same order as flows, each null until that flow first emits.
        return arrayOfNulls<Result2<String>>(flows.size)
    }
}
