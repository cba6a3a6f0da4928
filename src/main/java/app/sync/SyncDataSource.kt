package app.sync

import app.competition3.CreateCompetitionOptionsResponse
import app.competition3.CreateCompetitionRequest
import app.competition3.CreateCompetitionResponse
import kotlinx.coroutines.flow.Flow

interface SyncDataSource {
    suspend fun createCompetition(form: CreateCompetitionRequest?): CreateCompetitionResponse

    suspend fun getOptions(): Flow<CreateCompetitionOptionsResponse>
}
