package remote

import com.lanrenor.platinumleague.shared.feature.performancesingle.repo.model.ContestantSlotView
import result.ApiCall

/**
 * The performance-single screen's remote calls; each result arrives as a flow of Results.
 */
interface RemoteDataSource {
    suspend fun getVideoUploadUrl(id: String): ApiCall<String?>

    suspend fun removeContestantVideo(id: String, item: Boolean): ApiCall<Unit>

    suspend fun getContestantPerformance(id: String): ApiCall<ContestantSlotView?>
}
