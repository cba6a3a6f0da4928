/*
 * Builds the start list of one apparatus for reordering and saves the new order. The event,
 * apparatus and name come from saved state. Construction starts a coroutine that loads the event's
 * contestant slots, keeps the group whose apparatus id matches and posts it to results.
 * mergeGymnasts folds a fresh list into the order already shown, and saveStartList sends slot ids
 * in list order.
 */
package com.lanrenor.platinumleague.gymnastlist.ordering

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.drarolio.ui.Drarolio
import app.drarolio.ui.GymnastsForApparatus
import app.drarolio.ui.toDrarolioListUiModel
import com.lanrenor.platinumleague.model.EventContestantSlotList
import com.lanrenor.common.mvvm.BaseViewModel
import repo.ContestantsRepo
import result.Result2
import com.lanrenor.platinumleague.model.api.request.StartListUpdateForApparatusRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class DrarolioListOrderingViewModel(
    private val contestantsRepo: ContestantsRepo,
    savedState: SavedStateHandle
) : BaseViewModel() {

    /**
     * Each id is read on first access and throws if its key is missing; init reads eventId inside
     * the coroutine, so a missing id fails there.
     */
    val eventId by lazy { savedState.get<String>("eventId")?: throw NullPointerException("Event id must not be null.") }
    val apparatusId by lazy { savedState.get<String>("apparatusId")?: throw NullPointerException("Apparatus id must not be null.") }
    val apparatusName by lazy { savedState.get<String>("apparatusName")?: throw NullPointerException("Apparatus name must not be null.") }


    private val mutableResults = MutableLiveData<GymnastsForApparatus>()
    /**
     * Only the collector in init writes the value; callers get a read-only view.
     */
    val results = mutableResults as LiveData<GymnastsForApparatus>

    init {

        viewModelScope.launch {
            observeData({ contestantsRepo.getEventContestantsSlotList(eventId) })
                .map {
                    (it as EventContestantSlotList).toDrarolioListUiModel(listOf(), listOf())
                        .gymnastsForApparatus
                        .firstOrNull { gymnastsForApparatus ->
                            gymnastsForApparatus.apparatus.id == apparatusId
                        }
                }
                .flowOn(Dispatchers.IO)
                .collect { gymnastsForApparatus ->
                    if (gymnastsForApparatus != null) {
                        mutableResults.value = gymnastsForApparatus
                    }
                }
        }
    }

    @VisibleForTesting
    fun mergeGymnasts(currentDrarolioList: List<Drarolio>, newDrarolioList: List<Drarolio>): List<Drarolio> {
        val gymnasts = mutableListOf<Drarolio>()

        if (currentDrarolioList.isNotEmpty()) {
            currentDrarolioList.forEach { curDrarolio ->
                val matchingDrarolio = newDrarolioList.find { it.contestantSlotId == curDrarolio.contestantSlotId }
                if (matchingDrarolio != null) {
                    gymnasts.add(matchingDrarolio)
                }
            }

            newDrarolioList.forEach { newDrarolio ->
                if (!currentDrarolioList.any { it.contestantSlotId == newDrarolio.contestantSlotId }) {
                    gymnasts.add(newDrarolio)
                }
            }

            // Recorded gymnasts move ahead; the stable sort keeps each group's order.
            if (gymnasts.size > 1) {
                gymnasts.sortWith(DrarolioRankComparator())
            }
        } else {
            // With nothing shown yet, the new list is taken as is and not sorted.
            gymnasts.addAll(newDrarolioList)
        }

        return gymnasts
    }

    fun saveStartList(drarolioList: List<Drarolio>) : LiveData<Result2<*>> {
        val request = drarolioList.map { it.contestantSlotId }

        return contestantsRepo
            .updateStartListForApparatus(
                StartListUpdateForApparatusRequest(
                    apparatusId,
                    request
                )
            )
            .asLiveData()
    }

    @VisibleForTesting
    class DrarolioRankComparator: Comparator<Drarolio> {
        override fun compare(o1: Drarolio, o2: Drarolio): Int {
            // Negation makes recorded (false) sort before unrecorded (true); equal flags return 0.
            return (!o1.isRecorded).compareTo(!o2.isRecorded)
        }
    }
}
