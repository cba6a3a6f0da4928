/*
 * Koin module that provides judge status data access. The concrete JudgeStatusRepositoryImpl is
 * one singleton built from the auth service, the IO dispatcher and the backend environment. The
 * JudgeStatusRepository interface binding always resolves through that same singleton, either
 * directly or inside the stress decorator.
 */
package com.lanrenor.platinumleague.shared.feature.judgestatus.di

import app.firebase.BackendEnvironment
import app.firebase.FirebaseAuthService
import app.judge3.JudgeStatusRepository
import com.lanrenor.platinumleague.shared.feature.judgestatus.JudgeStatusRepositoryImpl
import com.lanrenor.platinumleague.shared.perf.JudgeStatusRepositoryStressDecorator
import kotlinx.coroutines.CoroutineDispatcher
import org.koin.core.qualifier.named
import org.koin.dsl.module
import timing.TimeValues

val judgeStatusesModule = module {

    // Bound under its concrete type so that every branch of the interface binding below can fetch
    // it and share one instance.
    single<JudgeStatusRepositoryImpl> {
        JudgeStatusRepositoryImpl(
            kmFirebaseAuth = get<FirebaseAuthService>(),
            workDispatcher = get(named("NAMED_IO_DISPATCHER")),
            firebaseDatabaseConfiguration = get<BackendEnvironment>()
        )
    }

    // Optional latency injection for performance / stress scenarios.
    // Without TimeValues, or with TimeValues.None, the plain repository
    // is used; otherwise it is wrapped in JudgeStatusRepositoryStressDecorator.
    single<JudgeStatusRepository> {
        // getOrNull lets the binding resolve when no TimeValues is registered, so null is an
        // expected case here.
        val timeValues = getOrNull<TimeValues>()
        
        if (timeValues is TimeValues.None) {
            get<JudgeStatusRepositoryImpl>()
        } else if (timeValues != null) {
            // The decorator wraps the shared Impl singleton, and its tick interval comes from the
            // fifth timing value.
            JudgeStatusRepositoryStressDecorator(
                actualJudgeStatusRepository = get<JudgeStatusRepositoryImpl>(),
                tickInterval = timeValues.fifth,
                workDispatcher = get<CoroutineDispatcher>(named("NAMED_BG_DISPATCHER")),
            )
        } else {
            get<JudgeStatusRepositoryImpl>()
        }
    }

}
