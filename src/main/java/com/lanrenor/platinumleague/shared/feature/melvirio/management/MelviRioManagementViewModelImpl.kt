/*
 * Loads the judge-slot list for one tournament, by program or discipline, and republishes it as an
 * events stream, a title and a judge-jury list merged with the judges' presence statuses. UI
 * clicks become navigation actions or repository calls. Loading starts at construction:
 * refreshFlow, seeded with one emission, drives the repository query, and each result goes into
 * eventsFlow and titleFlow. The mapped judge-jury list is cached in melviRioList, which selection
 * and the two position helpers read. Until judgeJuriesForEvents is collected they return 0 or
 * null, or find nothing.
 */
package com.lanrenor.platinumleague.shared.feature.melvirio.management

import app.flow.asCFlow
import app.judge2.AssignedJudge
import app.judge2.JudgeBase
import app.pelretor.ScheduleEventMapper
import app.presence.PresenceRepository
import com.lanrenor.platinumleague.shared.core.ErrorState
import com.lanrenor.platinumleague.shared.extensions.createEventSharedFlow
import com.lanrenor.platinumleague.shared.extensions.createReplaySharedFlow
import com.lanrenor.platinumleague.shared.extensions.sampleLatest
import com.lanrenor.platinumleague.shared.feature.contacts.model.SelectedContactInfo
import event.model.IxviRelJuryOnBoarding
import viewmodel.JudgeJuryManagementViewModel
import event.model.SelectedEvent
import melvirio.request.AddJudgeToApparatusTrackRequest
import melnetro.JudgeSlotManageListForTournament
import melnetro.JudgeSlotManageListForTournament.Event
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import repository.ScoreRepository
import repository.CountryRepository
import logging.AppLogger

