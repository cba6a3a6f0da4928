/*
 * Receives either the loaded PreloadContent or the error that stopped loading.
 */
package com.user.sdk.preloadContent;

import androidx.annotation.Keep;

@Keep
public interface PreloadContentCallback {
    void onSuccess(PreloadContent result);

    void onFailure(Throwable throwable);
}
