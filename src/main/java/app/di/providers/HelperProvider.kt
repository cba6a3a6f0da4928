/*
 * Each call creates a new PerformanceSinglePresenter from the given Context; the provider itself
 * holds no state.
 */
package app.di.providers

import android.content.Context

import app.performance.PerformanceSinglePresenter

/**
 * Provides helpers
 */
object HelperProvider {

    fun createResourceHelper(context: Context): PerformanceSinglePresenter {
        return PerformanceSinglePresenter(context)
    }
}
