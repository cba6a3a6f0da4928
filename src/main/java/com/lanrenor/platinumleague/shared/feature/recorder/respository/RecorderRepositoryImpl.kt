/*
 * Adapts the recorder service to the repository interface. The upload URL call is wrapped with
 * asApiCall, and the record list call goes through fetchWithSubscription. The record list's
 * success value is then converted through mapSuccess.
 */
package com.lanrenor.platinumleague.shared.feature.recorder.respository

import com.lanrenor.platinumleague.shared.core.mapSuccess
import com.lanrenor.platinumleague.shared.network.asApiCall
import com.lanrenor.platinumleague.shared.network.fetchWithSubscription
import app.mapper.response.map
import repository.GymnastRepository
import service.RecorderService

public class RecorderRepositoryImpl(
  private val recorderService: RecorderService
) : GymnastRepository {
  /**
   * map with an identity function passes the service response through unchanged.
   */
  override suspend fun getVideoUploadUrl(slotId: String) =
    asApiCall { recorderService.getVideoUploadUrl(slotId) }.mapSuccess({ it })

  override suspend fun getTournamentApparatusRecordList(
      tournamentId: String) =
    fetchWithSubscription { recorderService.getTournamentApparatusRecordList(tournamentId) }.mapSuccess({
      // Converts the service's record list with the imported map extension.
      it.map()
    })

}
