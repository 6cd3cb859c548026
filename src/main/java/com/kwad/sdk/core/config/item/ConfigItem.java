package com.kwad.sdk.core.config.item;

import android.content.SharedPreferences;

import com.kwad.sdk.core.config.ConfigRegistry;

import org.json.JSONObject;

/**
 * One remote config value: its key in the config response and in the saved preferences, and its default.
 */
public abstract class ConfigItem<T> {
    private final String key;
    private final T defaultValue;
    private volatile T value;

    protected ConfigItem(String key, T defaultValue) {
        this.key = key;
        this.defaultValue = defaultValue;
        this.value = defaultValue;
        ConfigRegistry.register(this);
    }

    public String getKey() {
        return key;
    }

    public T getValue() {
        return value;
    }

    public void setValue(T value) {
        this.value = value;
    }

    public T getDefaultValue() {
        return defaultValue;
    }

    /** Takes the value under the key from the config response. */
    public abstract void parseJson(JSONObject json);

    public abstract void readFrom(SharedPreferences preferences);

    public abstract void writeTo(SharedPreferences.Editor editor);
}
