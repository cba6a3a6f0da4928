/*
 * Loads tournament management data for the tournament in the screen arguments, picks the
 * discipline whose id matches disciplineId, and exposes it as LiveData. When the screen shows
 * teams, that data is narrowed to team-enabled events. Values flow from the repository through the
 * collection in init into selectedDiscipline, then through mapLatest into disciplineDetailsData.
 */
package com.lanrenor.platinumleague.gymnastlist.programs

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import events.EventsRepo
import com.lanrenor.common.mvvm.BaseViewModel
import com.lanrenor.platinumleague.model.TournamentManage
import com.lanrenor.platinumleague.model.api.response.TournamentManageResponse
import app.mapper2.mapTournamentManage
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.launch

class ProgramsViewModel(eventsRepo: EventsRepo, savedStateHandle: SavedStateHandle) : BaseViewModel() {

    /**
     * Kotlin runs initializers in textual order, so args is set before the init block below reads
     * tournamentId and disciplineId.
     */
    val args = ProgramsFragmentArgs.fromSavedStateHandle(savedStateHandle)

    private val selectedDiscipline = MutableLiveData<TournamentManage.DisciplineDetails?>()
    /**
     * mapLatest cancels a transformation still in progress when a newer discipline arrives.
     * asLiveData collects only while disciplineDetailsData has active observers.
     */
    val disciplineDetailsData: LiveData<TournamentManage.DisciplineDetails?> = selectedDiscipline.asFlow()
        .mapLatest { disciplineDetails ->
            // For teams keep only events with team competition enabled and drop programs left without events
            return@mapLatest if (args.programsType == ProgramType.Teams && disciplineDetails != null) {
                // Example: program A with events [team-enabled, individual] and program B with
                // [individual] become A with [team-enabled]; B is dropped because no events
                // remain.
                disciplineDetails.copy(programs = disciplineDetails.programs
                    .map { program ->
                        val events = program.events.filter { it.isTeamCompetitionEnabled }
                        if (events.isNotEmpty()) {
                            return@map TournamentManage.DisciplineDetails.Program(program.name, events)
                        }
                        null
                    }.filterNotNull())
            } else disciplineDetails
        }.asLiveData()

    init {
        viewModelScope.launch {
            observeData({ eventsRepo.getTournamentManage(args.tournamentId) }).collect { response ->
                val tournamentManage = (response as TournamentManageResponse).mapTournamentManage()
                // find returns the first matching discipline, or null if none matches. A null is
                // posted and passes through the transformation unchanged.
                val selected = tournamentManage.disciplineDetails.find { it.disciplineId == args.disciplineId }
                // postValue can be called off the main thread, but several posts made before the
                // main thread runs may deliver only the last one.
                selectedDiscipline.postValue(selected)
            }
        }
    }

}
