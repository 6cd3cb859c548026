/*
 * Keeps a shared registry of config items grouped by their key and moves their values between
 * three places: a server JSON object, the items themselves and one lazily opened SharedPreferences
 * file. Items join through register; applyJson then lets each item parse its own value, commitAll
 * saves every item in one editor, and loadAll or loadItem read values back. The map and the cached
 * preferences are static, so all callers share them.
 */
package com.kwad.sdk.core.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.strings.runtime.codec.StringDecoder;
import com.kwad.sdk.core.config.item.ConfigItem;
import com.kwad.sdk.core.log.Logger2;
import com.kwad.sdk.service.ServiceProvider;
import com.kwad.sdk.utils.SpHelper;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

import org.json.JSONObject;

/**
 * ConfigItem注册表
 */
public final class ConfigRegistry {

    /**
     * Several items may share a key. Copy-on-write sets let the loops below iterate while other
     * threads register items.
     */
    public static final Map<String, Set<ConfigItem>> itemsByKey = new ConcurrentHashMap<>();

    private static SharedPreferences preferences = null;

    /**
     * The result is cached after the first non-null lookup; while it stays null, each call asks
     * SpHelper again.
     */
    private static SharedPreferences getPreferences() {
        if (preferences == null) {
            preferences = SpHelper.getSharedPreferences(StringDecoder.decodeAndDecrypt(new byte[]{}, 25));
        }
        return preferences;
    }

    /**
     * Items with an empty key are dropped. Adding an item already in its key's set leaves the set
     * unchanged.
     */
    public static <T> void register(@NonNull ConfigItem<T> item) {
        String key = item.getKey();
        if (TextUtils.isEmpty(key)) {
            return;
        }
        Set<ConfigItem> set = getItemsForKey(key);
        if (set == null) {
            set = new CopyOnWriteArraySet<>();
            itemsByKey.put(key, set);
        }
        set.add(item);
    }

    @WorkerThread
    public static synchronized void commitAll(Context context) {
        try {
            SharedPreferences preferences = getPreferences();
            if (preferences != null) {
                SharedPreferences.Editor editor = preferences.edit();
                writeToEditor(editor);
                editor.commit();
            }
        } catch (Throwable t) {
            ServiceProvider.reportSdkCaughtException(t);
        }
    }

    @WorkerThread
    public static synchronized void loadAll(Context context) {
        SharedPreferences preferences = getPreferences();
        if (preferences != null) {
            loadFromPreferences(preferences);
        }
    }

    @Nullable
    private static Set<ConfigItem> getItemsForKey(String key) {
        if (!TextUtils.isEmpty(key)) {
            Set<ConfigItem> set = itemsByKey.get(key);
            return set;
        }
        return null;
    }

    /**
     * Only keys present in the JSON are handled, and each item gets the whole object to pick its
     * own field. For {"a":1} with items under "a" and "b", only the "a" items parse.
     */
    public static void applyJson(JSONObject json) {
        if (json == null) {
            return;
        }
        for (String key : itemsByKey.keySet()) {
            Set<ConfigItem> items = itemsByKey.get(key);
            if (items == null || items.isEmpty()) {
                continue;
            }

            if (json.has(key)) {
                for (ConfigItem item : items) {
                    if (item != null) {
                        item.parseJson(json);
                    }
                }
            }

        }
    }

    private static void writeToEditor(SharedPreferences.Editor editor) {
        if (editor == null) {
            return;
        }
        for (String key : itemsByKey.keySet()) {
            Set<ConfigItem> items = itemsByKey.get(key);
            if (items == null || items.isEmpty()) {
                continue;
            }

            for (ConfigItem item : items) {
                if (item != null) {
                    item.writeTo(editor);
                }
            }

        }
    }

    private static void loadFromPreferences(SharedPreferences preferences) {
        if (preferences == null) {
            return;
        }
        for (String key : itemsByKey.keySet()) {
            Set<ConfigItem> items = itemsByKey.get(key);
            if (items == null || items.isEmpty()) {
                continue;
            }

            for (ConfigItem item : items) {
                if (item != null) {
                    try {
                        // Catching per item keeps one bad stored value from stopping the rest of
                        // the load.
                        item.readFrom(preferences);
                    } catch (Exception e) {
                        Logger2.printStackTraceOnly(e);
                    }
                }
            }

        }

    }

    /**
     * The item is read directly, so it need not be registered.
     */
    public static void loadItem(Context context, ConfigItem<?> item) {
        if (item == null) {
            return;
        }
        SharedPreferences preferences = getPreferences();
        if (preferences != null) {
            try {
                item.readFrom(preferences);
            } catch (Exception e) {
                Logger2.printStackTraceOnly(e);
            }
        }
    }
}
