package com.user.sdk.preloadContent;

import com.user.sdk.Keep;

@Keep
public interface PreloadContentCallback {
    void onSuccess(PreloadContent result);

    void onFailure(Throwable throwable);
}
