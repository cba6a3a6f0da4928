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
        // Built anew on each injection. Callers must pass teamId and teamName as parameters in
        // this order, because they are destructured by position.
        factory<ScheduleViewModel> { (teamId: String, teamName: String) ->
            EditTeamViewModelImpl(
                teamId = teamId,
                teamName = teamName,
                teamDataSource = get(),
            )
        }

        single<TeamsService> {
            // The client is looked up by the "HTTP_CLIENT_DOMAIN" qualifier, so a client must be
            // registered under that exact name or resolution fails.
            TeamsServiceImpl(
                client = get(named("HTTP_CLIENT_DOMAIN")),
                apiConfig = get(),
                configurationDataSource = get(),
                flowProvider = get(),
            )
        }
        single<TeamDataSource> {
            TeamsRepositoryImpl(
                teamsService = get(),
            )
        }
    }

fun getTeamModule() = teamModule
