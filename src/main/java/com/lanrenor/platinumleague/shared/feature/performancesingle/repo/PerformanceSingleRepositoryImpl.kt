/*
 * Adapts the performance service to the RemoteDataSource interface, wrapping each service call so
 * its result comes back as an ApiCall. The upload-URL and video-removal methods each build a flow
 * that emits one wrapped result when collected. The performance lookup goes through
 * fetchWithSubscription, and a successful result is passed to ContestantSlotMapper.
 */
package com.lanrenor.platinumleague.shared.feature.performancesingle.repo

import com.lanrenor.platinumleague.shared.core.map
import com.lanrenor.platinumleague.shared.core.mapSuccess
import com.lanrenor.platinumleague.shared.network.apiCall
import com.lanrenor.platinumleague.shared.network.fetchWithSubscription
import com.lanrenor.platinumleague.shared.feature.performancesingle.repo.model.ContestantSlotView
import kotlinx.coroutines.flow.flow
import mapper.ContestantSlotMapper
import remote.RemoteDataSource
import result.ApiCall
import service.PerformanceSingleService

class PerformanceSingleRepositoryImpl(private val performanceSingleService: PerformanceSingleService) :
    RemoteDataSource {
    override suspend fun getVideoUploadUrl(id: String): ApiCall<String?> {
        return flow {
            // map keeps only the videoUploadUrl field of the response, which the return type
            // allows to be null.
            emit(apiCall { performanceSingleService.getVideoUploadUrl(id) }.map { result -> result.videoUploadUrl })
        }
    }

    override suspend fun removeContestantVideo(id: String, item: Boolean): ApiCall<Unit> {
        // The Boolean is sent as an integer flag: true becomes 1 and false becomes 0.
        return flow { emit(apiCall { performanceSingleService.removeContestantVideo(id, if (item) 1 else 0) }) }
    }

    override suspend fun getContestantPerformance(id: String): ApiCall<ContestantSlotView?> {
        // mapSuccess converts only a successful payload into a ContestantSlotView.
        return fetchWithSubscription { performanceSingleService.getContestantPerformance(id) }.mapSuccess {
            ContestantSlotMapper.map(
                it
            )
        }
    }
}
