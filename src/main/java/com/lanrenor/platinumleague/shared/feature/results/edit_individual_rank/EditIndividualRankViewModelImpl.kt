/*
 * Edits the individual ranks on one apparatus track and saves only the changed rows, using the
 * same flow as the all-around editor but keyed by contestantSlotId. The state flow and event flow
 * stay private and reach callers through getStateFlow and getEventFlow, while getResultState
 * returns the apparatus name fixed at construction. updateInput writes ranks into the shared
 * state, and saveRankings diffs that state against initialRankings before calling the repository.
 */
package com.lanrenor.platinumleague.shared.feature.results.edit_individual_rank

import app.flow.asCFlow
import com.lanrenor.platinumleague.shared.core.CFlow
import com.lanrenor.platinumleague.shared.core.LoadState
import com.lanrenor.platinumleague.shared.extensions.createEventSharedFlow
import app.input2.InputViewModel
import app.input2.PresentableApparatusName
import app.input2.PresentableEditIndividualRank
import app.input2.PresentableIndividualContestant
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import preferences.UserPreferences
import app.ranking.IndividualRanking
import unnamed.ResultsRepository

class EditIndividualRankViewModelImpl(
    private val initialRankings: List<PresentableIndividualContestant>,
    private val apparatusTrackId: String,
    apparatusName: String,
    private val resultsRepository: ResultsRepository,
    private val userPreferences: UserPreferences
) : InputViewModel() {

    /**
     * Built once from the constructor argument and never updated afterwards.
     */
    private val resultState = PresentableApparatusName(apparatusName)

    override fun getResultState() = resultState
    /**
     * The banner flag is read from preferences only when the view model is built.
     */
    private val rankingsStateFlow =
        MutableStateFlow<PresentableEditIndividualRank>(
            PresentableEditIndividualRank(
                contestants = initialRankings,
                showEditRankInfoBanner = userPreferences.isShowEditRankInfo
            )
        )
    /**
     * Kept private and exposed through getStateFlow() and getEventFlow().
     */
    private val rankings: CFlow<PresentableEditIndividualRank> = rankingsStateFlow.asCFlow()
    private val eventChannel: MutableSharedFlow<IndividualRankEvent> = createEventSharedFlow()
    private val events: CFlow<IndividualRankEvent> = eventChannel.asCFlow()

    override fun updateInput(contestantSlotId: String, rank: Int?) {
        rankingsStateFlow.update { presentableIndividualRankings ->
            presentableIndividualRankings.copy(
                contestants = presentableIndividualRankings.contestants.map {
                    // Matches on contestantSlotId; a null rank is stored as given, and a slot id
                    // that is not in the list changes nothing.
                    if (it.contestantSlotId == contestantSlotId) it.copy(rank = rank) else it
                }
            )
        }
    }

    override fun dismissEditRankInfoBanner() {
        launch {
            // Hides the banner in state first, then writes the choice to preferences.
            rankingsStateFlow.update { presentableIndividualRankings ->
                presentableIndividualRankings.copy(
                    showEditRankInfoBanner = false
                )
            }

            userPreferences.setShowEditRankInfo(false)
        }
    }

    override fun getStateFlow(): CFlow<PresentableEditIndividualRank> {
        return rankings
    }

    override fun getEventFlow(): CFlow<IndividualRankEvent> {
        return events
    }

    override fun saveRankings() {
        launch {
            val diffContestants = rankingsStateFlow.value.contestants.toMutableList()
            // Removes rows still equal to their starting value; e.g. with three slots where only
            // the second changed from 4 to 2, one IndividualRanking with rank 2 is sent.
            diffContestants.removeAll(initialRankings)

            val updatedRankings = diffContestants.map {
                IndividualRanking(it.contestantSlotId, it.rank)
            }

            dispatchAction(LoadState.Loading)

            val apiCall = resultsRepository.saveIndividualRankings(
                apparatusTrackId = apparatusTrackId,
                rankings = updatedRankings
            )

            // The Loaded state and CloseScreen event are dispatched only within the handleApiCall
            // block.
            apiCall.handleApiCall {
                dispatchAction(LoadState.Loaded)
                eventChannel.emit(IndividualRankEvent.CloseScreen)
            }
        }
    }
}
