/*
 * Holds the response describing a judge slot's performances on one apparatus, filled from JSON by
 * Gson through the SerializedName keys. Performances arrive in three lists: entries still in the
 * queue as InQueue, and entries in scored and featured, both as Scored. A queued entry carries
 * ScoringFormLayout trees that describe its score-entry form, while a scored entry carries the
 * judge's scores as nested ScoreSection and Score values. Only ScoreSection and Score implement
 * Parcelable, with hand-written writers and readers that must read fields in the same order they
 * were written.
 */
package com.lanrenor.platinumleague.model.api.response

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * The queue and result lists are nullable, so a missing key stays null rather than becoming an
 * empty list, and featured reuses the Scored shape. Gson fills these classes without going through
 * Kotlin's null checks, so a missing key can still leave a non-null String or List property null
 * at runtime.
 */
data class JudgeSlotJudgingPerformanceListResponse(
    @SerializedName("apparatusName")
    val apparatusName: String,
    @SerializedName("hasUnscoredPerformances")
    val hasUnscoredPerformances: Boolean,
    @SerializedName("isDone")
    val isDone: Boolean,
    @SerializedName("numberOfUnscoredPerformances")
    val numberOfUnscoredPerformances: Int,
    @SerializedName("nextApparatusId")
    val nextApparatusId: String?,
    @SerializedName("canUseDeductionOnTap")
    val canUseDeductionOnTap: Boolean,
    @SerializedName("inQueue")
    val inQueue: List<InQueue>?,
    @SerializedName("scored")
    val scored: List<Scored>?,
    @SerializedName("featured")
    val featured: List<Scored>?,

    ) {

    /**
     * Most string fields are nullable, but scoringForm and unscoredJudgeSlotIds are declared
     * non-null. The e-scores fields carry a separate nullable form and judge slot id next to the
     * main scoringForm.
     */
    data class InQueue(
        @SerializedName("avatarURI")
        val avatarURI: String?,
        @SerializedName("contestantSlotId")
        val contestantSlotId: String?,
        @SerializedName("eventId")
        val eventId: String?,
        @SerializedName("apparatusTrackId")
        val apparatusTrackId: String?,
        @SerializedName("displayName")
        val displayName: String?,
        @SerializedName("additionalDisplayName")
        val additionalDisplayName: String?,
        @SerializedName("posterImageURI")
        val posterImageURI: String?,
        @SerializedName("recordingLength")
        val recordingLength: String?,
        @SerializedName("userId")
        val userId: String?,
        @SerializedName("videoURI")
        val videoURI: String?,
        @SerializedName("videoUploadedAt")
        val videoUploadedAt: String?,
        @SerializedName("countryName")
        val countryName: String?,
        @SerializedName("canViewVideo")
        val canViewVideo: Boolean,
        @SerializedName("scoringForm")
        val scoringForm: List<ScoringFormLayout>,
        @SerializedName("unscoredJudgeSlotIds")
        val unscoredJudgeSlotIds: List<String>,
        @SerializedName("judgeRoles")
        val judgeRoles: List<String>?,
        @SerializedName("canEditMyEScores")
        val canEditMyEScores: Boolean,
        /*********************** e-scores ***********************/
        @SerializedName("myEScoresJudgeSlotId")
        val myEScoresJudgeSlotId: String?,
        @SerializedName("eScoresScoringForm")
        val eScoresScoringForm: List<ScoringFormLayout>?,
        @SerializedName("isScoreEntryEnabled")
        val isScoreEntryEnabled: Boolean
    )

    /**
     * The JSON key "myScores" maps to scoreContainers, a list of containers that are each a list
     * of sections. For example, [[{"label":"A","values":[...]}]] gives one container holding one
     * ScoreSection.
     */
    data class Scored(
        @SerializedName("avatarURI")
        val avatarURI: String?,
        @SerializedName("contestantSlotId")
        val contestantSlotId: String?,
        @SerializedName("eventId")
        val eventId: String?,
        @SerializedName("apparatusTrackId")
        val apparatusTrackId: String?,
        @SerializedName("displayName")
        val displayName: String?,
        @SerializedName("additionalDisplayName")
        val additionalDisplayName: String?,
        @SerializedName("countryName")
        val countryName: String?,
        @SerializedName("posterImageURI")
        val posterImageURI: String?,
        @SerializedName("recordingLength")
        val recordingLength: String?,
        @SerializedName("myScores")
        val scoreContainers: List<List<ScoreSection>>,
        @SerializedName("canViewFinalScore")
        val canViewFinalScore: Boolean,
        @SerializedName("finalScore")
        val finalScore: String?,
        @SerializedName("finalDifficultyScore")
        val finalDifficultyScore: String?,
        @SerializedName("userId")
        val userId: String?,
        @SerializedName("videoURI")
        val videoURI: String?,
        @SerializedName("videoUploadedAt")
        val videoUploadedAt: String?,
        @SerializedName("judgeRoles")
        val judgeRoles: List<String>?,
        @SerializedName("canEditMyEScores")
        val canEditMyEScores: Boolean,
        /*********************** e-scores ***********************/
        @SerializedName("myEScoresJudgeSlotId")
        val myEScoresJudgeSlotId: String?,
        @SerializedName("eScoresScoringForm")
        val eScoresScoringForm: List<ScoringFormLayout>?,
        @SerializedName("isScoreEntryEnabled")
        val isScoreEntryEnabled: Boolean
    ) {

        // A single displayed score kept as text, with the JSON key "highlight" mapped to
        // isHighlighted.
        data class Score(
            @SerializedName("value")
            val value: String,
            @SerializedName("highlight")
            val isHighlighted: Boolean
        ) : Parcelable {
            /**
             * Returns 0 because no file descriptors are written.
             */
            override fun describeContents(): Int {
                return 0
            }

            /**
             * The write order is the value string, then the flag as an int (1 for true, 0 for
             * false), and CREATOR reads in exactly that order.
             */
            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeString(this.value)
                out.writeInt(if (isHighlighted) 1 else 0)
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<Score> = object : Parcelable.Creator<Score> {
                    // Any nonzero int is read back as true.
                    override fun createFromParcel(parcel: Parcel) =
                        Score(parcel.readString()!!, parcel.readInt() != 0)

                    override fun newArray(size: Int) = arrayOfNulls<Score>(size)
                }
            }
        }

        // A labelled group of scores. Both the label and the list may be null, and the parcel
        // format keeps a null list apart from an empty one.
        data class ScoreSection(
            @SerializedName("label")
            val label: String?,
            @SerializedName("values")
            val scores: List<Score>?
        ) : Parcelable {
            override fun describeContents(): Int {
                return 0
            }

            /**
             * The layout is the label, then a presence int, then the size and each Score inline.
             * For two scores that gives label, 1, 2, value1, flag1, value2, flag2.
             */
            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeString(this.label)
                if (scores == null) {
                    // A null list writes only 0 with no size. An empty list writes 1 then 0, so it
                    // comes back as an empty list rather than null.
                    out.writeInt(0)
                } else {
                    out.writeInt(1)
                    out.writeInt(scores.size)
                    scores.forEach {
                        // Each Score is written with no per-item header, so the reader must call
                        // Score.CREATOR directly and not a generic parcelable reader.
                        it.writeToParcel(out, flags)
                    }
                }
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<ScoreSection> = object : Parcelable.Creator<ScoreSection> {
                    override fun createFromParcel(parcel: Parcel): ScoreSection {
                        val label = parcel.readString()
                        // This mirrors the presence int from writeToParcel, and the size is read
                        // only when that int is nonzero.
                        val scores = if (parcel.readInt() != 0) {
                            ArrayList<Score>().apply {
                                val size = parcel.readInt()
                                // A size of 0 produces an empty ArrayList, which matches an empty
                                // list that was written.
                                for (i in 0 until size) {
                                    add(Score.CREATOR.createFromParcel(parcel))
                                }
                            }
                        } else null
                        return ScoreSection(label, scores)
                    }

                    override fun newArray(size: Int) = arrayOfNulls<ScoreSection>(size)
                }
            }
        }
    }

    /**
     * A recursive node of a scoring form: children hold nested nodes of the same type, and type is
     * the only field declared non-null.
     */
    data class ScoringFormLayout(
        @SerializedName("constraints")
        val constraints: Constraints?,
        @SerializedName("label")
        val label: String?,
        @SerializedName("name")
        val name: String?,
        @SerializedName("placeholder")
        val placeholder: String?,
        @SerializedName("tooltip")
        val tooltip: String?,
        @SerializedName("type")
        val type: String,
        @SerializedName("children")
        val children: List<ScoringFormLayout>?,
        @SerializedName("value")
        val value: String?,
        @SerializedName("style")
        val style: List<String>?,
        @SerializedName("category")
        val category: String?,
        @SerializedName("message")
        val message: String?
    ) {

        /**
         * Holds the numeric bounds and decimal places for a field. The two nullable Booleans let
         * an absent key stay apart from false. As a plain class rather than a data class, it
         * compares by reference, so two ScoringFormLayout instances with equal-looking constraints
         * are not equal.
         */
        class Constraints(
            @SerializedName("canBeNull")
            val canBeNull: Boolean,
            @SerializedName("decimals")
            val decimals: Int,
            @SerializedName("maxValue")
            val maxValue: Double,
            @SerializedName("minValue")
            val minValue: Double,
            @SerializedName("canBeDNSOrDNF")
            val canBeDNSOrDNF: Boolean?,
            @SerializedName("isEditable")
            val isEditable: Boolean?
        )
    }
}
