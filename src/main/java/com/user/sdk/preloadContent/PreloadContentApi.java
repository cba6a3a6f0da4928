package com.user.sdk.preloadContent;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface PreloadContentApi {
    @GET("api/sdk/v1/preload_content/{app_id}/{key}/")
    Call<PreloadContent> getPreloadContent(@Path("app_id") String appId, @Path("key") String key);
}
