/*
 * Keeps a multi-step competition-creation form in one MutableStateFlow and exposes it, along with
 * the current discipline, as CFlows. On construction the whole state is loaded from the
 * repository's getOptions. Later edits go through updateDiscipline, which rewrites only the
 * discipline whose id matches. updateApparatus and updateCompetitionType narrow this further to
 * one child item. Most setters act on the current discipline and do nothing when there is none.
 * nextDiscipline and previousDiscipline move currentDisciplineIndex, and onComplete sends the
 * collected state to createCompetition and reports the ids and names back through a callback.
 */
package com.lanrenor.platinumleague.shared.feature.create_competition

import app.flow.asCFlow
import com.lanrenor.platinumleague.shared.core.CFlow
import com.lanrenor.platinumleague.shared.core.LoadState
import com.lanrenor.platinumleague.shared.extensions.createEventSharedFlow
import app.createcompetition.state.CreateCompetitionState
import createcompetition.CreateCompetitionViewModel
import app.createcompetition.state.Discipline
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalTime
import app.data.source.DataSource2
import kotlin.math.max
import kotlin.math.min

class CreateSydaZoImpl(
    createCompetitionRepository: DataSource2
) : CreateCompetitionViewModel() {

    private val repository = createCompetitionRepository

    /**
     * Holds a default CreateCompetitionState until the getOptions result in init replaces it.
     */
    private val state = MutableStateFlow(CreateCompetitionState())
    override val stateFlow: CFlow<CreateCompetitionState> = state.asCFlow()

    /**
     * distinctUntilChanged emits only when the derived discipline differs from the previous one by
     * equals. Changes elsewhere, such as setName, do not re-emit here, but edits inside the
     * current discipline do.
     */
    override val selectedDisciplineFlow: CFlow<Discipline?> =
        state.map { state -> state.currentDiscipline }.distinctUntilChanged().asCFlow()

    /* EVENTS */
    private val eventChannel = createEventSharedFlow<Any>()
    private val eventFlow = eventChannel.asCFlow()

    /**
     * Applies update to every apparatus with a matching id in the given discipline and leaves the
     * rest as they are. If no id matches, the list is rebuilt unchanged.
     */
    private fun updateApparatus(
        disciplineId: String,
        apparatusId: String,
        update: (Apparatus) -> Apparatus
    ) = updateDiscipline(disciplineId) { discipline ->
        discipline.copy(
            apparatuses = discipline.apparatuses.map { apparatus ->
                if (apparatus.id == apparatusId) update(apparatus) else apparatus
            }
        )
    }

    private fun updateCompetitionType(
        disciplineId: String,
        competitionTypeId: String,
        update: (CompetitionType) -> CompetitionType
    ) = updateDiscipline(disciplineId) { discipline ->
        discipline.copy(
            competitionTypes = discipline.competitionTypes.map { competitionType ->
                if (competitionType.id == competitionTypeId) update(competitionType) else competitionType
            }
        )
    }

    /**
     * state.update retries the lambda when another update lands first. Each transform passed in
     * here may therefore run more than once and should only compute the copy.
     */
    private fun updateDiscipline(disciplineId: String, update: (Discipline) -> Discipline) {
        state.update { old ->
            val disciplines = old.disciplines.map { discipline ->
                if (discipline.id == disciplineId) update(discipline) else discipline
            }
            old.copy(disciplines = disciplines)
        }
    }

    /**
     * The discipline id is read from state.value before the update. The trailing ?: Unit gives a
     * Unit result when there is no current discipline, so the call then changes nothing.
     */
    override fun selectApparatus(apparatusId: String, selected: Boolean) =
        state.value.currentDiscipline?.id?.let { disciplineId ->
            updateApparatus(
                disciplineId,
                apparatusId
            ) { apparatus -> apparatus.copy(selected = selected) }
        } ?: Unit

    override fun selectCompetitionType(competitionTypeId: String, selected: Boolean) =
        state.value.currentDiscipline?.id?.let { disciplineId ->
            updateCompetitionType(
                disciplineId,
                competitionTypeId
            ) { competitionType -> competitionType.copy(selected = selected) }
        } ?: Unit

    /**
     * Sets isSelected to true exactly for disciplines whose id is in the list and false for all
     * others. Unknown ids are ignored and an empty list deselects everything.
     * currentDisciplineIndex is not adjusted here.
     */
    override fun selectDisciplines(disciplineIds: List<String>) {
        state.update { old ->
            val disciplines =
                old.disciplines.map { discipline -> discipline.copy(isSelected = disciplineIds.contains(discipline.id)) }
            old.copy(disciplines = disciplines)
        }
    }

    /**
     * Every option of the apparatus whose name equals optionName gets the new value. If no name
     * matches, nothing changes.
     */
    override fun setApparatusOptionValue(
        apparatusId: String,
        optionName: String,
        value: Int
    ) = state.value.currentDiscipline?.id?.let { disciplineId ->
        updateApparatus(
            disciplineId,
            apparatusId
        ) { apparatus ->
            apparatus.copy(
                options = apparatus.options.map { option ->
                    if (option.name == optionName)
                        option.copy(selectedValue = value)
                    else
                        option
                }
            )
        }
    } ?: Unit

    override fun setCompetitionTypeOptionValue(
        competitionTypeId: String,
        optionName: String,
        value: Int?
    ) = state.value.currentDiscipline?.id?.let { disciplineId ->
        updateCompetitionType(
            disciplineId,
            competitionTypeId
        ) { competitionType ->
            competitionType.copy(
                options = when (optionName) {
                    "teamCompetitionMinMembers" -> {
                        competitionType.options.map { option ->
                            if (option is CompetitionType.CompetitionTypeOption.TeamOption) {
                                option.copy(
                                    minMembers = option.minMembers.copy(
                                        selectedValue = value
                                    )
                                )
                            } else option
                        }
                    }
                    "teamCompetitionAdditionalMembers" -> {
                        competitionType.options.map { option ->
                            if (option is CompetitionType.CompetitionTypeOption.TeamOption) {
                                option.copy(
                                    additionalMembers = option.additionalMembers.copy(
                                        selectedValue = value
                                    )
                                )
                            } else option
                        }
                    }
                    else -> {
                        competitionType.options.map { option ->
                            if (option is CompetitionType.CompetitionTypeOption.SingleOption
                                && option.name == optionName
                                && option.canBeChanged
                            ) {
                                option.copy(selectedValue = value)
                            } else option
                        }
                    }
                }
            )
        }
    } ?: Unit

    /**
     * Setting a date also sets dateEnabled to true. The parts are zero-padded into ISO form, with
     * months counted from 1. An impossible combination, such as month 13, makes LocalDate.parse
     * throw inside the update, so the state stays unchanged and the exception leaves setDate.
     */
    override fun setDate(year: Int, month: Int, day: Int) {
        state.value.currentDiscipline?.id?.let { disciplineId ->
            updateDiscipline(disciplineId) { discipline ->
                discipline.copy(
                    dateTimeConfig = discipline.dateTimeConfig.copy(
                        dateEnabled = true,
                        date = LocalDate.parse("%04d-%02d-%02d".format(year, month, day))
                    )
                )
            }
        } ?: Unit
    }

    /**
     * Both flags follow visible together. Hiding the widget therefore also disables the date, but
     * it keeps the stored date value.
     */
    override fun setDateWidgetVisibility(visible: Boolean) =
        state.value.currentDiscipline?.id?.let { disciplineId ->
            updateDiscipline(disciplineId) { discipline ->
                discipline.copy(
                    dateTimeConfig = discipline.dateTimeConfig.copy(
                        dateEnabled = visible,
                        dateWidgetVisible = visible
                    )
                )
            }
        } ?: Unit


    override fun setName(name: String) {
        state.update { old -> old.copy(name = name) }
    }

    /**
     * Hour 9 and minute 5 format to "09:05". An out-of-range part, such as hour 24, makes
     * LocalTime.parse throw and leaves the state unchanged.
     */
    override fun setTime(hour: Int, minute: Int) {
        state.value.currentDiscipline?.id?.let { disciplineId ->
            updateDiscipline(disciplineId) { discipline ->
                discipline.copy(
                    dateTimeConfig = discipline.dateTimeConfig.copy(
                        timeEnabled = true,
                        time = LocalTime.parse("%02d:%02d".format(hour, minute))
                    )
                )
            }
        } ?: Unit
    }

    /**
     * Mirrors setDateWidgetVisibility: timeEnabled and timeWidgetVisible always take the same
     * value.
     */
    override fun setTimeWidgetVisibility(visible: Boolean) =
        state.value.currentDiscipline?.id?.let { disciplineId ->
            updateDiscipline(disciplineId) { discipline ->
                discipline.copy(
                    dateTimeConfig = discipline.dateTimeConfig.copy(
                        timeEnabled = visible,
                        timeWidgetVisible = visible
                    )
                )
            }
        } ?: Unit

    /**
     * The index is floored at -1. From 0 it moves to -1, and from -1 it stays at -1.
     */
    override fun previousDiscipline() {
        state.update { old -> old.copy(currentDisciplineIndex = max(-1, old.currentDisciplineIndex - 1)) }
    }

    /**
     * Runs in launchTask with the load state set to Loading. In the process callback, the state
     * returns to Loaded and onSuccess receives defaultEventId and tournamentId from the result. It
     * also receives the name and discipline short names read from state.value at that moment, so
     * edits made while the request runs are included.
     */
    override fun onComplete(onSuccess: (String?, String?, String?, List<String?>) -> Unit) {
        launchTask {
            setLoadState(LoadState.Loading)
            repository.createCompetition(state.value).process {
                setLoadState(LoadState.Loaded)
                onSuccess(
                    it.defaultEventId,
                    it.tournamentId,
                    state.value.name,
                    state.value.selectedDisciplines.map { discipline ->
                        discipline.shortName
                    }
                ) }
        }
    }

    override fun nextDiscipline(onSuccess: (List<String?>, String) -> Unit) {
        // The index is capped at the last selected position. With 3 selected and index 2, min(2,
        // 3) keeps it at 2. With none selected, lastIndex is -1. An index left beyond the list
        // after deselection is pulled back, for example 4 with 2 selected becomes 1.
        state.update { old ->
            old.copy(
                currentDisciplineIndex = min(
                    old.selectedDisciplines.lastIndex,
                    old.currentDisciplineIndex + 1
                )
            )
        }
        // Reads state.value after the update, so the names reflect the new index.
        val listOfShortNames = state.value.selectedDisciplines
            .map { discipline -> discipline.shortName }

        val currentShortName = state.value.currentDiscipline?.shortName
        // onSuccess is called only when a current discipline exists and its shortName is not null.
        currentShortName?.let { name -> onSuccess(listOfShortNames, name) }
    }

    init {
        launchTask {
            setLoadState(LoadState.Loading)
            repository.getOptions().process { result ->
                setLoadState(LoadState.Loaded)
                // Plain assignment replaces the whole state. Any edits made before the load
                // finishes are overwritten.
                state.value = result
            }
        }
    }
}
