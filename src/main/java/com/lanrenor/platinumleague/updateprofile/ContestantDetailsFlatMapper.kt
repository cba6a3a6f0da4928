/*
 * Turns the profile at a given index into a flow of form data and emits it into the caller's
 * collector. When an event is set, the profile is enriched from the contestant repository. A
 * missing profile emits a single null.
 */
package com.lanrenor.platinumleague.updateprofile

import app.contestant.applyEditDetails
import app.contestant.mergeAddOptions
import app.edit.model.ProfileFormData
import com.lanrenor.platinumleague.model.AddingContestantToEventOptions
import com.lanrenor.platinumleague.model.EditContestantDetails
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.FlowCollector

class ContestantDetailsFlatMapper(private val model: UpdateProfileViewModel) {
    suspend operator fun invoke(collector: FlowCollector<ProfileFormData?>, index: Int) =
        collector.emitAll(model.profiles[index].value?.let { profile ->
            when {
                // Adding an admin or a judge skips any fetch and emits the profile unchanged.
                listOf(
                    UpdateProfileAction.AddAdmin,
                    UpdateProfileAction.AddJudge
                ).contains(model.action) -> flowOf(profile)

                // A profile with a userId gets that contestant's edit details for the event
                // applied onto it.
                model.eventId != null && profile.userId != null -> model.fetchData {
                    model.contestantRepo.fetchContestantEditDetails(
                        model.eventId!!,
                        profile.userId!!
                    )
                }.map {
                    (it as EditContestantDetails).applyEditDetails(profile)
                }

                // Without a userId, only the event's options for adding a contestant are merged
                // in, for example for a new contestant.
                model.eventId != null -> model.fetchData {
                    model.contestantRepo.fetchAddContestantOptions(
                        model.eventId!!
                    )
                }.map {
                    (it as AddingContestantToEventOptions).mergeAddOptions(profile)
                }

                else -> flowOf(profile)
            }
        } ?: flowOf(null))
}
