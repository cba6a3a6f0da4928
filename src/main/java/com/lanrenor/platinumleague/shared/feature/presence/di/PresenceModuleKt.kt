/*
 * Koin module that provides PresenceRepository. UserPresenceRepositoryImpl is a singleton built
 * from injected auth, session, device id and Firebase database settings, and it runs on the IO
 * dispatcher. The PresenceRepository binding resolves that same singleton and returns it
 * unchanged, or wraps it in UserPresenceRepositoryStressDecorator when a TimeValues other than
 * None is bound. Both bindings therefore share one repository instance.
 */
package com.lanrenor.platinumleague.shared.feature.presence.di

import app.presence.PresenceRepository
import com.lanrenor.platinumleague.shared.feature.presence.UserPresenceRepositoryImpl
import com.lanrenor.platinumleague.shared.perf.UserPresenceRepositoryStressDecorator
import kotlinx.coroutines.CoroutineDispatcher
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module
import timing.TimeValues

val presenceModule: Module =
    module {
        single<PresenceRepository> {
            // TimeValues is an optional binding. When it is absent or None, the plain
            // repository is returned.
            val timeValues: TimeValues? = getOrNull<TimeValues>()
            val repository = get<UserPresenceRepositoryImpl>()
            when (timeValues) {
                null, is TimeValues.None -> repository
                else -> {
                    val bgDispatcher = get<CoroutineDispatcher>(named("NAMED_BG_DISPATCHER"))
                    // Wraps the shared instance. The decorator takes the third TimeValues value as
                    // tickMillis and does its work on the background dispatcher.
                    UserPresenceRepositoryStressDecorator(
                        actualUserPresenceRepository = repository,
                        tickMillis = timeValues.third,
                        workDispatcher = bgDispatcher,
                    )
                }
            }
        }
        single<UserPresenceRepositoryImpl> {
            UserPresenceRepositoryImpl(
                kmFirebaseAuth = get(),
                sessionProvider = get(),
                deviceIdProvider = get(),
                workDispatcher = get(named("NAMED_IO_DISPATCHER")),
                firebaseDatabaseConfiguration = get(),
            )
        }
    }
