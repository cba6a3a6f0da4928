/*
 * Merges six source flows into one PresentableEventList, rebuilt each time any source emits once
 * all of them have emitted at least once. Each event becomes a full status when a result with the
 * same id exists; otherwise it becomes a bare round status.
 */
package com.lanrenor.platinumleague.shared.feature.competition.competition

import com.lanrenor.platinumleague.shared.feature.competition.repository.model.CompetitionNavigation
import com.lanrenor.platinumleague.shared.feature.competition.repository.model.EventResult
import com.lanrenor.platinumleague.shared.feature.judgestatus.JudgeStatus
import com.lanrenor.platinumleague.shared.feature.presence.UserStatus
import com.lanrenor.platinumleague.shared.feature.slotstatus.SlotStatus
import app.sydazo.PresentableEvent
import app.sydazo.PresentableEventList
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combineTransform
import mapping.toEventStatus
import mapping.toRoundStatus

class PresentableEventsFlow(
    private val sources: Array<Flow<Any?>>,
    private val viewModel: SydaZoImpl,
) : Flow<PresentableEventList> {
    public override suspend fun collect(collector: FlowCollector<PresentableEventList>) {
        val sources = sources
        combineTransform<Any?, PresentableEventList>(*sources) {
            // These casts fix the meaning of each array position as events, results, user, slot
            // and judge statuses, then navigation, so reordering sources breaks them.
            val events = it[0] as List<CompetitionNavigation.Event>
            val localEvents = it[1] as List<EventResult>
            val userStatuses = it[2] as List<UserStatus>
            val slotDetails = it[3] as List<SlotStatus>
            val judgeDetails = it[4] as List<JudgeStatus>
            val navigation = it[5] as CompetitionNavigation?

            val showApplicationsButton = navigation?.showApplicationsButton ?: false
            val userHasApplications = navigation?.userHasApplications ?: false
            val applicationButtonUrl = navigation?.applicationButtonUrl
            val canManage = navigation?.canManage ?: false
            val areApplicationsOpen = navigation?.areApplicationsOpen ?: false
            val areApplicationsHidden = navigation?.areApplicationsHiddenUntilClosed ?: true
            // All four conditions must hold, including isExpanded returning false for
            // viewModel.name.
            val canExpand =
                canManage && areApplicationsOpen && areApplicationsHidden && !viewModel.userPreferences.isExpanded(viewModel.name)

            // Only two or more events count as a competition; an empty events list emits an empty
            // PresentableEventList.
            val isCompetition = events.count() > 1

            val list = events.mapIndexed { index: Int, event: CompetitionNavigation.Event ->
                val localEvent = localEvents.firstOrNull { it.eventId == event.id }
                // Only the event at index 0 can receive the expand flag and the applications
                // button.
                localEvent?.let { evt ->
                    toEventStatus(
                        evt,
                        index,
                        isCompetition,
                        canExpand && (index == 0),
                        userStatuses,
                        slotDetails,
                        judgeDetails,
                        event,
                        showApplicationsButton && (index == 0),
                        userHasApplications,
                        applicationButtonUrl,
                        navigation?.applicationsCloseAtDate,
                        navigation?.applicationsCloseAtTime
                    )
                }?.let { return@mapIndexed it }

                // An event without a matching result still gets an entry, so the output keeps one
                // item per event and the same order.
                return@mapIndexed PresentableEvent(
                    event.id,
                    event.toRoundStatus(index, isCompetition),
                    false,
                    listOf()
                )
            }

            emit(PresentableEventList(list))
        }.collect(collector)
    }
}
