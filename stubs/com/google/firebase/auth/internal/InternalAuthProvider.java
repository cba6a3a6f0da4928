// Stand-in for com.google.firebase.auth.internal.InternalAuthProvider and IdTokenListener (firebase-auth-interop;
// not served): what Firebase Auth offers other Firebase parts - the access token, and a listener told of each
// id-token change.
package com.google.firebase.auth.internal;

import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.GetTokenResult;
import com.google.firebase.internal.InternalTokenResult;

public interface InternalAuthProvider {
    Task<GetTokenResult> getAccessToken(boolean forceRefresh);

    void addIdTokenListener(IdTokenListener listener);

    interface IdTokenListener {
        void onIdTokenChanged(InternalTokenResult tokenResult);
    }
}
