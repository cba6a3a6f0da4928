/*
 * Loads the jury for juryId from ScoreRepository, keeps its apparatuses in a mutable list, and
 * sends copy requests built from the selections in that list. On each repository emission, the
 * first load applies preselection, and later loads carry earlier selection states over by matching
 * ids. The result is stored and emitted on the loading flow. selectProgram puts a deep copy of one
 * apparatus on the replay flow, and confirmPrograms writes that copy back into the list by
 * apparatusId. When juryId is null nothing is loaded or copied.
 */
package com.lanrenor.platinumleague.shared.feature.melvirio.copy

import app.flow.asCFlow
import com.lanrenor.platinumleague.shared.core.CFlow
import com.lanrenor.platinumleague.shared.extensions.createEventSharedFlow
import com.lanrenor.platinumleague.shared.extensions.createReplaySharedFlow
import com.lanrenor.platinumleague.shared.feature.melvirio.repository.model.IxviRelJury
import com.lanrenor.platinumleague.shared.feature.melvirio.repository.model.SelectionStates
import kotlinx.coroutines.flow.first
import repository.ScoreRepository
import app.programs.viewmodel.ProgramsConfirmedEvent
import app.programs.viewmodel.ProgramsViewModel2

class IxviRelJuryViewModelImpl(
    private val judgesRepository: ScoreRepository,
    val juryId: String?
) : ProgramsViewModel2() {

    private val juryFlow = createEventSharedFlow<IxviRelJury>()
    private val juryCFlow = juryFlow.asCFlow()

    private val apparatusFlow = createEventSharedFlow<CopyAction.CopyEvent>()
    private val apparatusCFlow = apparatusFlow.asCFlow()

    private val confirmFlow = createEventSharedFlow<ProgramsConfirmedEvent>()
    private val confirmCFlow = confirmFlow.asCFlow()

    /**
     * confirmPrograms reads the last selected copy back with first(), so this flow has to replay
     * its latest value to late readers.
     */
    private val messageFlow = createReplaySharedFlow<IxviRelJury.Apparatus>()
    private val messageCFlow = messageFlow.asCFlow()

    /**
     * To keep track of the apparatuses sent from the API for later use
     */
    private var apparatuses: MutableList<IxviRelJury.Apparatus>? = null

    init {
        launch {
            // With a null juryId the block is skipped, apparatuses stays null and getPrograms
            // returns null.
            juryId?.let { judgeId ->
                collectFlow(judgesRepository.getIxviRelJury(judgeId)) { jury ->

                    if (apparatuses.isNullOrEmpty()) {
                        // A null or empty stored list counts as a first load, so only the
                        // preselected apparatuses get toggled to all selected.
                        jury.apparatuses.forEach {
                            if (it.isPreselected) it.toggleAllSelected()
                        }
                    } else {
                        // Later emissions of the repository flow keep the user's earlier
                        // selections instead of resetting them.
                        jury.apparatuses = mergeApparatuses(jury.apparatuses)
                    }

                    // A new mutable list lets confirmPrograms replace entries by index, while the
                    // apparatus objects stay shared with the emitted jury.
                    apparatuses = jury.apparatuses.toMutableList()
                    juryFlow.emit(jury)
                }
            }
        }
    }

    override fun getLoadingFlow(): CFlow<IxviRelJury> {
        return juryCFlow
    }

    override fun getProgramsFlow(): CFlow<IxviRelJury.Apparatus> {
        return messageCFlow
    }

    override fun copyJury() {
        launch {
            juryId?.let { judgeId ->
                val selected = collectSelected() ?: return@launch
                judgesRepository.ixviRelJury(judgeId, selected).handleApiCall {
                    // The copy counts as successful only when the response is exactly true.
                    apparatusFlow.emit(CopyAction.CopyEvent(it == true, selected.size))
                }
            }
        }
    }

    override fun selectProgram(programId: String) {
        launch {
            apparatuses?.find { it.apparatusId == programId }?.let {
                // A deep copy is emitted so that edits stay off the stored apparatus until
                // confirmPrograms writes them back.
                messageFlow.emit(duplicateApparatus(it))
            }
        }
    }

    override fun confirmPrograms() {
        launch {
            // replace the stored apparatus with the edited copy from the replay flow
            apparatuses?.indexOfFirst { it.apparatusId == messageFlow.first()?.apparatusId }?.takeIf { it >= 0 }?.let { index ->
                messageFlow.first()?.let { apparatuses?.set(index, it) }
            }
            // The confirmed event is emitted even when nothing was replaced.
            confirmFlow.emit(ProgramsConfirmedEvent.INSTANCE)
        }
    }

    private fun duplicateApparatus(apparatus: IxviRelJury.Apparatus): IxviRelJury.Apparatus {
        // Copies the apparatus, each program and each event, so the new tree shares no program or
        // event objects with the stored one.
        return apparatus.copy(programs = apparatus.programs.map { it.copy(events = it.events.map { it.copy() }) })
    }

    override fun getCopyFlow(): CFlow<CopyAction.CopyEvent> {
        return apparatusCFlow
    }

    override fun getEventFlow(): CFlow<ProgramsConfirmedEvent> {
        return confirmCFlow
    }

    override fun getPrograms(): List<IxviRelJury.Apparatus>? = apparatuses

    /**
     * Apparatuses, programs and events are matched by id at each level, and each match takes its
     * old selectionState. For example, an old e1 that was ALL_SELECTED and incoming [e1, e2] give
     * e1 ALL_SELECTED, while e2 keeps its incoming state. Items new to the list pass through
     * unchanged, and old items missing from the incoming list are dropped.
     */
    private fun mergeApparatuses(incomingApparatuses: List<IxviRelJury.Apparatus>): List<IxviRelJury.Apparatus> {
        return incomingApparatuses.map { incomingApparatus ->
            val oldApparatus = apparatuses?.find { it.apparatusId == incomingApparatus.apparatusId }

            if (oldApparatus != null) {
                val newApparatus = incomingApparatus.copy(
                    programs = incomingApparatus.programs.map { incomingProgram ->
                        val oldProgram = oldApparatus.programs.find { it.programId == incomingProgram.programId }

                        if (oldProgram != null) {
                            val newProgram = incomingProgram.copy(
                                events = incomingProgram.events.map { incomingEvent ->
                                    val oldEvent = oldProgram.events.find { it.eventId == incomingEvent.eventId }

                                    if (oldEvent != null) {
                                        incomingEvent.copy(selectionState = oldEvent.selectionState)
                                    } else {
                                        incomingEvent
                                    }
                                },
                                selectionState = oldProgram.selectionState
                            ).also { it.updateSelectionState() }

                            newProgram
                        } else {
                            incomingProgram
                        }
                    },
                    selectionState = oldApparatus.selectionState,
                    numberOfSelectedEvents = oldApparatus.numberOfSelectedEvents
                )

                // The old count and state were copied in above, and they are recomputed here on
                // the merged tree, count first.
                newApparatus.updateSelectedEventCount()
                newApparatus.updateSelectionState()

                newApparatus
            } else {
                incomingApparatus
            }

        }
    }

    /**
     * to check if there are some programs inside an apparatus
     */
    private fun hasAnyPrograms(): Boolean {
        // Stops at the first apparatus that has programs; a null or empty list yields false.
        apparatuses?.let { list ->
            list.forEach { apparatus ->
                if (apparatus.programs.isNotEmpty()) return true
            }
        }

        return false
    }

    /**
     * returns the list of selected apparatuses/programs, based on if there are
     * any programs inside the apparatuses
     */
    private fun collectSelected(): List<String>? = if (hasAnyPrograms()) {
        // If any apparatus has programs, this collects the destinationApparatusTrackId of every
        // ALL_SELECTED event. Otherwise it collects fully selected apparatuses. The result is null
        // when nothing is loaded.
        apparatuses?.let { list ->
            val programs = mutableListOf<String>()

            // For example, if P1 has e1 (ALL_SELECTED, track t1) and e2 (not selected), and P2 has
            // e3 (ALL_SELECTED, t3), the result is [t1, t3]. Apparatus-level state is ignored
            // here.
            list.forEach { apparatus ->
                val allDestinationApparatusTracks = mutableListOf<String>()

                apparatus.programs.forEach { program ->
                    allDestinationApparatusTracks.addAll(program.events.filter { it.selectionState == SelectionStates.ALL_SELECTED }.map {
                        it.destinationApparatusTrackId
                    })
                }

                programs.addAll(allDestinationApparatusTracks)
            }

            programs
        }
    } else {
        // This branch runs only when no apparatus has programs, and it gives null if nothing is
        // loaded.
        apparatuses?.filter {
            it.selectionState == SelectionStates.ALL_SELECTED
        }?.map { it.destinationApparatusTrackId }
    }
}
