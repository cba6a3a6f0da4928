/*
 * Registers the Default, IO and Main coroutine dispatchers in Koin as singletons under string
 * qualifiers, so a consumer must ask for the exact qualifier name to get each one.
 */
package com.lanrenor.platinumleague.shared.core

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module

internal val threadingModule: Module = module {
    single<CoroutineDispatcher>(named("NAMED_BG_DISPATCHER")) { Dispatchers.Default }
    single<CoroutineDispatcher>(named("NAMED_IO_DISPATCHER")) { Dispatchers.IO }
    single<CoroutineDispatcher>(named("NAMED_MAIN_DISPATCHER")) { Dispatchers.Main }
}
