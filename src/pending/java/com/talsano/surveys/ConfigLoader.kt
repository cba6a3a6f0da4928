/*
 * Fetches a config from TalsanoApi on the IO dispatcher, then switches to the main context to log
 * it, pass its surveys to saveSurveys and, when its installing flag is set, call
 * sendInstalledRequest. Each of those starts its own coroutine on the IO dispatcher, and nothing
 * awaits it, so loadConfig returns before any network or disk work finishes. Every stage catches
 * its own exceptions and sends them to the logger rather than rethrowing.
 */
package com.talsano.surveys

import com.talsano.surveys.entities.survey.Survey
import com.talsano.surveys.entities.survey.Workspace
import com.talsano.surveys.infrastructure.network.TalsanoApi
import java.util.Date
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger
import app.talsano.PersistenceManager

internal class ConfigLoader constructor(
    private val talsanoApi: TalsanoApi,
    private val persistenceManager: PersistenceManager,
    private val logger: Logger,
    private val ioDispatcher: CoroutineDispatcher,
    private val mainContext: CoroutineContext
) {
    /**
     * Defaults to Dispatchers.IO and Dispatchers.Main; the primary constructor takes both
     * explicitly so they can be substituted.
     */
    constructor(
        talsanoApi: TalsanoApi,
        persistenceManager: PersistenceManager,
        logger: Logger
    ) : this(talsanoApi, persistenceManager, logger, Dispatchers.IO, Dispatchers.Main)

    fun loadConfig() {
        // A fresh CoroutineScope is built per call and no Job is kept, so this work cannot be
        // cancelled from here and repeated calls run concurrently.
        CoroutineScope(ioDispatcher).launch {
            try {
                val config = talsanoApi.loadConfig()

                withContext(mainContext) {
                    try {
                        logger.log("Loaded ${config.surveys.size} surveys from api.")
                        saveSurveys(config.surveys)

                        // The installed event is launched right after the save is launched, but
                        // neither waits for the other, so their completion order is not fixed.
                        if (config.installing) {
                            logger.log("Need to send installed request to api.")
                            sendInstalledRequest()
                        }
                    } catch (e: Exception) {
                        logger.logException(e)
                    }
                }
            } catch (e: Exception) {
                // Catches failures from the API call itself; errors in the main-context steps are
                // caught by the inner handler instead.
                logger.logException(e)
            }
        }
    }

    private fun saveSurveys(surveys: List<Survey>) {
        CoroutineScope(ioDispatcher).launch {
            try {
                logger.logVerbose("Surveys to save: $surveys")
                // The workspace is stamped with the time of saving, not the time the config was
                // fetched.
                val workspace = Workspace(Date(), surveys)
                persistenceManager.saveWorkspace(workspace)
                logger.log("Surveys saved")
            } catch (e: Exception) {
                logger.logException(e)
            }
        }
    }

    private fun sendInstalledRequest() {
        CoroutineScope(ioDispatcher).launch {
            try {
                talsanoApi.sendInstalledEvent()
                logger.log("Installed event has been sent.")
            } catch (e: Exception) {
                logger.logException(e)
            }
        }
    }
}
