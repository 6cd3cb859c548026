package com.kwad.sdk.utils;

import android.text.TextUtils;

import com.kwad.sdk.model.info.AppConfigInfo;
import com.kwad.sdk.model.info.ConfigInfo;
import com.kwad.sdk.service.ServiceProvider;
import com.kwad.sdk.service.api.AppConfigService;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The host's config texts (from {@link AppConfigService}) read as the SDK's config models.
 */
public final class ConfigManager {
    private ConfigManager() {
    }

    /** The config's version range and refresh interval, from the host's config text; null without one. */
    public static ConfigInfo getConfigInfo() {
        JSONObject json = read(ServiceProvider.get(AppConfigService.class).getConfig());
        if (json == null) {
            return null;
        }
        ConfigInfo info = new ConfigInfo(-1, -1, -1);
        info.parseJson(json);
        return info;
    }

    /** The app's config values, from the host's config JSON; null without one. */
    public static AppConfigInfo getAppConfigInfo() {
        JSONObject json = read(ServiceProvider.get(AppConfigService.class).getConfigJson());
        if (json == null) {
            return null;
        }
        AppConfigInfo info = new AppConfigInfo();
        info.parseJson(json);
        return info;
    }

    private static JSONObject read(String text) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        try {
            return new JSONObject(text);
        } catch (JSONException e) {
            return null;
        }
    }
}
