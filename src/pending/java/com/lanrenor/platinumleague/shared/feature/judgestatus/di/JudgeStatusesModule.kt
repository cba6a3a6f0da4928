package com.lanrenor.platinumleague.shared.feature.judgestatus.di

import app.firebase.BackendEnvironment
import app.firebase.FirebaseAuthService
import judgestatus.JudgeStatusRepository
import com.lanrenor.platinumleague.shared.feature.judgestatus.JudgeStatusRepositoryImpl
import com.lanrenor.platinumleague.shared.perf.JudgeStatusRepositoryStressDecorator
import kotlinx.coroutines.CoroutineDispatcher
import org.koin.core.qualifier.named
import org.koin.dsl.module
import timing.TimeValues

val judgeStatusesModule = module {

    // Registered on its own so both branches below share one repository instance.
    single<JudgeStatusRepositoryImpl> {
        JudgeStatusRepositoryImpl(
            firebaseAuthService = get<FirebaseAuthService>(),
            defaultDispatcher = get(named("NAMED_IO_DISPATCHER")),
            backendEnvironment = get<BackendEnvironment>()
        )
    }

    // Optional latency injection for performance / stress scenarios.
    // Without TimeValues, or with TimeValues.NoneValue, the plain repository
    // is used; otherwise it is wrapped in JudgeStatusRepositoryStressDecorator.
    single<JudgeStatusRepository> {
        // getOrNull keeps resolution from failing when no TimeValues binding exists.
        val timeValues = getOrNull<TimeValues>()
        
        if (timeValues is TimeValues.NoneValue) {
            get<JudgeStatusRepositoryImpl>()
        } else if (timeValues != null) {
            JudgeStatusRepositoryStressDecorator(
                delegate = get<JudgeStatusRepositoryImpl>(),
                updateIntervalDisplaySeconds = timeValues.fifth,
                dispatcher = get<CoroutineDispatcher>(named("NAMED_BG_DISPATCHER")),
            )
        } else {
            get<JudgeStatusRepositoryImpl>()
        }
    }

}
