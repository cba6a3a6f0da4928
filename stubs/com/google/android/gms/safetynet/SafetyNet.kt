// Stand-in for the entry point of Google's SafetyNet reCAPTCHA (play-services-safetynet is served, but the check runs in
// Google Play services, which aren't here): a plain client that lets the sign-in screens run.
package com.google.android.gms.safetynet

import android.content.Context

object SafetyNet {
    @JvmStatic
    fun getClient(context: Context) = SafetyNetClient()
}
