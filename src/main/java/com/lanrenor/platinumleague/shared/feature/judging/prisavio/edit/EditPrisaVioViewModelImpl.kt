/*
 * Edits one contestant's submitted score, seeded from EditPrisaVioArgs, on top of the shared judge
 * status view model. On creation it pushes the args as a contestant performance. Later,
 * submitScoresToServer sends the edited score map through the judging repository on the IO
 * dispatcher. The args choose between a final-score edit and a per-judge score edit. Success sets
 * loading to Loaded and runs the caller's callback. Slot status is a fixed one-value flow, and
 * canSubmit always answers false.
 */
package com.lanrenor.platinumleague.shared.feature.judging.prisavio.edit

import app.flow.asCFlow
import com.lanrenor.platinumleague.shared.core.CFlow
import com.lanrenor.platinumleague.shared.core.LoadState
import com.lanrenor.platinumleague.shared.core.Result
import com.lanrenor.platinumleague.shared.core.toErrorState
import com.lanrenor.platinumleague.shared.feature.judging.prisavio.EditPrisaVioArgs
import app.lanrilix.PrisaVioAction
import app.lanrilix.JudgeStatusViewModel
import app.judge3.JudgeStatusRepository
import judging.JudgingRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import app.judging2.toJudgeContestantPerformance
import app.slotstatus.JudgingPresentableSlotStatus

/**
 * editPerformance is read on every submit, while judgeStatusRepository goes only to the
 * superclass.
 */
internal class EditPrisaVioViewModelImpl(
    private val editPerformance: EditPrisaVioArgs,
    private val judgingRepository: JudgingRepository,
    judgeStatusRepository: JudgeStatusRepository,
) : JudgeStatusViewModel(judgeStatusRepository) {

    /**
     * Initialisers run in declaration order, so this runs before slotStatusFlow is assigned, and
     * nothing called from here may read it.
     */
    init {
        onUpdateContestantPerformance(editPerformance.toJudgeContestantPerformance())
    }

    /**
     * Built once and returned by every getSlotStatusFlow call. It emits a single status with all
     * flags false and the nullable fields null.
     */
    private val slotStatusFlow: CFlow<JudgingPresentableSlotStatus> =
        flowOf(JudgingPresentableSlotStatus(null, false, false, false, false, null)).asCFlow()

    override fun canSubmit(): Boolean = false

    /**
     * contestantSlotId and apparatusTrackId are not read; the slot id comes from editPerformance
     * instead.
     */
    override suspend fun submitScoresToServer(
        contestantSlotId: String,
        apparatusTrackId: String,
        scoreMap: HashMap<String, String?>,
        onSuccess: () -> Unit
    ) {
        // Loading is set before the branch is chosen, so it is in place for either call.
        setLoadingState(LoadState.Loading)

        // A final score context means the final score is edited; otherwise an execution score edit needs the editor's slot
        if (editPerformance.finalScoreScoringFormContext != null) {
            val apiCall =
                judgingRepository.editJudgeFinalScore(
                    contestantSlotId = editPerformance.contestantSlotId,
                    score = scoreMap,
                    previousScoreJson = editPerformance.finalScoreScoringFormContext
                )

            // The block only holds the success path; this branch passes no error handler of its
            // own.
            handleApiCall(apiCall.flowOn(Dispatchers.IO)) {
                setLoadingState(LoadState.Loaded)
                onSuccess()
            }
        } else if (!editPerformance.editorJudgeSlotId.isNullOrEmpty()) {
            // editorJudgeSlotId is smart-cast to a non-null String here, since isNullOrEmpty
            // returned false.
            val apiCall = judgingRepository.editJudgeScore(
                contestantSlotId = editPerformance.contestantSlotId,
                judgeSlotId = editPerformance.editorJudgeSlotId,
                score = scoreMap
            )

            apiCall.flowOn(Dispatchers.IO).collectResult(
                onError = { error ->
                    if( error.type == Result.Error.Type.FORBIDDEN ){
                        // A FORBIDDEN result is sent as an expired-edit dialog action carrying
                        // error.error, instead of becoming an error state.
                        contestantEvents.emit(PrisaVioAction.ShowEditExecutionScoreExpiredDialog(error.error))
                    }else {
                        handleErrorState(error.toErrorState())
                    }
                }
            ) {
                setLoadingState(LoadState.Loaded)
                onSuccess()
            }
        }
    }

    override fun getSlotStatusFlow(): CFlow<JudgingPresentableSlotStatus> = slotStatusFlow
}
