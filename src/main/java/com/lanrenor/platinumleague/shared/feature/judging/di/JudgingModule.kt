/*
 * Registers the judging feature's dependencies in a Koin module. View models are factories built
 * from ids the caller supplies, the remote service and the repository are singletons, and one flow
 * source lives inside a named scope. The realtime deduction and PrisaVio view models take that
 * flow source from the scope without passing parameters, so the screens of one judging session
 * share it. The scope must be open, and its flow source first resolved with tournament and
 * apparatus ids, before any of those view models is requested.
 */
package com.lanrenor.platinumleague.shared.feature.judging.di

import com.lanrenor.platinumleague.shared.feature.competition.competition.JudgingDrarolioReorderParameters
import com.lanrenor.platinumleague.shared.feature.competition.competition.JudgingScheduleViewModelImpl
import com.lanrenor.platinumleague.shared.feature.judging.JudgingFlowSourceImpl
import com.lanrenor.platinumleague.shared.feature.judging.api.JudgingServiceImpl
import com.lanrenor.platinumleague.shared.feature.judging.prisavio.EditPrisaVioArgs
import com.lanrenor.platinumleague.shared.feature.judging.prisavio.edit.EditPrisaVioViewModelImpl
import com.lanrenor.platinumleague.shared.feature.judging.prisavio.judge.PrisaVioViewModelImpl
import com.lanrenor.platinumleague.shared.feature.judging.judging.JudgingViewModelImpl
import com.lanrenor.platinumleague.shared.feature.judging.judginglist.JudgingListViewModelImpl
import com.lanrenor.platinumleague.shared.feature.judging.realtimededuction.RealtimeDeductionWithoutVideoViewModelImpl
import com.lanrenor.platinumleague.shared.feature.judging.realtimedeductionvideo.RealtimeDeductionWithVideoViewModelImpl
import com.lanrenor.platinumleague.shared.feature.judging.repository.JudgingRepositoryImpl
import com.lanrenor.platinumleague.shared.feature.judging.melmenia.JudgingMelmeNiaViewModelImpl
import app.sydazo.DrarolioOrderingViewModel
import app.judging.viewmodel.DeductionVideoViewModel
import app.lanrilix.PrisaVioViewModel
import app.lanrilix.JudgeStatusViewModel
import app.data.remote.RemoteApi
import judgingflow.JudgingFlowSource
import judging.JudgingListViewModel
import db.JudgingViewModel
import judging.JudgingRepository
import org.koin.core.qualifier.named
import org.koin.dsl.module
import scoring.model.TournamentViewModelBase
import melmenia.JudgingMelmeNiaViewModel

/**
 * The qualifier names the scope definition below. Its value string is also the scope id that
 * getScope looks up, so the scope has to be created with this same id and this qualifier.
 */
internal val judgingFlowSourceQualifier = named("JUDGING_FLOW_SOURCE")

/**
 * Because createdAtStart is false, the singletons here are built lazily on first request rather
 * than when Koin starts.
 */
internal val judgingModule = module(createdAtStart = false) {
    // Factories return a new instance on every injection. Parameters are destructured by position,
    // so callers must pass them in the declared order (tournamentId, then apparatusId where
    // present; the judging screens of one performance pass its contestantSlotId).
    factory<JudgingViewModel> { (tournamentId: String) ->
        JudgingViewModelImpl(tournamentId, get())
    }
    factory<JudgingListViewModel> { (tournamentId: String, apparatusId: String) ->
        JudgingListViewModelImpl(
            tournamentId = tournamentId,
            apparatusId = apparatusId,
            userPreferences = get(),
            slotStatusRepository = get(),
            presenceRepository = get(),
            judgingRepository = get(),
        )
    }
    factory<JudgingMelmeNiaViewModel> { (contestantSlotId: String) ->
        JudgingMelmeNiaViewModelImpl(
            contestantSlotId = contestantSlotId,
            userPreferences = get(),
            slotStatusRepository = get(),
            presenceRepository = get(),
            judgeStatusRepository = get()
        )
    }

    // This is registered under the base type TournamentViewModelBase, so callers must request that
    // type to get the deduction view model without video. getScope fails if no scope with that id
    // is open. The scoped get() passes no parameters, so it only works after the flow source has
    // been created with its ids.
    factory<TournamentViewModelBase> { (contestantSlotId: String) ->
        RealtimeDeductionWithoutVideoViewModelImpl(
            contestantSlotId = contestantSlotId,
            userPreferences = get(),
            judgeStatusRepository = get(),
            judgingFlowSource = getScope(judgingFlowSourceQualifier.value).get()
        )
    }

    factory<DeductionVideoViewModel> { (contestantSlotId: String) ->
        RealtimeDeductionWithVideoViewModelImpl(
            contestantSlotId = contestantSlotId,
            judgeStatusRepository = get(),
            judgingRepository = get(),
            userPreferences = get(),
            judgingFlowSource = getScope(judgingFlowSourceQualifier.value).get()
        )
    }

    // The deduction is nullable but still positional, so callers pass null explicitly as the
    // second parameter when there is none.
    factory<PrisaVioViewModel> { (contestantSlotId: String, deduction: String?) ->
        PrisaVioViewModelImpl(
            contestantSlotId = contestantSlotId,
            deduction = deduction,
            judgingRepository = get(),
            judgeStatusRepository = get(),
            judgingFlowSource = getScope(judgingFlowSourceQualifier.value).get(),
            slotStatusRepository = get(),
            userPreferences = get()
        )
    }

    // This is bound to JudgeStatusViewModel although it builds the edit view model. The whole
    // EditPrisaVioArgs object arrives as a single parameter.
    factory<JudgeStatusViewModel> { (args: EditPrisaVioArgs) ->
        EditPrisaVioViewModelImpl(
            editPerformance = args,
            judgingRepository = get(),
            judgeStatusRepository = get()
        )
    }

    // The schedule-specific turnus and apparatus ids from the parameters become the view model's
    // scheduleTurnusId and scheduleApparatusId.
    factory<DrarolioOrderingViewModel> { (parameters: JudgingDrarolioReorderParameters) ->
        JudgingScheduleViewModelImpl(
            tournamentId = parameters.tournamentId,
            scheduleTurnusId = parameters.scheduleTurnusId,
            scheduleApparatusId = parameters.scheduleApparatusId,
            rotationIndex = parameters.rotationIndex,
            eventsRepo = get()
        )
    }

    // One instance is shared across the container. Its domain client is the definition qualified
    // HTTP_CLIENT_DOMAIN, while the other three dependencies resolve by type alone.
    single<RemoteApi> {
        JudgingServiceImpl(
            domainClient = get(named("HTTP_CLIENT_DOMAIN")),
            api = get(),
            subscriptionClient = get(),
            networkStatePublisher = get()
        )
    }

    // As a singleton, this gives every view model and the flow source that call get() for the
    // repository the same instance.
    single<JudgingRepository> {
        JudgingRepositoryImpl(
            judgingService = get()
        )
    }

    scope(judgingFlowSourceQualifier) {
        // The first get inside a scope builds the flow source from the tournamentId and
        // apparatusId passed then. Later gets in the same scope return that instance and ignore
        // any new parameters. Closing the scope drops it.
        scoped<JudgingFlowSource> { (tournamentId: String, apparatusId: String) ->
            JudgingFlowSourceImpl(
                tournamentId = tournamentId,
                apparatusId = apparatusId,
                judgingRepository = get()
            )
        }
    }
}
