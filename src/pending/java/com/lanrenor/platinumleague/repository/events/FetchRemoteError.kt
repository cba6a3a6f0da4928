package com.lanrenor.platinumleague.repository.events

import com.lanrenor.common.mvvm.BaseRepo
import kotlinx.coroutines.flow.FlowCollector
import result.Result2 as Result

@PublishedApi
internal suspend fun FlowCollector<Result<Any?>>.fetchRemoteError(repo: BaseRepo,
                                                                  error: Throwable) {
    p20.a_2.a.c(error)
    // The error is emitted as a result rather than rethrown, so the flow ends normally.
    emit(repo.toErrorResult(error))
}
