package com.lanrenor.platinumleague.shared.feature.slotstatus.di

import app.firebase.BackendEnvironment
import app.firebase.FirebaseAuthService
import app.slotstatus.SlotStatusRepository
import com.lanrenor.platinumleague.shared.feature.slotstatus.SlotStatusRepositoryImpl
import com.lanrenor.platinumleague.shared.perf.SlotStatusRepositoryStressDecorator
import kotlinx.coroutines.CoroutineDispatcher
import org.koin.core.qualifier.named
import org.koin.dsl.module
import timing.TimeValues

/**
 * Nothing here is built until first requested.
 */
internal val slotStatusModule =
    module(createdAtStart = false) {
        single<SlotStatusRepository> {
            // Without stress settings (or with None) the plain repository is used;
            // otherwise it is wrapped in the stress-test decorator.
            val stressTick = getOrNull<TimeValues>()
            // The nullable type check also matches null, so the else branch runs only with a
            // non-null value other than None.
            if (stressTick is TimeValues.None?) {
                get<SlotStatusRepositoryImpl>()
            } else {
                SlotStatusRepositoryStressDecorator(
                    actualSlotStatusRepository = get<SlotStatusRepositoryImpl>(),
                    tickMillis = stressTick!!.fourth,
                    workDispatcher = get<CoroutineDispatcher>(named("NAMED_BG_DISPATCHER")),
                )
            }
        }
        // Registered as its own single so the plain and decorated bindings wrap one shared
        // instance.
        single<SlotStatusRepositoryImpl> {
            SlotStatusRepositoryImpl(
                kmFirebaseAuth = get<FirebaseAuthService>(),
                workDispatcher = get<CoroutineDispatcher>(named("NAMED_IO_DISPATCHER")),
                firebaseDatabaseConfiguration = get<BackendEnvironment>(),
            )
        }
    }
