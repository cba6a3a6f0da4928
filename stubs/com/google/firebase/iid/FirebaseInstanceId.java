package com.google.firebase.iid;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * Stand-in for Firebase Instance ID (com.google.firebase:firebase-iid, not in this build), used by
 * the in-tree User.com SDK. An instance id needs the Firebase service, which can't be had here: the
 * task fails, so the SDK's registration reports that failure and sends nothing.
 */
public class FirebaseInstanceId {
    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    public Task<InstanceIdResult> getInstanceId() {
        return Tasks.forException(new IllegalStateException("Firebase instance id service is not available"));
    }
}
