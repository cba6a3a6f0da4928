/*
 * Registers a Koin factory that builds a new TeamResultsViewModelImpl per request, with its
 * repository resolved from the container.
 */
package com.lanrenor.platinumleague.shared.feature.team_results.di

import com.lanrenor.platinumleague.shared.feature.team_results.TeamResultsViewModelImpl
import org.koin.dsl.module
import viewmodel.TeamResultsViewModel

val teamResultsModule = module {

    factory<TeamResultsViewModel> { TeamResultsViewModelImpl(get()) }

}
