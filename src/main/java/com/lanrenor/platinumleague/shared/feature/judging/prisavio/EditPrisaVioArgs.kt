/*
 * Bundles, as a Parcelable, the contestant, apparatus, event and tournament identifiers and the
 * scoring form for one score edit, plus which judge slot edits and whether an execution or final
 * score changes.
 */
package com.lanrenor.platinumleague.shared.feature.judging.prisavio

import android.os.Parcelable

import com.lanrenor.platinumleague.shared.feature.judging.repository.model.ScoringForm
import kotlinx.parcelize.Parcelize

@Parcelize
data class EditPrisaVioArgs(
    val contestantSlotId: String,
    val displayName: String,
    val apparatusName: String,
    val eventId: String,
    val tournamentId: String,
    val apparatusTrackId: String,
    val scoringForm: ScoringForm.Root,
    val updateStatusForJudgeSlotIds: List<String>,
    val editorJudgeSlotId: String?,
    val isEditingExecutionScore: Boolean,
    val finalScoreScoringFormContext: String?,
    ) : Parcelable
