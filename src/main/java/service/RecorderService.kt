package service

import app.recorder3.ApparatusRecordListResponse
import kotlinx.coroutines.flow.Flow

interface RecorderService {
    suspend fun getTournamentApparatusRecordList(tournamentId: String): Flow<ApparatusRecordListResponse>

    suspend fun getVideoUploadUrl(contestantSlotId: String): String
}
