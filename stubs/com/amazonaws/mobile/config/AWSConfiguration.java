// Stand-in for com.amazonaws.mobile.config.AWSConfiguration of the AWS Android SDK (not served by any
// registry): the app's res/raw/awsconfiguration.json, read per service under the chosen configuration
// name ("Default" unless setConfiguration picks another).
package com.amazonaws.mobile.config;

import android.content.Context;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;

public class AWSConfiguration {
    private final JsonObject json;
    private String configuration = "Default";

    public AWSConfiguration(Context context) {
        int id = context.getResources().getIdentifier("awsconfiguration", "raw", context.getPackageName());
        try (Reader reader = new InputStreamReader(context.getResources().openRawResource(id), StandardCharsets.UTF_8)) {
            json = JsonParser.parseReader(reader).getAsJsonObject();
        } catch (IOException e) {
            throw new RuntimeException("Failed to read awsconfiguration.json", e);
        }
    }

    public void setConfiguration(String configurationName) {
        configuration = configurationName;
    }

    public String getConfiguration() {
        return configuration;
    }

    /** The service's section under the current configuration name, or null. */
    public JsonObject optJsonObject(String key) {
        JsonObject service = json.getAsJsonObject(key);
        return service == null ? null : service.getAsJsonObject(configuration);
    }
}
