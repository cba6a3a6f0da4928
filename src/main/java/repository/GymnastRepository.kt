package repository

import apparatus.ApparatusRecordList
import result.ApiCall

interface GymnastRepository {
    suspend fun getVideoUploadUrl(slotId: String): ApiCall<String>

    suspend fun getTournamentApparatusRecordList(tournamentId: String): ApiCall<ApparatusRecordList>
}
