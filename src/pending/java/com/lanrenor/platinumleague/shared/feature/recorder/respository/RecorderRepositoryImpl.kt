package com.lanrenor.platinumleague.shared.feature.recorder.respository

import com.lanrenor.platinumleague.shared.core.map
import com.lanrenor.platinumleague.shared.network.asApiCall
import com.lanrenor.platinumleague.shared.network.safeApiCall
import app.mapper.response.ResponseMapper
import repository.GymnastRepository
import service.RecorderService

public class RecorderRepositoryImpl(
  private val recorderService: RecorderService
) : GymnastRepository {
  /**
   * map with an identity function passes the service response through unchanged.
   */
  override suspend fun getVideoUploadUrl(slotId: String) =
    asApiCall { recorderService.getVideoUploadUrl(slotId) }.map({ it })

  override suspend fun getTournamentApparatusRecordList(
      tournamentId: String) =
    safeApiCall { recorderService.getTournamentApparatusRecordList(tournamentId) }.map({
      // The raw service response is converted through ResponseMapper before it reaches callers.
      ResponseMapper.map(it)
    })

}
