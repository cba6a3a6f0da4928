/*
 * Registers the team feature's dependencies with Koin. Each injection of ScheduleViewModel builds
 * a new edit-team view model. TeamsService and TeamDataSource are each created once and then
 * shared, and the data source is built on top of the service.
 */
package com.lanrenor.platinumleague.shared.feature.team.di

import com.lanrenor.platinumleague.shared.feature.team.api.TeamsServiceImpl
import com.lanrenor.platinumleague.shared.feature.team.editteam.EditTeamViewModelImpl
import com.lanrenor.platinumleague.shared.feature.team.repository.TeamsRepositoryImpl
import org.koin.core.qualifier.named
import org.koin.dsl.module
import data.team.TeamDataSource
import app.team.form.ScheduleViewModel
import teamservice.TeamsService

private val teamModule =
    module {
        // Built anew on each injection. Callers must pass teamId and eventId as parameters in
        // this order, because they are destructured by position.
        factory<ScheduleViewModel> { (teamId: String, eventId: String) ->
            EditTeamViewModelImpl(
                eventId = eventId,
                teamId = teamId,
                teamsRepository = get(),
            )
        }

        // One instance is kept per Koin container. Its domain client is the HTTP client registered
        // under that exact qualifier name, so that named binding must exist or resolution fails.
        single<TeamsService> {
            TeamsServiceImpl(
                domainClient = get(named("HTTP_CLIENT_DOMAIN")),
                api = get(),
                subscriptionClient = get(),
                networkStatePublisher = get(),
            )
        }
        // The internal class is exposed only through the TeamDataSource interface, and it reuses
        // the single TeamsService.
        single<TeamDataSource> {
            TeamsRepositoryImpl(
                teamsService = get(),
            )
        }
    }

/**
 * Returns the same private module instance on every call, ready to be loaded when Koin starts.
 */
fun getTeamModule() = teamModule
