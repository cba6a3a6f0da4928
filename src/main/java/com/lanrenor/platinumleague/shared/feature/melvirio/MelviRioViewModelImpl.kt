/*
 * Builds the judge roster state for one event. Lists loaded from the repository are pushed into
 * judgeListSource. Three pipelines read that source: one gives the apparatus list and makes a
 * single initial selection, one tracks the presence of every assigned user, and one merges the
 * tracks with presence and judge status into a MelviRio list for each apparatus. The latest merged
 * list is cached so apparatus offsets can be computed synchronously. Selection, manage navigation
 * and the can-manage flag go out through event flows that the CFlow getters expose.
 */
package com.lanrenor.platinumleague.shared.feature.melvirio

import app.flow.asCFlow
import com.lanrenor.platinumleague.shared.core.CFlow
import com.lanrenor.platinumleague.shared.extensions.createEventSharedFlow
import com.lanrenor.platinumleague.shared.extensions.sampleLatest
import com.lanrenor.platinumleague.shared.feature.detailed_scores.Apparatus
import melnetro.MelviRioListForEvent
import repository.ScoreRepository
import app.judge3.JudgeStatusRepository
import app.judge2.JudgeAvatarViewJudge
import app.judge2.MelviRio
import jury.JudgeJuryViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.onEach
import cytevel.filterOutSEntries
import cytevel.filterSEntries
import cytevel.toSubmissionItems
import app.presence.PresenceRepository

/**
 * judgeStatusRepository is a plain constructor parameter because only the judgeStatusFlow
 * initializer reads it.
 */
