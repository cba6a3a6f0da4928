// Stand-in for com.google.firebase.internal.InternalTokenResult (firebase-auth-interop; not served): the signed-in
// user's current id token, as handed to id-token listeners (null when signed out).
package com.google.firebase.internal;

public class InternalTokenResult {
    private final String token;

    public InternalTokenResult(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
