/*
 * Accepts only SMS Retriever broadcasts and reads their Status extra. On success it extracts a
 * code, checks it and then calls the listener. A timeout status calls onTimeout instead.
 */
package com.lanrenor.platinumleague.registration

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status

/**
 * Receives SMS Retriever broadcasts and passes the extracted 4-digit verification code to the [listener].
 */
class SmsRetrieverReceiver(private val listener: SmsCodeListener) : BroadcastReceiver() {

    interface SmsCodeListener {
        fun onCodeReceived(code: String)
        fun onTimeout()
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent?.action != SmsRetriever.SMS_RETRIEVED_ACTION) return
        // A broadcast without a Status extra is ignored, and the listener is not called.
        val status = intent.extras?.get(SmsRetriever.EXTRA_STATUS) as? Status ?: return
        when (status.statusCode) {
            CommonStatusCodes.SUCCESS -> {
                val message = intent.extras?.get(SmsRetriever.EXTRA_SMS_MESSAGE) as? String ?: return
                val code = extractFourDigitCode(message)
                // Rejects codes cut short by the end of the message: "Code 12" gives "12", length
                // 2, so there is no callback. A run such as "12a4" passes the length check but
                // fails isDigitsOnly.
                if (code.length == 4 && TextUtils.isDigitsOnly(code)) {
                    listener.onCodeReceived(code)
                }
            }
            // Any other status code ends here with no callback.
            CommonStatusCodes.TIMEOUT -> listener.onTimeout()
        }
    }

    // Takes up to four characters starting at the first digit of the message.
    private fun extractFourDigitCode(message: String): String {
        val start = message.indexOfFirst { it.isDigit() }
        // A message with no digit gives an empty string, which the length check then rejects.
        if (start == -1) return ""
        return message.substring(start, (start + 4).coerceAtMost(message.length))
    }

    companion object
}
