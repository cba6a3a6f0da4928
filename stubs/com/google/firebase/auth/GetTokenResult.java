// Stand-in for com.google.firebase.auth.GetTokenResult (firebase-auth-interop; not served): an access token
// answered by the auth provider.
package com.google.firebase.auth;

public class GetTokenResult {
    private final String token;

    public GetTokenResult(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
