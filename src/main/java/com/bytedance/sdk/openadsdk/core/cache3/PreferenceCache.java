/*
 * Keeps JSON arrays of cache entries as strings, in one of two SharedPreferences stores picked by
 * a boolean flag, or through ProviderAccess when SettingsManager reports splash enabled. The load
 * methods return the stored array at once and submit a TaskExecutor task that rebuilds the array
 * from ResourceCache or NativePageCache and writes it back when it differs, so callers get the
 * previous snapshot. update appends one object and delete removes the first match, each by
 * reading, changing and rewriting the whole string with no locking between them. A lazily created
 * singleton holds both store handles.
 */
package com.bytedance.sdk.openadsdk.core.cache3;

import strings.runtime.codec.internal.decode.ByteStringDecoder;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.text.codec.strings.StringDecoder;
import com.bytedance.sdk.component.adexpress.cache.ResourceCache;
import com.bytedance.sdk.component.adexpress.template.model.CacheRef;
import com.bytedance.sdk.component.adexpress.template.model.TemplateInfo;
import com.bytedance.sdk.component.pool.NamedRunnable;
import com.bytedance.sdk.component.pool.TaskExecutor;
import com.bytedance.sdk.component.cache.prefs.ProviderAccess;
import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.openadsdk.api.plugin.PluginDirs;
import com.bytedance.sdk.openadsdk.core.SdkContext;
import com.bytedance.sdk.openadsdk.core.nativeexpress.cache.CacheEntry;
import com.bytedance.sdk.openadsdk.core.nativeexpress.cache.NativePageCache;

import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * SP缓存工具类
 */
public class PreferenceCache {

  /**
   * Double-checked locking in getInstance relies on volatile so another thread never sees a partly
   * constructed instance.
   */
  private static volatile PreferenceCache instance;

  private volatile SharedPreferences prefs;
  private volatile SharedPreferences tempPrefs;

  public static PreferenceCache getInstance() {
    if (instance == null) {
      synchronized (PreferenceCache.class) {
        if (instance == null) {
          instance = new PreferenceCache();
        }
      }
    }
    return instance;
  }

  public PreferenceCache() {
    prefs = PluginDirs
      .getSharedPreferences(SdkContext.getContext(),
        StringDecoder.decode(new byte[]{},
          98), Context.MODE_PRIVATE);
    tempPrefs = PluginDirs
      .getSharedPreferences(SdkContext.getContext(),
        StringDecoder.decode(new byte[]{},
          38), Context.MODE_PRIVATE);
  }

  /**
   * The ad flag selects tempPrefs and a second provider name; with splash enabled the read goes
   * through ProviderAccess and the local stores are not touched. Any Throwable yields the passed
   * default, so a caller cannot tell a missing key from a failed read.
   */
  public String getValue(String key, String value, boolean ad) {
    try {
      SharedPreferences current = prefs;
      String pps = ByteStringDecoder.decode(new byte[]{}, 115);
      if (ad) {
        current = tempPrefs;
        pps = ByteStringDecoder.decode(new byte[]{}, 215);
      }
      if (SettingsManager.getInstance().isSplashEnabled()) {
        return ProviderAccess.getString(pps, key, value);
      }
      return current.getString(key, value);
    } catch (Throwable e) {
    }
    return value;
  }

  /**
   * Mirrors getValue's store choice so a value written with one flag is read back only with the
   * same flag. apply() writes asynchronously, and every Throwable is swallowed, so a failed write
   * is silent.
   */
  public void putValue(String key, String value, boolean ad) {
    try {
      SharedPreferences current = prefs;
      String pps = StringDecoder.decode(new byte[]{}, 198);
      if (ad) {
        current = tempPrefs;
        pps = StringDecoder.decode(new byte[]{}, 99);
      }
      if (SettingsManager.getInstance().isSplashEnabled()) {
        ProviderAccess.putString(pps, key, value);
      } else {
        SharedPreferences.Editor editor = current.edit();
        editor.putString(key, value);
        editor.apply();
      }
    } catch (Throwable ignored) {
    }
  }

  /**
   * 返回已缓存的数组，并在后台刷新缓存
   */
  public JSONArray loadAdArray(final String key, int streamType) {
    // The stored value is read before the task is submitted, so the result is the old snapshot:
    // with nothing stored the first call returns null while the task saves the fresh array, and a
    // later call returns it.
    try {
      final String value = getValue(key, null, false);
      TaskExecutor
        .submit(new NamedRunnable(StringDecoder
          .decode(new byte[]{}, 6)) {
          @Override
          public void run() {
            try {
              Set<TemplateInfo> entries = ResourceCache.loadEntries(key, false);
              JSONArray array = new JSONArray();
              boolean modify = false;
              if (entries != null && entries.size() > 0) {
                modify = true;
                for (TemplateInfo entry : entries) {
                  if (entry != null) {
                    final JSONObject object = new JSONObject();
                    object.put(ByteStringDecoder.decode(new byte[]{}, 60), entry.getKey());
                    object.put(StringDecoder.decode(new byte[]{}, 249), entry.getFile());
                    array.put(object);
                  }
                }
              }
              // The string comparison alone decides the write; with no entries the rebuilt array
              // is "[]", which differs from a null stored value, so "[]" is saved and later loads
              // return an empty array instead of null.
              if ((value == null && modify) || (!array.toString().equals(value))) {
                putValue(key, array.toString(), false);
              }
            } catch (Exception e) {
            }

          }
        });
      // A missing or empty stored value gives null; a stored string that is not a JSON array
      // throws and is caught, also giving null.
      return TextUtils.isEmpty(value) ? null : new JSONArray(value);
    } catch (Exception e) {
    }
    return null;
  }

