/*
 * Keeps the current CacheConfig for one cache type and moves it between three places: a value read
 * back through EventReporter, a JSON object pushed into updateConfig, and a string saved in
 * SharedPreferences named after that type's CacheSettings. All three paths parse JSON with
 * parseConfig and swap in the result only when it is non-null, so a failed parse leaves the
 * previous config in place. The one exception is updateConfig: when its try block throws, it
 * resets the config to defaults. The static LOCK is shared by every instance and serializes each
 * preferences write with its matching EventReporter.reportEvent call. The enabled flag gates
 * updateConfig and loadConfig but not fetchConfig.
 */
package com.bytedance.sdk.component.config;

import app.codec.Base64DecoderKt;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.codec.strings.text.StringDecoder;
import com.bytedance.sdk.component.stats2.CacheLog;
import com.bytedance.sdk.component.stats2.EventReporter;
import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.openadsdk.api.plugin.PluginDirs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class CacheConfigManager {

    /**
     * Static, so instances for different cache types still take turns writing preferences and
     * reporting.
     */
    private static final Object LOCK = new Object();
    private boolean enabled = true;
    private CacheConfig config;
    private Context context;
    /**
     * Selects which CacheSettings and which reported value this instance works with; passed
     * unchanged to every provider and reporter call.
     */
    private int cacheType;

    public CacheConfigManager(Context context, boolean enabled, int cacheType) {
        this.context = context;
        this.enabled = enabled;
        this.cacheType = cacheType;
        config = new CacheConfig();
    }

    public CacheConfig getConfig() {
        return config;
    }

    /**
     * An empty value, malformed JSON or a null parse all leave config unchanged, and any Throwable
     * is logged with its message rather than thrown.
     */
    public void fetchConfig() {
        try {
            String eventValue = EventReporter.getEventValue(context, 1, cacheType);
            if (TextUtils.isEmpty(eventValue)) {
                String logTag = StringDecoder.decode(new byte[]{}, 185);
                CacheLog.info(logTag, Base64DecoderKt.decode(new byte[]{}, 205));
                return;
            }

            CacheConfig cacheConfig = parseConfig(new JSONObject(eventValue));
            String logTag = StringDecoder.decode(new byte[]{}, 98);
            CacheLog.info(logTag, StringDecoder.decode(new byte[]{}, 92) + (cacheConfig == null ? StringDecoder.decode(new byte[]{}, 234) : cacheConfig.toString()));

            if (cacheConfig != null) {
                config = cacheConfig;
            }
        } catch (Throwable tr) {
            CacheLog.info(StringDecoder.decode(new byte[]{}, 75), StringDecoder.decode(new byte[]{}, 138) + tr.getMessage());
        }
    }

    /**
     * Builds one JSON object from the pushed payload and parses it. On success it adopts the
     * result and persists its serialized form; on a null parse or an exception it saves and
     * reports an empty string instead.
     */
    public void updateConfig(JSONObject config) {
        if (!enabled) {
            CacheLog.info(Base64DecoderKt.decode(new byte[]{}, 176), Base64DecoderKt.decode(new byte[]{}, 70));
            return;
        }
        CacheSettings currentSettings = CacheSettingsProvider.getInstance().getSettings(cacheType);
        // Settings are prepared before any part of the payload is read.
        currentSettings.prepare();

        String cacheConfig = "";
        CacheConfig parsedConfig = null;
        try {
            JSONObject eventList = null;
            // Only a positive integer under this key enables the event-array merge; a missing or
            // non-numeric value counts as 0.
            boolean hasTimestamp = config.optInt(StringDecoder.decode(new byte[]{}, 58), 0) > 0;
            JSONArray eventArray = config.optJSONArray(Base64DecoderKt.decode(new byte[]{}, 252));
            if (CacheSettingsProvider.getInstance().getSettings(cacheType).isEnabled()
                    && hasTimestamp
                    && eventArray != null) {
                ArrayList<JSONObject> networkConfigs = new ArrayList<>();

                for (int i = 0; i < eventArray.length(); i++) {
                    // Each element must be a JSON object holding the nested object read next;
                    // otherwise the cast or getJSONObject throws and the whole update goes to the
                    // catch block.
                    JSONObject eventObj = (JSONObject) eventArray.get(i);
                    JSONObject networkEvent = eventObj.getJSONObject(StringDecoder.decode(new byte[]{}, 215));

                    // Only nested objects whose string field equals the constant contribute their
                    // inner object.
                    if (networkEvent.optString(StringDecoder.decode(new byte[]{}, 221), "").equals(StringDecoder.decode(new byte[]{}, 193))) {
                        networkConfigs.add(networkEvent.getJSONObject(Base64DecoderKt.decode(new byte[]{}, 71)));
                    }
                }

                // 合并所有匹配条目的键值
                if (!networkConfigs.isEmpty()) {
                    // Later entries overwrite earlier ones on the same key and every value is
                    // stored as a string: {x:1} then {x:2,y:3} yields {x:"2",y:"3"}.
                    eventList = new JSONObject();
                    for (JSONObject cfg : networkConfigs) {
                        Iterator<String> keys = cfg.keys();
                        while (keys.hasNext()) {
                            String key = keys.next();
                            eventList.put(key, cfg.getString(key));
                        }
                    }
                }
            }

            JSONObject networkConfigJson = config.optJSONObject(Base64DecoderKt.decode(new byte[]{}, 233));

            // With neither source, networkConfigJson stays null; parseConfig's try then fails on
            // it and returns null, so the clearing branch below runs.
            if (networkConfigJson == null && eventList == null) {
                CacheLog.error(Base64DecoderKt.decode(new byte[]{}, 211), Base64DecoderKt.decode(new byte[]{}, 126));
            } else {
                // Merged event values are nested under a key, either in a new wrapper object or
                // added to the pushed object, replacing any value already under that key.
                if (networkConfigJson == null) {
                    networkConfigJson = new JSONObject();
                    networkConfigJson.put(StringDecoder.decode(new byte[]{}, 96), eventList);
                } else {
                    if (eventList != null) {
                        networkConfigJson.put(Base64DecoderKt.decode(new byte[]{}, 114), eventList);
                    }
                }
            }

            // 解析并保存配置
            parsedConfig = parseConfig(networkConfigJson);
            String cacheLogTag = Base64DecoderKt.decode(new byte[]{}, 27);
            CacheLog.info(cacheLogTag, Base64DecoderKt.decode(new byte[]{}, 50) + (parsedConfig == null ? Base64DecoderKt.decode(new byte[]{}, 202) : parsedConfig.toString()));

            if (parsedConfig != null) {
                this.config = parsedConfig;
                // Only set on success, so the write below persists exactly the JSON that was
                // parsed.
                cacheConfig = networkConfigJson.toString();
            }

        } catch (Throwable tr) {
            try {
                LogUtils.logException(tr);
                // An exception anywhere in the try drops back to a default config instead of
                // keeping the previous one.
                this.config = new CacheConfig();
            } catch (Throwable inner) {
                // If logging or resetting itself throws, the saved value is still cleared and
                // reported before that inner Throwable propagates to the caller.
                synchronized (LOCK) {
                    CacheSettings currentSettingsInternal = CacheSettingsProvider.getInstance().getSettings(cacheType);
                    SharedPreferences prefs = PluginDirs.getSharedPreferences(context, currentSettingsInternal.getName(), Context.MODE_PRIVATE);
                    prefs.edit().putString(StringDecoder.decode(new byte[]{}, 92), "").apply();
                    EventReporter.reportEvent(context, 1, "", cacheType);
                }
                throw inner;
            }
            // Normal exception path: clear the saved string, report an empty value, and return
            // without the success write.
            synchronized (LOCK) {
                CacheSettings currentSettingsInternal = CacheSettingsProvider.getInstance().getSettings(cacheType);
                SharedPreferences prefs = PluginDirs.getSharedPreferences(context, currentSettingsInternal.getName(), Context.MODE_PRIVATE);
                prefs.edit().putString(StringDecoder.decode(new byte[]{}, 37), "").apply();
                EventReporter.reportEvent(context, 1, "", cacheType);
            }
            return;
        }

        if (parsedConfig == null) {
            // 配置解析失败，清除已保存的配置
            synchronized (LOCK) {
                CacheSettings currentSettingsInternal = CacheSettingsProvider.getInstance().getSettings(cacheType);
                SharedPreferences prefs = PluginDirs.getSharedPreferences(context, currentSettingsInternal.getName(), Context.MODE_PRIVATE);
                prefs.edit().putString(StringDecoder.decode(new byte[]{}, 69), "").apply();
                EventReporter.reportEvent(context, 1, "", cacheType);
            }
            return;
        }

        synchronized (LOCK) {
            CacheSettings currentSettingsInternal = CacheSettingsProvider.getInstance().getSettings(cacheType);
            SharedPreferences prefs = PluginDirs.getSharedPreferences(context, currentSettingsInternal.getName(), Context.MODE_PRIVATE);
            // The serialized JSON is written and reported as one step under LOCK.
            prefs.edit().putString(Base64DecoderKt.decode(new byte[]{}, 169), cacheConfig).apply();
            EventReporter.reportEvent(context, 1, cacheConfig, cacheType);
        }
    }

    /**
     * Maps a JSON object onto a fresh CacheConfig. Any exception, including a non-numeric flag, a
     * wrong-typed array or object, or a null argument, is logged and turns into a null result,
     * which every caller checks before using it.
     */
    private CacheConfig parseConfig(JSONObject json) {
        try {
            CacheConfig config = new CacheConfig();

            if (json.has(Base64DecoderKt.decode(new byte[]{}, 10))) {
                // Integer flags: any nonzero number is true and 0 is false; a missing key keeps
                // the default.
                config.enabled = json.getInt(StringDecoder.decode(new byte[]{}, 132)) != 0;
            }

            if (json.has(StringDecoder.decode(new byte[]{}, 215))) {
                config.useCache = json.getInt(Base64DecoderKt.decode(new byte[]{}, 10)) != 0;
            }

            if (json.has(Base64DecoderKt.decode(new byte[]{}, 40))) {
                JSONArray preloadArray = json.getJSONArray(Base64DecoderKt.decode(new byte[]{}, 95));
                Map<String, Integer> preloadMap = new HashMap<>();
                // Strings become keys mapped to 0; empty strings are skipped and duplicates
                // collapse, so ["a","","a"] gives {a=0}, size 1. A present but empty array still
                // yields an empty map.
                if (preloadArray.length() > 0) {
                    for (int i = 0; i < preloadArray.length(); i++) {
                        String key = preloadArray.getString(i);
                        if (!TextUtils.isEmpty(key)) {
                            preloadMap.put(key, 0);
                        }
                    }
                }
                config.preloadKeys = preloadMap;
            } else {
                config.preloadKeys = null;
            }

            if (json.has(StringDecoder.decode(new byte[]{}, 220))) {
                JSONObject extraParams = json.getJSONObject(Base64DecoderKt.decode(new byte[]{}, 43));
                Map<String, String> extraParamsMap = new HashMap<>();
                if (extraParams.length() > 0) {
                    Iterator<String> keys = extraParams.keys();
                    while (keys.hasNext()) {
                        String key = keys.next();
                        String value = extraParams.getString(key);
                        // Pairs are kept only when both key and value are non-empty; non-string
                        // values are taken in their string form.
                        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                            extraParamsMap.put(key, value);
                        }
                    }
                }
                config.extraParams = extraParamsMap;
            } else {
                config.extraParams = null;
            }

            // Absent or non-numeric values fall back to the CacheConfig defaults, e.g. no size key
            // leaves maxSize at 10.
            config.maxSize = json.optInt(StringDecoder.decode(new byte[]{}, 205), config.maxSize);
            config.threadCount = json.optInt(Base64DecoderKt.decode(new byte[]{}, 52), config.threadCount);
            config.retryCount = json.optInt(Base64DecoderKt.decode(new byte[]{}, 70), config.retryCount);
            config.batchSize = json.optInt(StringDecoder.decode(new byte[]{}, 229), config.batchSize);
            config.priority = json.optInt(Base64DecoderKt.decode(new byte[]{}, 231), config.priority);
            config.batchCount = json.optInt(Base64DecoderKt.decode(new byte[]{}, 111), config.batchCount);
            config.timeoutMs = json.optInt(StringDecoder.decode(new byte[]{}, 167), config.timeoutMs);
            config.expireSeconds = json.optInt(Base64DecoderKt.decode(new byte[]{}, 131), config.expireSeconds);
            // A missing tag keeps the default null.
            String tag = json.optString(Base64DecoderKt.decode(new byte[]{}, 88), config.tag);
            config.tag = tag;

            return config;
        } catch (Throwable tr) {
            LogUtils.logException(tr);
            return null;
        }
    }

    /**
     * Restores a config string saved in this type's preferences. It does nothing when disabled,
     * and an absent or empty string leaves config as is.
     */
    public void loadConfig() {
        if (!enabled) {
            return;
        }
        CacheSettings currentSettingsInternal = CacheSettingsProvider.getInstance().getSettings(cacheType);
        SharedPreferences prefs = PluginDirs.getSharedPreferences(context, currentSettingsInternal.getName(), Context.MODE_PRIVATE);
        String cachedConfig = prefs.getString(StringDecoder.decode(new byte[]{}, 119), null);
        if (TextUtils.isEmpty(cachedConfig)) {
            String logTag = Base64DecoderKt.decode(new byte[]{}, 223);
            CacheLog.info(logTag, Base64DecoderKt.decode(new byte[]{}, 72));
            return;
        }
        try {
            // Malformed JSON throws here and is only logged; a null parse also keeps the current
            // config.
            JSONObject json = new JSONObject(cachedConfig);
            CacheConfig cacheConfig = parseConfig(json);
            if (cacheConfig != null) {
                this.config = cacheConfig;
            }
            String logTag = StringDecoder.decode(new byte[]{}, 87);
            CacheLog.info(logTag, Base64DecoderKt.decode(new byte[]{}, 34) + (cacheConfig == null ? Base64DecoderKt.decode(new byte[]{}, 249) : cacheConfig.toString()));
        } catch (Throwable tr) {
            LogUtils.logException(tr);
            String logTag = StringDecoder.decode(new byte[]{}, 62);
            CacheLog.info(logTag, Base64DecoderKt.decode(new byte[]{}, 67) + tr.getMessage());
        }
    }
}
