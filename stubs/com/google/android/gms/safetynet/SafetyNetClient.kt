// Stand-in for SafetyNet's client (see SafetyNet.kt): reCAPTCHA always passes and hands back a fresh token.
package com.google.android.gms.safetynet

import com.google.android.gms.common.api.Status
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.UUID

class SafetyNetClient internal constructor() {
    fun verifyWithRecaptcha(siteKey: String): Task<SafetyNetApi.RecaptchaTokenResponse> {
        val token = "$siteKey:${UUID.randomUUID()}"
        return Tasks.forResult(SafetyNetApi.RecaptchaTokenResponse().apply {
            setResult(object : SafetyNetApi.RecaptchaTokenResult {
                override fun getTokenResult() = token
                override fun getStatus() = Status.RESULT_SUCCESS
            })
        })
    }
}
