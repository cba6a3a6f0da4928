package com.lanrenor.utils

import android.content.Context
import com.elevien.R
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.safetynet.SafetyNet
import logging.CrashLogger

object SafetyNetUtils {

    /**
     * Asks reCAPTCHA for a token proving a person uses the app. [onResult] always runs once: with
     * the token, or with null when the check fails or can't run (no Google Play services).
     */
    fun verifyWithRecaptcha(context: Context, onResult: (String?) -> Unit) {
        val available = runCatching {
            GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS
        }.getOrDefault(false)
        if (!available) {
            onResult(null)
            return
        }
        try {
            SafetyNet.getClient(context)
                .verifyWithRecaptcha(context.getString(R.string.recaptcha_site_key))
                .addOnSuccessListener { onResult(it.tokenResult) }
                .addOnFailureListener {
                    CrashLogger.logError(it)
                    onResult(null)
                }
        } catch (e: Exception) {
            CrashLogger.logError(e)
            onResult(null)
        }
    }
}
