/*
 * Loads a tournament's judging lists from the repository on construction and republishes each one
 * through a shared flow. Two streams are derived from that flow: ranked performances and a session
 * title built from the tournament name. Loading is dispatched before collection starts, and Loaded
 * is dispatched for each received list. Apparatus selections become actions emitted on a separate
 * event flow.
 */
package com.lanrenor.platinumleague.shared.feature.judging.judging

import app.flow.asCFlow
import app.judging.model2.JudgingList
import com.lanrenor.platinumleague.shared.core.CFlow
import com.lanrenor.platinumleague.shared.core.LoadState
import com.lanrenor.platinumleague.shared.extensions.createEventSharedFlow
import com.lanrenor.platinumleague.shared.extensions.createReplaySharedFlow
import com.lanrenor.platinumleague.shared.extensions.sampleLatest
import db.JudgingViewModel
import db.RankingList
import db.UserSession
import app.team.mapper.mapRanking
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import judging.JudgingRepository

class JudgingViewModelImpl(
    private val tournamentId: String,
    private val judgingRepository: JudgingRepository
) : JudgingViewModel() {

    /**
     * Both performances and title read from this one flow, so each list from the repository
     * reaches both streams.
     */
    private val judgeEvents = createReplaySharedFlow<JudgingList>()
    private val actionEvents = createEventSharedFlow<JudgingAction>()

    override val actions: CFlow<JudgingAction> = actionEvents.asCFlow()

    override val performances: CFlow<RankingList> = judgeEvents
        .map { it.mapRanking() }
        .sampleLatest(200)
        .flowOn(Dispatchers.Default)
        .asCFlow()

    /**
     * A null tournament name becomes an empty title instead of failing.
     */
    override val title: CFlow<UserSession> = judgeEvents
        .map { UserSession(it.tournamentName.orEmpty()) }
        .sampleLatest(200)
        .flowOn(Dispatchers.Default)
        .asCFlow()

    init {
        launch {
            dispatchAction(LoadState.Loading)

            judgingRepository.getCompetitionJudgingList(tournamentId)
                .flowOn(Dispatchers.IO)
                .collectFlow {
                    // Every received list marks the screen as loaded before it is published
                    dispatchAction(LoadState.Loaded)
                    judgeEvents.emit(it)
                }
        }
    }

    override fun openJudgingList(apparatusId: String) {
        launch {
            // The stored tournamentId is paired with the chosen apparatus, so the action carries
            // both ids.
            actionEvents.emit(JudgingAction.OpenPrisaVioList(tournamentId, apparatusId))
        }
    }
}