  /**
   * 返回已缓存的数组，并在后台刷新缓存
   *
   * @param eventKey 加载缓存的key值
   */
  public JSONArray loadNativeArray(final String eventKey, int streamType) {
    if (TextUtils.isEmpty(eventKey)) {
      return null;
    }
    // When the count check fails, the array is built synchronously from NativePageCache and no
    // stored copy is read or written.
    if (!SettingsManager.getInstance().isAllowedForCount(streamType)) {
      return buildNativeArray(eventKey);
    }
    try {
      // Native arrays use the ad store (tempPrefs), matching the write in the task below.
      final String value = getValue(eventKey, null, true);
      TaskExecutor.submit(new NamedRunnable(ByteStringDecoder.decode(new byte[]{}, 64)) {
        @Override
        public void run() {
          try {
            Set<CacheEntry> entries = NativePageCache.getInstance().getEntries(eventKey);
            JSONArray array = new JSONArray();
            boolean modify = false;
            if (entries != null && entries.size() > 0) {
              modify = true;
              for (CacheEntry entry : entries) {
                if (entry != null) {
                  final JSONObject object = new JSONObject();
                  // Only keys that split into exactly two parts are kept, and just the second part
                  // is stored; a key with no separator or several separators is dropped.
                  final String[] v = entry.getKey().split(StringDecoder.decode(new byte[]{}, 179));
                  if (v.length == 2) {
                    object.put(ByteStringDecoder.decode(new byte[]{}, 143), v[1]);
                    object.put(ByteStringDecoder.decode(new byte[]{}, 39), entry.getUrl());
                    array.put(object);
                  }
                }
              }
            }
            if ((value == null && modify) || (!array.toString().equals(value))) {
              putValue(eventKey, array.toString(), true);
            }
          } catch (Exception e) {
          }
        }
      });
      return TextUtils.isEmpty(value) ? null : new JSONArray(value);
    } catch (Exception e) {
    }
    return null;
  }

  /**
   * Uses the main store; update with ad set to true targets tempPrefs.
   */
  public void updateEntry(String eventKey, CacheRef entry) {
    update(eventKey, entry, false);
  }

  /**
   * A null entry, null entry key or empty event key is ignored. No duplicate check is made, so
   * updating the same key twice stores two objects, and delete removes only the first.
   */
  public void update(String eventKey, CacheRef entry, boolean ad) {
    if (entry == null || entry.getKey() == null) {
      return;
    }
    if (TextUtils.isEmpty(eventKey)) {
      return;
    }
    try {
      final String allValue = getValue(eventKey, null, ad);
      // A null stored value starts a new array; a stored string that does not parse throws, and
      // the whole update is dropped.
      JSONArray allArray = allValue == null ? new JSONArray() : new JSONArray(allValue);
      final JSONObject singleObject = new JSONObject();
      singleObject.put(StringDecoder.decode(new byte[]{}, 184), entry.getKey());
      singleObject.put(ByteStringDecoder.decode(new byte[]{}, 9), entry.getValue());
      allArray.put(singleObject);
      putValue(eventKey, allArray.toString(), ad);
    } catch (Exception ignored) {
    }
  }

  public void deleteEntry(String eventKey, String cacheKey) {
    delete(eventKey, cacheKey, false);
  }

  /**
   * Both keys must be non-empty, and nothing is written unless a matching object is found.
   */
  public void delete(String eventKey, final String cacheKey, boolean ad) {
    if (TextUtils.isEmpty(cacheKey) || TextUtils.isEmpty(eventKey)) {
      return;
    }
    try {
      final String allValue = getValue(eventKey, null, ad);
      if (TextUtils.isEmpty(allValue)) {
        return;
      }
      JSONArray array = new JSONArray(allValue);
      if (array.length() <= 0) {
        return;
      }

      // -1 marks no match; the scan stops at the first object whose key field equals cacheKey, and
      // an object lacking that field throws from getString, ending the delete without a write.
      int position = -1;
      for (int i = 0; i < array.length(); i++) {
        JSONObject object = array.optJSONObject(i);
        if (object == null) {
          continue;
        }
        if (cacheKey.equals(object.getString(StringDecoder.decode(new byte[]{}, 70)))) {
          position = i;
          break;
        }
      }
      if (position != -1) {
        array.remove(position);
        putValue(eventKey, array.toString(), ad);
      }
    } catch (Exception ignored) {
    }
  }

  /**
   * Builds the same key/url objects as the background task in loadNativeArray but returns them
   * directly; no entries gives null, and an exception is logged and also gives null.
   */
  public JSONArray buildNativeArray(final String eventKey) {
    try {
      final Set<CacheEntry> entries = NativePageCache.getInstance().getEntries(eventKey);
      if (entries == null || entries.size() == 0) {
        return null;
      }
      JSONArray array = new JSONArray();
      for (CacheEntry entry : entries) {
        if (entry != null) {
          final JSONObject object = new JSONObject();
          final String[] v = entry.getKey().split(ByteStringDecoder.decode(new byte[]{}, 123));
          if (v.length == 2) {
            object.put(StringDecoder.decode(new byte[]{}, 204), v[1]);
            object.put(ByteStringDecoder.decode(new byte[]{}, 102), entry.getUrl());
            array.put(object);
          }
        }
      }
      return array;
    } catch (Exception e) {
      LogUtils.error(StringDecoder.decode(new byte[]{},
        202),
        StringDecoder.decode(new byte[]{}, 27),
        e);
    }
    return null;
  }
}
