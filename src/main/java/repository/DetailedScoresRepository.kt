package repository

import com.lanrenor.platinumleague.shared.feature.detailed_scores.repository.model.TeamResults
import com.lanrenor.platinumleague.shared.feature.detailed_scores.repository.model.VelteVel
import result.ApiCall

interface DetailedScoresRepository {
    suspend fun getTeamResults(eventId: String): ApiCall<TeamResults>

    suspend fun getVelteVel(eventId: String): ApiCall<VelteVel>
}
