/*
 * Builds the app's dependency graph by starting the global Koin container with the caller's
 * appModule plus the shared infrastructure and feature modules, then returns the started
 * KoinApplication. Most modules are passed as ready-made values, while storage, team, user,
 * tournament list and create competition come from get…() functions that run on every initKoin
 * call. Callers later resolve definitions from the global context this call sets up, so it has to
 * run before the first lookup.
 */
package com.lanrenor.platinumleague.shared.di

import com.lanrenor.platinumleague.shared.core.threadingModule
import com.lanrenor.platinumleague.shared.feature.auth.di.authModule
import com.lanrenor.platinumleague.shared.feature.contacts.di.contactsModule
import com.lanrenor.platinumleague.shared.feature.country.di.countryModule
import com.lanrenor.platinumleague.shared.feature.competition.di.competitionModule
import com.lanrenor.platinumleague.shared.feature.create_competition.di.getCreateCompetitionModule
import com.lanrenor.platinumleague.shared.feature.detailed_scores.di.velteVelModule
import com.lanrenor.platinumleague.shared.feature.recorder.di.recorderModule
import com.lanrenor.platinumleague.shared.feature.home.di.homeModule
import com.lanrenor.platinumleague.shared.feature.judging.di.judgingModule
import com.lanrenor.platinumleague.shared.feature.melvirio.di.melviRioModule
import com.lanrenor.platinumleague.shared.feature.judgestatus.di.judgeStatusesModule
import com.lanrenor.platinumleague.shared.feature.performancesingle.di.performanceSingleModule
import com.lanrenor.platinumleague.shared.feature.presence.di.presenceModule
import com.lanrenor.platinumleague.shared.feature.ralribex.di.ralriBexModule
import com.lanrenor.platinumleague.shared.feature.results.di.resultsModule
import com.lanrenor.platinumleague.shared.feature.slotstatus.di.slotStatusModule
import com.lanrenor.platinumleague.shared.feature.team.di.getTeamModule
import com.lanrenor.platinumleague.shared.feature.team_results.di.teamResultsModule
import com.lanrenor.platinumleague.shared.feature.tournamentlist.di.getTournamentListModule
import com.lanrenor.platinumleague.shared.feature.user.di.getUserModule
import com.lanrenor.platinumleague.shared.firebase.di.firebaseModule
import com.lanrenor.platinumleague.shared.network.networkModule
import com.lanrenor.platinumleague.shared.requirements.platformModule
import com.lanrenor.platinumleague.shared.storage.di.getStorageModule
import org.koin.core.KoinApplication
import org.koin.core.context.startKoin
import org.koin.core.module.Module

/**
 * Call this once per process: startKoin installs a single global context, and starting it a second
 * time while one is active throws instead of replacing it.
 */
fun initKoin(
    appModule: Module
): KoinApplication {
    // Modules load in list order. When two modules declare the same type and qualifier, the later
    // one replaces the earlier unless overriding has been turned off. For example, a definition in
    // appModule that a later shared module also declares ends up resolved from that later module.
    return startKoin {
        // Koin resolves definitions only when they are requested, so this list need not follow
        // dependency order. The final module is the judge jury module.
        modules(
            appModule,
            platformModule,
            networkModule,
            threadingModule,
            getStorageModule(),
            firebaseModule,
            presenceModule,
            getTeamModule(),
            resultsModule,
            judgeStatusesModule,
            slotStatusModule,
            getUserModule(),
            competitionModule,
            homeModule,
            getTournamentListModule(),
            recorderModule,
            velteVelModule,
            judgingModule,
            authModule,
            performanceSingleModule,
            ralriBexModule,
            performanceSingleModule,
            teamResultsModule,
            getCreateCompetitionModule(),
            contactsModule,
            countryModule,
            melviRioModule
        )
    }
}
