/*
 * Builds an AppSync client whose AWS configuration section is chosen per device from a stored
 * override, so the backend environment can be switched without a new build.
 */
package app.di.providers

import android.content.Context

import com.amazonaws.mobile.config.AWSConfiguration
import com.amazonaws.mobileconnectors.appsync.AWSAppSyncClient

import app.session.DevicePreferences

/**
 * Provides AppSync data
 */
object AppSyncProvider {

    fun createAppSyncClient(context: Context, devicePreferences: DevicePreferences): AWSAppSyncClient {
        val awsConfiguration = AWSConfiguration(context)

        // A null override falls back to the section named "original"; the section is selected
        // before the configuration object is handed to the builder.
        val env = devicePreferences.getOverriddenAppsyncEnv() ?: "original"
        awsConfiguration.setConfiguration(env)

        return AWSAppSyncClient.builder()
            .context(context)
            .awsConfiguration(awsConfiguration)
            .build()
    }
}
