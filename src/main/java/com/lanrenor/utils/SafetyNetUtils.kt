package com.lanrenor.utils

import android.content.Context
import com.elevien.R
import com.google.android.gms.safetynet.SafetyNet
import logging.CrashLogger

object SafetyNetUtils {

    /**
     * Asks reCAPTCHA for a token proving a person uses the app. [onResult] always runs once: with
     * the token, or with null when the check fails.
     */
    fun verifyWithRecaptcha(context: Context, onResult: (String?) -> Unit) {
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
