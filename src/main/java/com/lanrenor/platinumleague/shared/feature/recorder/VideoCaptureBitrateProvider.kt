/*
 * Reads the video capture bitrate from Firebase Remote Config. get sets a one-hour minimum fetch
 * interval, then fetches and activates the config. It then reads a Long under a key that
 * resolveBitrateKey picks from the build environment. A positive value becomes RecorderMode.Fixed;
 * no completed fetch, a non-positive value or any thrown failure gives RecorderMode.Default.
 */
package com.lanrenor.platinumleague.shared.feature.recorder

import app.environment.AppEnvironment
import dev.gitlive.firebase.Firebase
import dev.gitlive.firebase.remoteconfig.FetchStatus
import dev.gitlive.firebase.remoteconfig.remoteConfig
import logging.AppLogger

class VideoCaptureBitrateProvider(
    private val buildConfiguration: AppEnvironment,
) {

    /**
     * Failures are logged and mapped to Default.
     */
    suspend fun get(): RecorderMode = runCatching {
        val config = Firebase.remoteConfig
        // Within this 3600-second interval, fetchAndActivate may serve cached values instead of
        // contacting the server.
        config.setConfigSettings { minimumFetchIntervalInSeconds = REMOTE_CONFIG_REFETCH_SECONDS }
        config.fetchAndActivate()

        if (config.getInfo().fetchStatus == FetchStatus.NoFetchYet) {
            return@runCatching RecorderMode.Default
        }
        // Narrowing Long to Int keeps the low 32 bits. Zero or negative gives Default.
        val fetchedBitrate = config.getValue(resolveBitrateKey()).asLong().toInt()
        // For example, 4000000 gives Fixed(4000000), while 0 or -5 gives Default.
        return@runCatching if(fetchedBitrate > 0) RecorderMode.Fixed(fetchedBitrate)
        else RecorderMode.Default
    }
        .onFailure {
            AppLogger.error("VideoCaptureBitrateProvider error", it)
        }
        .getOrDefault(RecorderMode.Default)


    /**
     * StagingEnvironment, for instance, reads video_capture_bitrate_staging.
     */
    private fun resolveBitrateKey(): String = when (buildConfiguration) {
        AppEnvironment.DevelopEnvironment -> "video_capture_bitrate_dev"
        AppEnvironment.StagingEnvironment -> "video_capture_bitrate_staging"
        AppEnvironment.ProductionEnvironment -> "video_capture_bitrate_production"
    }

    private companion object {
        const val REMOTE_CONFIG_REFETCH_SECONDS = 3600L
    }
}
