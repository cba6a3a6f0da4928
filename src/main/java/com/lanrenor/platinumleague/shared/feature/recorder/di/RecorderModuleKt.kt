/*
 * Registers the recorder feature's dependencies with Koin. The view model is built fresh on each
 * request from a key the caller supplies. The service, the repository that wraps it, and the
 * bitrate provider are each held as a single shared instance. Each get() runs only when its
 * instance is created, so the definitions may appear in any order.
 */
package com.lanrenor.platinumleague.shared.feature.recorder.di

import com.lanrenor.platinumleague.shared.feature.recorder.RecorderViewModelImpl
import com.lanrenor.platinumleague.shared.feature.recorder.VideoCaptureBitrateProvider
import com.lanrenor.platinumleague.shared.feature.recorder.api.RecorderServiceImpl
import com.lanrenor.platinumleague.shared.feature.recorder.respository.RecorderRepositoryImpl
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module
import repository.GymnastRepository
import service.RecorderService
import viewmodel.RecorderViewModel

public val recorderModule: Module = module {
  // A new view model per request; the recorder key is passed as the first parameter
  factory<RecorderViewModel> { (recorderKey: String) ->
    RecorderViewModelImpl(
      tournamentId = recorderKey,
      slotStatusRepository = get(),
      recorderRepository = get(),
      userPreferences = get(),
      videoUploadManager = get(),
      dateTimeProvider = get(),
      bitrateProvider =  get()
    )
  }

  single<RecorderService> {
    RecorderServiceImpl(
      domainClient = get(named("HTTP_CLIENT_DOMAIN")),
      api = get(),
      subscriptionClient = get(),
      networkStatePublisher = get()
    )
  }

  single<GymnastRepository> {
    RecorderRepositoryImpl(
      recorderService = get()
    )
  }

  single {
    VideoCaptureBitrateProvider(
      buildConfiguration = get()
    )
  }
}
