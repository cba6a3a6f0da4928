package app.data.source

import app.competition3.CreateCompetitionResponse
import app.createcompetition.state.CreateCompetitionState
import com.lanrenor.platinumleague.shared.core.Result

/**
 * The create-competition repository: each call returns its outcome as a Result.
 */
interface DataSource2 {
    suspend fun getOptions(): Result<CreateCompetitionState>

    suspend fun createCompetition(competitionState: CreateCompetitionState): Result<CreateCompetitionResponse>
}
