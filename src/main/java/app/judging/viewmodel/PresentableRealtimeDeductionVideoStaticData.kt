/*
 * Title, save and finish button flags, and non-null contestant details.
 */
package app.judging.viewmodel

data class PresentableRealtimeDeductionVideoStaticData(
    val title: String,
    val showSaveScoreButton: Boolean,
    val showFinishButton: Boolean,
    val contestantData: PresentableDeductionContestantData
)
