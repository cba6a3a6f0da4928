// Stand-in for com.google.firebase.FirebaseApiNotAvailableException (firebase-auth-interop; not served):
// thrown when a requested Firebase API (here: auth) is not in the app.
package com.google.firebase;

public class FirebaseApiNotAvailableException extends FirebaseException {
    public FirebaseApiNotAvailableException(String message) {
        super(message);
    }
}
