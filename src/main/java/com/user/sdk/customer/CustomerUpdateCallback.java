/*
 * Receives the outcome of a registration: the parsed response on success, or the error on failure.
 */
package com.user.sdk.customer;

import androidx.annotation.Keep;

@Keep
public interface CustomerUpdateCallback {
    void onSuccess(RegisterResponse response);
    void onFailure(Throwable throwable);
}
