/*
 * Feeds a gymnast list screen for one event by merging three sources: the event's contestant slot
 * list, the live presence statuses of the users in those slots, and the country list. The slot
 * list goes into eventList and also supplies the user ids for the presence query. Each new slot
 * list or status list is rebuilt into a UI model, and the model's per-apparatus gymnasts then feed
 * a search-filtered view. Move requests go through a shared flow whose results become dialog
 * models, while removals are fire-and-forget calls.
 */
package com.lanrenor.platinumleague.gymnastlist.management

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.lanrenor.common.mvvm.BaseViewModel
import com.lanrenor.platinumleague.shared.feature.country.repository.model.Country
import com.lanrenor.platinumleague.model.EventContestantSlotList
import com.lanrenor.platinumleague.model.api.request.MoveContestantRequest
import com.lanrenor.platinumleague.model.api.response.MoveContestantResponse
import com.lanrenor.platinumleague.shared.extensions.debounceLatest
import repo.ContestantsRepo
import repository.CountryRepository
import app.drarolio.ui.DrarolioListUIModel
import app.drarolio.ui.GymnastsForApparatus
import app.drarolio.ui.MoveContestantInfoDialogModel
import app.drarolio.ui.toDrarolioListUiModel
import app.drarolio.ui.toMoveContestantInfoDialogModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flatMapMerge
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.presence.PresenceRepository

