package com.lanrenor.platinumleague.repository.contestant

import com.lanrenor.common.mvvm.BaseRepo
import kotlinx.coroutines.flow.FlowCollector
import p20.a_2
import result.Result2

suspend fun FlowCollector<Result2<Any>>.emitFetchError(
    cause: Throwable,
    repo: BaseRepo
) {
    // cause goes to a_2.a.c before the repo's error result is emitted.
    a_2.a.c(cause)
    emit(repo.toErrorResult(cause))
}