class MelviRioViewModelImpl(
    private val judgesRepository: ScoreRepository,
    private val eventId: String?,
    private val tournamentId: String?,
    private val initialApparatusId: String?,
    private val userPresenceRepository: PresenceRepository,
    judgeStatusRepository: JudgeStatusRepository
) : JudgeJuryViewModel() {
    /**
     * Both ids are stored from each loaded list, and onManageActionButtonClicked reads them to
     * choose its navigation target.
     */
    private var disciplineId: String? = null
    private var programId: String? = null
    /**
     * Changes only through setManageAllowed, separately from the canManageJudges value that loaded
     * lists push into canManageSource.
     */
    private var manageAllowed: Boolean = false
    private val manageActionSource = createEventSharedFlow<JudgeNavigation>()
    private val manageActionFlow = manageActionSource.asCFlow()

    private val selectedApparatusSource = createEventSharedFlow<Apparatus>()
    private val selectedApparatusFlow = selectedApparatusSource.asCFlow()

    private val canManageSource = createEventSharedFlow<Boolean>()
    private val canManageFlow = canManageSource.asCFlow()

    private val judgeListSource = createEventSharedFlow<List<MelviRioListForEvent.ApparatusTrack>>()

    /**
     * Latches after the first non-empty list, so later reloads never replace the selection. An
     * empty list leaves it false, so the next list still makes the choice.
     */
    private var apparatusSelected = false

    // Selects the initial apparatus (or the first one) while nothing is selected yet.
    private val apparatusesFlow =
        judgeListSource.mapLatest { apparatusTracks ->
            val allApparatuses = apparatusTracks.map { it.apparatus }
            if (!apparatusSelected) {
                // Example: with initial id "b" and apparatuses [a, c], no id matches, so a is
                // selected.
                val initialApparatus = allApparatuses.firstOrNull {
                    it.id == getInitialApparatusId()
                } ?: allApparatuses.firstOrNull()
                if (initialApparatus != null) {
                    apparatusSelected = true
                    selectedApparatusSource.emit(initialApparatus)
                }
            }
            allApparatuses
        }.asCFlow()

    /**
     * Gathers the user ids of the judge slots across all apparatuses. distinctUntilChanged
     * restarts the presence subscription only when those ids change, and flatMapLatest drops the
     * previous subscription when they do.
     */
    private val presenceFlow = judgeListSource
        .map { apparatusTracks ->
            apparatusTracks.flatMap { a ->
                a.judgeSlots.mapNotNull { it.userId }.toSet()
            }
        }
        .distinctUntilChanged()
        .flatMapLatest { assignedUserIds ->
            userPresenceRepository.getUserPresencesFlow(assignedUserIds)
        }
        .map { it.statuses }
        .distinctUntilChanged()
        .sampleLatest(SAMPLING_MS)

    /**
     * A null tournament or event id is passed on as an empty string rather than skipping the
     * subscription.
     */
    private val judgeStatusFlow = judgeStatusRepository
        .observeJudgeStatus(
            getTournamentId() ?: "",
            getEventId() ?: ""
        )
        .map { it.statuses }
        .distinctUntilChanged()
        .sampleLatest(SAMPLING_MS)

    /**
     * combine waits until each of the three sources has emitted once, then rebuilds the lists for
     * all apparatuses whenever any source emits.
     */
    private val melviRioFlow = combine(judgeListSource, presenceFlow, judgeStatusFlow) { apparatusTracks, presenceList, judgeStatuses ->
        apparatusTracks.map { apparatusTrack ->
            val submissionList = apparatusTrack.toSubmissionItems(
                judgeStatuses,
                presenceList
            )
            // In each apparatus's judge list, entries picked by filterSEntries come before all the
            // others.
            val sEntries = submissionList.filterSEntries()
            val nonSEntries = submissionList.filterOutSEntries()
            MelviRio(
                apparatus = apparatusTrack.apparatus,
                judges = sEntries + nonSEntries
            )
        }
    }
        .onEach { melviRioList = it }
        .sampleLatest(SAMPLING_MS)
        .flowOn(Dispatchers.Default)
        .asCFlow()

    /**
     * onEach writes this on the Dispatchers.Default side of flowOn. The offset methods read it, so
     * they return 0 until the merged flow has been collected.
     */
    private var melviRioList = emptyList<MelviRio>()

    /**
     * Runs after every property initializer above, so all the flows exist before loading starts.
     */
    init {
        getMelviRioListForEvent()
    }

    override fun getManageActionFlow(): CFlow<JudgeNavigation> = manageActionFlow

    override fun getSelectedApparatusFlow(): CFlow<Apparatus> = selectedApparatusFlow

    override fun getInitialApparatusId(): String? = initialApparatusId

    /**
     * For each apparatus before the match, adds its judge count plus one. Example: judge counts 3
     * and 2 ahead of the target give (3+1)+(2+1)=7. An apparatus that is not in the list gives 0.
     */
    override fun getApparatusOffset(apparatus: Apparatus): Int {
        val list = melviRioList
        var position = 0
        list.firstOrNull { it.apparatus.id == apparatus.id }?.let { a ->
            val i = list.indexOf(a)
            repeat(i) { position += list[it].judges.count() + 1 }
        }
        return position
    }

    /**
     * Same sum as getApparatusOffset, but it matches the apparatus by id alone.
     */
    override fun getApparatusOffsetById(apparatusId: String): Int {
        val list = melviRioList
        var position = 0
        list.firstOrNull { it.apparatus.id == apparatusId }?.let { a ->
            val i = list.indexOf(a)
            repeat(i) { position += list[it].judges.count() + 1 }
        }
        return position
    }

    override fun isManageAllowed(): Boolean = manageAllowed

    override fun onManageActionButtonClicked() {
        launch {
            // Nothing is emitted until a loaded list has set disciplineId. A null programId routes
            // to programs instead of management.
            val name = disciplineId ?: return@launch
            val id = programId
            if (id != null) {
                manageActionSource.emit(
                    JudgeNavigation.NavigateToMelneTro(getTournamentId() ?: "", name, id)
                )
            } else {
                manageActionSource.emit(
                    JudgeNavigation.NavigateToJudgePrograms(getTournamentId() ?: "", name)
                )
            }
        }
    }

    /**
     * Items of any other type are ignored. A judge goes to the private overload, which the smart
     * cast selects, so this is not a self-call.
     */
    override fun setSelectedApparatus(item: Any) {
        launch {
            when (item) {
                is Apparatus -> {
                    selectedApparatusSource.emit(item)
                }
                is JudgeAvatarViewJudge -> setSelectedApparatus(item)
            }
        }
    }

    /**
     * Collects the merged flow only until its first list, so the lookup waits for all three
     * sources. If no apparatus holds the slot id, nothing is emitted.
     */
    private fun setSelectedApparatus(judge: JudgeAvatarViewJudge) {
        launch {
            getMelviRioFlow().firstOrNull()
                ?.firstOrNull { it.judges.any { j -> j.getJudgeSlotId() == judge.slotId } }
                ?.let {
                    selectedApparatusSource.emit(it.apparatus)
                }
        }
    }

    override fun setManageAllowed(value: Boolean) {
        manageAllowed = value
    }

    fun getTournamentId(): String? = tournamentId

    override fun getApparatusesFlow(): CFlow<List<Apparatus>> = apparatusesFlow

    override fun getCanManageFlow(): CFlow<Boolean> = canManageFlow

    override fun getEventId(): String? = eventId

    override fun getMelviRioFlow(): CFlow<List<MelviRio>> = melviRioFlow

    /**
     * Does nothing without an event id. For each list the repository emits, the tracks and the
     * can-manage flag are pushed before the discipline and program ids are stored.
     */
    override fun getMelviRioListForEvent() {
        launch {
            val id = getEventId() ?: return@launch
            collectFlow(judgesRepository.getMelviRioListForEvent(id)) {
                judgeListSource.emit(it.apparatusTracks)
                canManageSource.emit(it.canManageJudges)
                disciplineId = it.disciplineId
                programId = it.programId
            }
        }
    }

    companion object {
        /**
         * Window in milliseconds passed to every sampleLatest call in this class.
         */
        private const val SAMPLING_MS = 200L
    }
}
