/*
 * Fetches preload content through an asynchronous Retrofit call and maps the outcome onto
 * PreloadContentCallback.
 */
package com.user.sdk.preloadContent;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class PreloadContentService {

    PreloadContentApi api;

    public PreloadContentService(PreloadContentApi api) {
        this.api = api;
    }

    public void fetchPreloadContent(String appId, String key, PreloadContentCallback callback) {
        api.getPreloadContent(appId, key).enqueue(
                new Callback<PreloadContent>() {
                    @Override
                    public void onResponse(Call<PreloadContent> call, Response<PreloadContent> response) {
                        // A successful status with a null body, or with a body lacking content or
                        // valid_for, is reported as an HttpException built from the response, just
                        // like an error status.
                        if (response.isSuccessful() && response.body() != null && response.body().isComplete()) {
                            callback.onSuccess(response.body());
                        } else {
                            callback.onFailure(new HttpException(response));
                        }
                    }

                    @Override
                    public void onFailure(Call<PreloadContent> call, Throwable t) {
                        // Transport-level failures such as a lost connection pass through as the
                        // raw throwable.
                        callback.onFailure(t);
                    }
                }
        );
    }

}