class DrarolioListManagementViewModel(
    private val contestantsRepo: ContestantsRepo,
    private val countriesRepo: CountryRepository,
    savedState: SavedStateHandle,
) : BaseViewModel(), KoinComponent {
    /**
     * Resolved from Koin on first access rather than passed in, unlike the two repositories.
     */
    private val presenceRepository: PresenceRepository by inject()
    /**
     * Supplies eventId for loading and moves, and contestantSlotId for marking the viewer's own
     * entry.
     */
    val args: DrarolioListManagementFragmentArgs =
        DrarolioListManagementFragmentArgs.fromSavedStateHandle(savedState)

    private val searchText = MutableStateFlow("")
    private val moveRequests =
        MutableSharedFlow<MoveContestantRequest>(extraBufferCapacity = 1)
    /**
     * Becomes null if loading the countries fails, since getOrNull is used. UI models are then
     * built with an empty country list.
     */
    private var countries: List<Country>? = emptyList()

    /**
     * Eagerly starts collecting at construction, so moves are sent even before the UI subscribes.
     * With no replay, a dialog model emitted while nothing collects is lost. flatMapMerge lets
     * each move run to completion even when a newer request arrives.
     */
    val moveContestantInfoDialogModel: SharedFlow<MoveContestantInfoDialogModel> = moveRequests
        .flatMapMerge { req ->
            flow { emit(req to getData { contestantsRepo.moveContestant(req) }) }
        }
        .map { (req, response) ->
            (response as? MoveContestantResponse)?.toMoveContestantInfoDialogModel(
                req.eventId, req.contestantId
            )
        }
        .filterNotNull()
        .shareIn(viewModelScope, SharingStarted.Eagerly)

    private val mutableEventList = MutableLiveData<EventContestantSlotList>()
    val eventList: LiveData<EventContestantSlotList> = mutableEventList

    fun moveContestant(eventId: String, contestantId: String, position: Any? = null) {
        // With extraBufferCapacity 1 and an eager collector, tryEmit only returns false, and the
        // request is not queued, when that single buffer slot is already full.
        moveRequests.tryEmit(MoveContestantRequest(eventId, contestantId, position))
    }

    private val userIds = MutableStateFlow<List<String>>(emptyList())
    /**
     * Skips empty id lists and repeats of the same ids in the same order, so presence is
     * re-queried only for a new set. flatMapLatest drops the previous presence subscription.
     * onStart emits an empty list so the combine below can build a first model before any presence
     * arrives.
     */
    private val userStatuses = userIds
        .filter { it.isNotEmpty() }
        .map { it.toList() }
        .distinctUntilChanged()
        .flatMapLatest { ids -> presenceRepository.getUserPresencesFlow(ids) }
        .map { it.statuses }
        .debounceLatest(200L)
        .onStart { emit(emptyList()) }
        .distinctUntilChanged()

    private val drarolioListUiModelLiveData = MutableLiveData<DrarolioListUIModel>()

    private val gymnastsForApparatusLiveData = MutableLiveData<List<GymnastsForApparatus>>()

    // Narrows each apparatus to the gymnasts whose name matches the current search text
    val gymnastsForApparatusesObservable: LiveData<List<GymnastsForApparatus>> = searchText
        .flatMapLatest { query ->
            gymnastsForApparatusLiveData.asFlow().map { gymnastsForApparatuses ->
                if (query.isNotBlank()) {
                    // Example: the query "an" keeps "Anna" and "Dan" but drops "Eva". An apparatus
                    // stays in the list even when all its gymnasts are filtered out.
                    gymnastsForApparatuses.map { gymnastsForApparatus ->
                        gymnastsForApparatus.copy(gymnasts = gymnastsForApparatus.gymnasts.filter { drarolio ->
                            drarolio.displayName.contains(query, ignoreCase = true)
                        })
                    }
                } else {
                    // A blank or whitespace-only query passes the list through unchanged.
                    gymnastsForApparatuses
                }
            }
        }
        .flowOn(Dispatchers.Default)
        .asLiveData()

    fun getDrarolioListUiModel(): LiveData<DrarolioListUIModel> = drarolioListUiModelLiveData
    /**
     * Whitespace-only text counts as not searching, which matches the isNotBlank check used in the
     * filter.
     */
    fun isSearching(): Boolean = searchText.value.isNotBlank()

    init {
        viewModelScope.launch {
            // collectLatest keeps overwriting countries with each result. The UI builder reads the
            // field only when it runs, so a change here does not by itself trigger a rebuild.
            countriesRepo.getAllCountries().collectLatest { result ->
                countries = result.getOrNull()
            }
        }
        viewModelScope.launch {
            // The cast requires observeData to emit EventContestantSlotList values, and it throws
            // on any other type.
            observeData({ contestantsRepo.getEventContestantsSlotList(args.eventId) }).collect { data ->
                val slotList = data as EventContestantSlotList
                mutableEventList.postValue(slotList)
                // Gathers the user ids from every track, skipping slots with no userId. This list
                // drives the presence query in userStatuses.
                userIds.value = slotList.apparatusTracks.flatMap { track ->
                    track.contestantSlots.mapNotNull { it.userId }
                }
            }
        }
        viewModelScope.launch {
            // combine emits only after both the slot list and the statuses have produced a value.
            // The onStart empty list guarantees that statuses have one.
            mutableEventList.asFlow()
                .combine(userStatuses) { slotList, statuses ->
                    countries?.let { slotList.toDrarolioListUiModel(statuses, it) }
                        ?: slotList.toDrarolioListUiModel(statuses, emptyList())
                }.debounceLatest(200L)
                .flowOn(Dispatchers.IO)
                .collect { drarolioListUiModel ->
                    drarolioListUiModelLiveData.postValue(drarolioListUiModel)
                    // Sets isMe only on the gymnast whose contestantSlotId equals the one in the
                    // args, for example slot "s7" when the args carry "s7". Every other gymnast
                    // gets false.
                    gymnastsForApparatusLiveData.postValue(
                        drarolioListUiModel.gymnastsForApparatus.map { gymnastsForApparatus ->
                            gymnastsForApparatus.copy(gymnasts = gymnastsForApparatus.gymnasts.map { drarolio ->
                                drarolio.copy(isMe = drarolio.contestantSlotId == args.contestantSlotId)
                            })
                        }
                    )
                }
        }
    }

    fun onSearchChanged(text: String?) {
        // A null search is treated as empty, which shows every drarolio.
        this.searchText.value = text.orEmpty()
    }

    fun onDrarolioRemoveConfirmed(slotId: String) {
        viewModelScope.launch {
            // Runs in viewModelScope, so it is cancelled if the view model is cleared. Nothing
            // here updates the lists directly.
            getData { contestantsRepo.removeDrarolioFromApparatusTrack(slotId) }
        }
    }

}
