/*
 * Holds an editable list of all-around contestant ranks for one event, exposes it as a CFlow, and
 * saves only the rows that differ from the starting list. setContestantRank edits the shared state
 * flow, and saveRankings diffs that state against initialRankings before calling the repository;
 * CloseScreen is emitted only after the save block runs.
 */
package com.lanrenor.platinumleague.shared.feature.results.edit_all_around_rank

import app.presentable.allaround.EditAllAroundRankViewModel
import app.presentable.allaround.PresentableAllAroundContestant
import app.presentable.allaround.PresentableEditAllAroundRank
import app.flow.asCFlow
import com.lanrenor.platinumleague.shared.core.CFlow
import com.lanrenor.platinumleague.shared.core.LoadState
import com.lanrenor.platinumleague.shared.extensions.createEventSharedFlow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import preferences.UserPreferences
import app.ranking.AllAroundRanking
import unnamed.ResultsRepository

class EditAllAroundRankViewModelImpl(
    private val initialRankings: List<PresentableAllAroundContestant>,
    private val eventId: String,
    private val resultsRepository: ResultsRepository,
    private val userPreferences: UserPreferences
) : EditAllAroundRankViewModel() {

    /**
     * Seeded from the constructor list; the banner flag is read from preferences once, at
     * construction, so later preference changes do not reach it.
     */
    private val rankingsStateFlow =
        MutableStateFlow<PresentableEditAllAroundRank>(
            PresentableEditAllAroundRank(
                contestants = initialRankings,
                showEditRankInfoBanner = userPreferences.isShowEditRankInfo
            )
        )
    override val rankings: CFlow<PresentableEditAllAroundRank> = rankingsStateFlow.asCFlow()
    private val eventChannel: MutableSharedFlow<AllAroundRankEvent> = createEventSharedFlow()
    override val events: CFlow<AllAroundRankEvent> = eventChannel.asCFlow()

    override fun dismissBanner() {
        launch {
            // The state is cleared before the preference is written, so the banner hides without
            // waiting for storage.
            rankingsStateFlow.update { presentableAllAroundRankings ->
                presentableAllAroundRankings.copy(
                    showEditRankInfoBanner = false
                )
            }

            userPreferences.setShowEditRankInfo(false)
        }
    }

    override fun saveRankings() {
        launch {
            val diffContestants = rankingsStateFlow.value.contestants.toMutableList()
            // Drops every row equal to one in initialRankings, leaving only edited rows; e.g.
            // initial A=1, B=2 with B changed to 3 leaves just B=3, and a rank changed then
            // restored is not sent.
            diffContestants.removeAll(initialRankings)

            val updatedRankings = diffContestants.map {
                AllAroundRanking(it.contestantId, it.rank)
            }

            dispatchAction(LoadState.Loading)

            val apiCall = resultsRepository.saveAllAroundRankings(
                eventId = eventId,
                rankings = updatedRankings
            )

            // Loaded and CloseScreen are dispatched only from inside the block given to
            // handleApiCall.
            apiCall.handleApiCall {
                dispatchAction(LoadState.Loaded)
                eventChannel.emit(AllAroundRankEvent.CloseScreen)
            }
        }
    }

    override fun setContestantRank(contestantId: String, rank: Int?) {
        rankingsStateFlow.update { presentableAllAroundRankings ->
            presentableAllAroundRankings.copy(
                contestants = presentableAllAroundRankings.contestants.map {
                    // Every row with a matching id gets the new rank, null included; an unknown id
                    // leaves the list unchanged.
                    if (it.contestantId == contestantId) it.copy(rank = rank) else it
                }
            )
        }
    }
}
