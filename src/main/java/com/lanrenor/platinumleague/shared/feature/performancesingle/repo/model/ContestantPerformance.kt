/*
 * Holds one contestant slot's data: contestant and tournament labels, state flags, the
 * contestant's score rows and the judge slots with their own score rows. JudgeSlot and Scores
 * define value equality by hand over every property, so lists of them compare element by element.
 * ContestantSlotView itself keeps Kotlin's default reference equality. Only Scores is marked
 * serializable.
 */
package com.lanrenor.platinumleague.shared.feature.performancesingle.repo.model

import com.lanrenor.platinumleague.shared.feature.judging.repository.model.ScoringForm
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject
import kotlinx.datetime.Instant

/**
 * Every constructor parameter is a val with no default, so callers must pass all of them, nulls
 * included, and the object cannot change after construction.
 */
class ContestantSlotView(
    val contestantSlotId: String,
    val userId: String?,
    val contestantName: String?,
    val displayName: String,
    val cardLabel: String?,
    val apparatusLabel: String?,
    val flagCode: String?,
    val isActive: Boolean,
    val sortKey: String?,
    val judgeSlots: List<JudgeSlot>,
    val apparatusTrackId: String,
    val rank: Int?,
    val performanceState: Instant?,
    val comment: String?,
    val isLocked: Boolean,
    val isVisible: Boolean,
    val isSubmitted: Boolean,
    val isFinal: Boolean,
    val summary: String?,
    val isAutoScored: Boolean,
    val isReadOnly: Boolean,
    val subtitle: String?,
    val contestantCode: String?,
    val roundLabel: String?,
    val tournamentName: String,
    val apparatusName: String,
    val isMySlot: Boolean,
    val trackLabel: String?,
    val resultLabel: String?,
    val isSelfJudged: Boolean,
    val isCompleted: Boolean,
    val scores: List<Scores>,
    val isHidden: Boolean,
    val isScoringOpen: Boolean,
    val isFinished: Boolean,
    val isPublic: Boolean,
    val extras: JsonObject?,
    val scoringForm: ScoringForm.Root?
) {

    /**
     * Unlike the parent, userId and displayName are non-null here, and each judge slot carries its
     * own scoringForm and scores list, kept apart from the contestant's.
     */
    class JudgeSlot(
        val judgeSlotId: String,
        val userId: String,
        val judgeRole: String,
        val displayName: String,
        val judgedLabel: String,
        val hasJudged: Boolean,
        val isMySlot: Boolean,
        val canEditScore: Boolean,
        val isScoreEdited: Boolean,
        val scoringForm: ScoringForm.Root?,
        val scores: List<Scores>
    ) {

        /**
         * Checks identity first, then type, then each of the eleven properties in declaration
         * order, returning false at the first mismatch; scores compares through List equality,
         * which calls Scores.equals element by element.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is JudgeSlot) return false

            if (judgeSlotId != other.judgeSlotId) return false
            if (userId != other.userId) return false
            if (judgeRole != other.judgeRole) return false
            if (displayName != other.displayName) return false
            if (judgedLabel != other.judgedLabel) return false
            if (hasJudged != other.hasJudged) return false
            if (isMySlot != other.isMySlot) return false
            if (canEditScore != other.canEditScore) return false
            if (isScoreEdited != other.isScoreEdited) return false
            // Kotlin's != handles a null on either side, so two slots that both have no scoring
            // form still count as equal here.
            if (scoringForm != other.scoringForm) return false
            if (scores != other.scores) return false

            return true
        }

        /**
         * Folds the same eleven properties as equals with the 31-multiplier scheme, so equal slots
         * always hash alike; a property added to one method must be added to the other.
         */
        override fun hashCode(): Int {
            var result = judgeSlotId.hashCode()
            result = 31 * result + userId.hashCode()
            result = 31 * result + judgeRole.hashCode()
            result = 31 * result + displayName.hashCode()
            result = 31 * result + judgedLabel.hashCode()
            result = 31 * result + hasJudged.hashCode()
            result = 31 * result + isMySlot.hashCode()
            result = 31 * result + canEditScore.hashCode()
            result = 31 * result + isScoreEdited.hashCode()
            result = 31 * result + (scoringForm?.hashCode() ?: 0)
            result = 31 * result + scores.hashCode()
            return result
        }

        override fun toString(): String = "JudgeSlot(" +
            "judgeSlotId=$judgeSlotId, userId=$userId, " +
            "judgeRole=$judgeRole, displayName=$displayName, " +
            "judgedLabel=$judgedLabel, hasJudged=$hasJudged, " +
            "isMySlot=$isMySlot, canEditScore=$canEditScore, " +
            "isScoreEdited=$isScoreEdited, scoringForm=$scoringForm, scores=$scores)"
    }

    /**
     * Every score component is a nullable string, so nothing here parses a number or checks a
     * range; the serialization plugin generates the serializer from this annotation.
     */
    @Serializable
    class Scores(
        val time: String?,
        val difficulty: String?,
        val execution: String?,
        val penalty: String?,
        val finalScore: String?
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Scores) return false

            if (time != other.time) return false
            if (difficulty != other.difficulty) return false
            if (execution != other.execution) return false
            if (penalty != other.penalty) return false
            if (finalScore != other.finalScore) return false

            return true
        }

        /**
         * A null component adds 0. For example, a Scores with only time set hashes to
         * time.hashCode() times 31^4, because each of the four later steps multiplies by 31 and
         * adds 0, with Int overflow wrapping.
         */
        override fun hashCode(): Int {
            var result = time?.hashCode() ?: 0
            result = 31 * result + (difficulty?.hashCode() ?: 0)
            result = 31 * result + (execution?.hashCode() ?: 0)
            result = 31 * result + (penalty?.hashCode() ?: 0)
            result = 31 * result + (finalScore?.hashCode() ?: 0)
            return result
        }

        /**
         * String templates print absent components as the text null.
         */
        override fun toString(): String =
            "Scores(time=$time, difficulty=$difficulty, execution=$execution, " +
                "penalty=$penalty, finalScore=$finalScore)"
    }
}