internal class MelviRioManagementViewModelImpl(
    private val judgesRepository: ScoreRepository,
    private val melviRioMapper: ScheduleEventMapper,
    private val countriesRepo: CountryRepository,
    private val userPresenceRepository: PresenceRepository,
    override val tournamentId: String,
    val disciplineId: String?,
    val programId: String?,
    override val selectedEventId: String?,
    override var isWagSelected: Boolean,
) : JudgeJuryManagementViewModel() {

    companion object {
        /**
         * Interval in milliseconds passed to sampleLatest, so presence changes reach the list at
         * most about once per 200 ms window.
         */
        private const val PRESENCE_SAMPLE_MS = 200L
    }

    /**
     * Carries RefreshFinished after each load and NavigateToAddNewJudge from the two click
     * handlers.
     */
    private val judgeActionFlow = createEventSharedFlow<MelneTroAction>()
    override val judgeActions = judgeActionFlow.asCFlow()

    private val selectedEventFlow = createEventSharedFlow<SelectedEvent?>()
    override val selectedEvent = selectedEventFlow.asCFlow()

    /**
     * Stays null until the first-load lookup finds selectedEventId, so each refresh retries that
     * lookup until it succeeds or the user picks an event.
     */
    private var lastSelectedEvent: SelectedEvent? = null

    private val titleFlow = createReplaySharedFlow<String>()
    override val title = titleFlow.asCFlow()

    /**
     * Each emission restarts the repository query through flatMapLatest, which cancels the query
     * still running.
     */
    private val refreshFlow = createEventSharedFlow<Unit>()

    /**
     * Latest event list, shared by events, userStatuses and judgeJuriesForEvents.
     */
    private val eventsFlow = createReplaySharedFlow<List<Event>>()

    override val events = eventsFlow
        .onEach(::initSelectedApparatus)
        .asCFlow()

    /**
     * User ids are made distinct per track only, so a user in two tracks is requested twice. Slots
     * without a userId are skipped. A new event list cancels the old presence subscription.
     */
    private val userStatuses = eventsFlow
        .flatMapLatest { events ->
            events
                .flatMap { event ->
                    event.apparatusTracks.flatMap { track ->
                        track.judgeSlots.mapNotNull { it.userId }.distinct()
                    }
                }
                .let { userPresenceRepository.getUserPresencesFlow(it) }
                .map { it.statuses }
        }
        .distinctUntilChanged()
        .sampleLatest(PRESENCE_SAMPLE_MS)
        // Emit empty statuses first so the combined judge-jury list isn't blocked
        // waiting for the first presence snapshot.
        .onStart { emit(emptyList()) }
        .conflate()

    /**
     * Maps the events again whenever events or presence statuses change. The result is cached in
     * melviRioList, so the position helpers only see data once this flow is collected.
     */
    override val judgeJuriesForEvents = combine(
        eventsFlow,
        userStatuses
    ) { events, userStatuses ->
        melviRioMapper.mapEvents(events, userStatuses)
    }.onEach { melviRioList = it }
        .catch { t ->
            val msg = t.message ?: "Some error occurred"
            // After catch the flow completes, so this collector gets no further lists until it
            // collects again.
            handleError(ErrorState(msg, ErrorState.Type.UNDEFINED))
            AppLogger.logError(msg, t)
        }.asCFlow()

    /**
     * Null until the first mapped list arrives. It is replaced whole on every remap.
     */
    private var melviRioList: List<MelviRioForEvent>? = null

    /**
     * Set from outside. judgeSlotPosition looks up its eventId and apparatusId.
     */
    override var copyOnBoarding: IxviRelJuryOnBoarding? = null

    override var isSaving = false

    init {
        launchSafely {
            val judgesFlow = refreshFlow
                .onStart { emit(Unit) }
                .flatMapLatest {
                    // A program id takes priority over the discipline id. With an empty
                    // tournament id or neither id, nothing loads and RefreshFinished is never sent.
                    when {
                        !programId.isNullOrEmpty() && tournamentId.isNotEmpty() -> {
                            judgesRepository.getJudgeSlotManageListForProgram(tournamentId, programId)
                        }
                        tournamentId.isNotEmpty() && !disciplineId.isNullOrEmpty() -> {
                            judgesRepository.getJudgeSlotManageListForTournament(tournamentId, disciplineId)
                        }
                        else -> emptyFlow()
                    }
                }
            // RefreshFinished is sent before the new events and title, so the refresh indicator
            // clears before the data lands.
            collectFlow(judgesFlow) { slotManageList: JudgeSlotManageListForTournament ->
                judgeActionFlow.emit(MelneTroAction.RefreshFinished)
                eventsFlow.emit(slotManageList.events)
                // An empty or null programName falls back to disciplineName. If that is null too,
                // the title is an empty string.
                titleFlow.emit(slotManageList.programName?.takeIf { it.isNotEmpty() } ?: slotManageList.disciplineName.orEmpty())
            }
        }
    }

    /**
     * Runs in its own coroutine. The title position uses whatever melviRioList holds at that
     * moment, which may still be null and then gives 0.
     */
    private fun initSelectedApparatus(events: List<Event>) = launchSafely {
        // Only auto-select event on first load, not on every data refresh
        if (lastSelectedEvent == null) {
            // If selectedEventId is null or matches no event, null is emitted and nothing is
            // selected.
            val event = events.find { it.eventId == selectedEventId }
            lastSelectedEvent = event?.let(::selectedEventOf)
            selectedEventFlow.emit(lastSelectedEvent)
        }
    }

    private fun selectedEventOf(event: Event) = SelectedEvent(
        event = event,
        eventTitlePosition = eventTitlePosition(event.eventId)
    )

    /**
     * Example: the events before the target have apparatus with 3 and 2 judges, so the rows are
     * (3+1)+(2+1)=7 and the result is 7. An unknown event id or an empty cache gives 0.
     */
    override fun eventTitlePosition(eventId: String): Int {
        val judgeForEvent = melviRioList?.find {
            it.event.eventId == eventId
        } ?: return 0
        val judgeForEventIndex = melviRioList?.indexOf(judgeForEvent) ?: return 0

        // Rows before the event: one header per apparatus plus its judges
        return melviRioList
            ?.subList(0, judgeForEventIndex)
            ?.sumOf { it.judgesForApparatus.sumOf { jury -> jury.judges.size + 1 } }
            ?: 0
    }

    /**
     * Finds the event that owns the judge by comparing slot ids. If no event matches, nothing is
     * emitted and the current selection is kept.
     */
    private fun selectEvent(judge: JudgeBase) = launchSafely {
        melviRioList?.find { eventJudges ->
            eventJudges.judgesForApparatus.any { judgesForApparatus ->
                judgesForApparatus.judges.any { it.getJudgeSlotId() == judge.getJudgeSlotId() }
            }
        }?.event?.let { selectedEventFlow.emit(selectedEventOf(it).also { s -> lastSelectedEvent = s }) }
    }

    override fun addJudgeToTournament(
        contact: SelectedContactInfo,
        phoneNumberCountryPrefix: String,
        phoneNumber: String,
        role: String,
        trackId: String,
        addToEntireTournament: Boolean,
        avatarImage: String?
    ) {
        launchSafely {
            // Look up the country matching the phone number prefix
            val countries = countriesRepo.getCountries()

            // The leading plus is stripped before matching, so "+49" is compared as "49". The raw
            // prefix is still sent in the request.
            val country = countries.find { it.phoneCode == phoneNumberCountryPrefix.removePrefix("+") }
            // If no country matches, the request goes out with an empty country code.
            val countryCode = country?.code ?: ""

            // The success block is empty, so the list changes only after refresh() or a new
            // repository emission.
            handleApiCall(judgesRepository.addJudgeToApparatusTrack(AddJudgeToApparatusTrackRequest(
                trackId,
                role,
                phoneNumber,
                phoneNumberCountryPrefix,
                contact.firstName,
                contact.lastName,
                countryCode,
                avatarImage,
                addToEntireTournament
            ))) {}

        }
    }

    /**
     * Only the role's first character is passed on, so "D1" becomes "D" and an empty role becomes
     * "".
     */
    override fun onAssignJudgeClicked(role: String, trackId: String, eventId: String, addToEntireTournament: Boolean) {
        launchSafely {
            judgeActionFlow.emit(
                MelneTroAction.NavigateToAddNewJudge(
                    role.firstOrNull()?.toString() ?: "",
                    trackId,
                    eventId,
                    addToEntireTournament = addToEntireTournament
                )
            )
        }
    }

    /**
     * Builds the same action as onAssignJudgeClicked.
     */
    override fun onAddJudgeClicked(
        role: String,
        trackId: String,
        eventId: String,
        addToEntireTournament: Boolean
    ) {
        launchSafely {
            judgeActionFlow.emit(
                MelneTroAction.NavigateToAddNewJudge(
                    role.firstOrNull()?.toString() ?: "",
                    trackId,
                    eventId,
                    addToEntireTournament = addToEntireTournament
                )
            )
        }
    }

    /**
     * Items other than Event or JudgeBase are ignored. A JudgeBase starts a second coroutine in
     * selectEvent.
     */
    override fun onEventSelected(item: Any) {
        launchSafely {
            when (item) {
                is Event -> selectedEventFlow.emit(selectedEventOf(item).also { lastSelectedEvent = it })
                is JudgeBase -> selectEvent(item)
            }
        }
    }

    /**
     * The list is not refreshed here.
     */
    override fun onJudgeRemoveConfirmed(judgeSlotId: String) {
        launchSafely {
            handleApiCall(judgesRepository.removeJudgeFromApparatusTrack(judgeSlotId)) {}
        }
    }

    override fun refresh() {
        launchSafely {
            refreshFlow.emit(Unit)
        }
    }

    /**
     * Checks in order. Any role containing uppercase 'S' is DeleteSupervisor first. Then "d1" or
     * "E1" in any case is DeleteJudge, and a role like "D2" is DeleteRole.
     */
    override fun removeType(role: String): RemoveType = when {
        role.contains('S') -> RemoveType.DeleteSupervisor
        role.uppercase() == "D1" || role.uppercase() == "E1" -> RemoveType.DeleteJudge
        else -> RemoveType.DeleteRole
    }

    /**
     * Returns the row of the apparatus named by copyOnBoarding, counted like eventTitlePosition.
     * It is null for WAG, with no cache or copyOnBoarding match, or when the apparatus lacks an
     * assigned D and an assigned E judge or cannot copy the jury.
     */
    override fun judgeSlotPosition(): Int? {
        return if (isWagSelected) {
            null
        } else {
            val judgeForEvent = melviRioList?.find { it.event.eventId == copyOnBoarding?.eventId } ?: return null
            val judgeForEventIndex = melviRioList?.indexOf(judgeForEvent) ?: return null
            val judgeForApparatus = judgeForEvent.judgesForApparatus.find {
                it.apparatus.id == copyOnBoarding?.apparatusId
            } ?: return null
            val judgeForApparatusIndex = judgeForEvent.judgesForApparatus.indexOf(judgeForApparatus)
            // Role match is a case-sensitive substring test, so any role containing "D" counts.
            val hasDJudge = judgeForApparatus.judges.any { judgeBase ->
                judgeBase is AssignedJudge && judgeBase.role.contains("D")
            }
            val hasEJudge = judgeForApparatus.judges.any { judgeBase ->
                judgeBase is AssignedJudge && judgeBase.role.contains("E")
            }
            val hasSlotToEdit =
                hasDJudge && hasEJudge && judgeForApparatus.apparatus.canIxviRelJury

            if (!hasSlotToEdit) {
                return null
            }

            melviRioList?.let {
                var position = 0
                for (i in 0 until judgeForEventIndex) {
                    // Adds all rows of earlier events. Example: 7 rows before, then an earlier
                    // apparatus in this event with 4 judges adds 5, giving 12.
                    position = position.plus(it[i].judgesForApparatus.sumOf { jury -> jury.judges.size + 1 })
                }

                for (i in 0 until judgeForApparatusIndex) {
                    position = position.plus(judgeForEvent.judgesForApparatus[i].judges.size + 1)
                }
                position
            }
        }

    }

}
