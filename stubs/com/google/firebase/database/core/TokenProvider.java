// Stand-in for com.google.firebase.database.core.TokenProvider of firebase-database (not served):
// hands the realtime database its auth token and tells it when the token changes.
package com.google.firebase.database.core;

import java.util.concurrent.ExecutorService;

public interface TokenProvider {
    void getToken(boolean forceRefresh, GetTokenCompletionListener listener);

    void addTokenChangeListener(ExecutorService executorService, TokenChangeListener listener);

    interface GetTokenCompletionListener {
        void onSuccess(String token);

        void onError(String error);
    }

    interface TokenChangeListener {
        void onTokenChange(String token);
    }
}
