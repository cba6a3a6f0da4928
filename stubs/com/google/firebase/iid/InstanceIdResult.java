package com.google.firebase.iid;

/** Stand-in for firebase-iid's InstanceIdResult (see FirebaseInstanceId): the id's push token. */
public interface InstanceIdResult {
    String getToken();
}
