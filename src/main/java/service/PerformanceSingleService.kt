package service

import contestant.performance.response.ContestantPerformanceResponse
import contestant.performance.response.VideoUploadUrlResponse
import kotlinx.coroutines.flow.Flow

interface PerformanceSingleService {
    suspend fun removeContestantVideo(contestantSlotId: String, keepScores: Int)

    suspend fun getVideoUploadUrl(contestantSlotId: String): VideoUploadUrlResponse

    suspend fun getContestantPerformance(contestantSlotId: String): Flow<ContestantPerformanceResponse>
}
