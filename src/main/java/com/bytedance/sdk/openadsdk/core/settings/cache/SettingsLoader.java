/*
 * Loads a JSON configuration and passes one nested object from it to Branch.INSTANCE, trying a
 * SharedPreferences cache first, then a network request, then a bundled default string.
 * loadSettings starts the timer and checks the cache; on a miss it enqueues a request whose
 * callback applies the response and stores it under the request key. A failed request goes through
 * onTimeout and reportTimeout to loadConfig, which tries the cache keyed by AdSettings tokens and
 * then the defaults. Every step shares the static timing, source, code and key fields, which
 * reportEvent reads. trackAdEvent reloads config when loadState is not 2, runs a workflow that
 * collects each node's outcome, and then sends an event.
 */
package com.bytedance.sdk.openadsdk.core.settings.cache;

import app.codec.Base64DecoderKt;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.shield.text.encoding.StringDecoder;
import com.bytedance.sdk.component.workflow.core.Branch;
import com.bytedance.sdk.component.workflow.callback.ResponseHandler;
import com.bytedance.sdk.component.workflow.callback.ResponseHandlerFactory;
import com.bytedance.sdk.component.workflow.callback.ResponseListener;
import com.bytedance.sdk.component.workflow.runtime.ComponentCallback;
import com.bytedance.sdk.component.workflow.runtime.builder.RequestBuilder;
import com.bytedance.sdk.component.host.CacheResponse;
import com.bytedance.sdk.component.net.request2.BaseRequest;
import com.bytedance.sdk.component.net.request2.BytesRequest;
import com.bytedance.sdk.component.utils.CacheCodec;
import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.component.net.callback.LoadCallback;
import com.bytedance.sdk.openadsdk.api.plugin.PluginDirs;
import com.bytedance.sdk.openadsdk.core.SdkContext;
import com.bytedance.sdk.openadsdk.core.cache3.ResponseCacheManager;
import com.bytedance.sdk.openadsdk.core.device2.AdUtils;
import com.bytedance.sdk.openadsdk.core.network.NetworkClient;
import com.bytedance.sdk.openadsdk.core.report.EventReporter;
import com.bytedance.sdk.openadsdk.core.settings.AdInfo4;
import com.bytedance.sdk.openadsdk.core.settings2.AdSettings;
import com.bytedance.sdk.openadsdk.core.tt.EventReportManager;
import com.bytedance.sdk.openadsdk.core.tt.request.AdRequestInfo;
import com.bytedance.sdk.openadsdk.core.tt.request.RequestResult;
import com.bytedance.sdk.openadsdk.task.async.AsyncTask2;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SettingsLoader {
   /**
    * Milliseconds from startTime until a source was chosen, set just before each report that
    * carries it.
    */
   private static long elapsedMs;
   private static String cacheId;
   private static String cacheKey;
   private static long startTime;
   // 0 = not loaded, 2 = config applied, 3 = loading failed
   private static AtomicInteger loadState = new AtomicInteger(0);
   /**
    * Opened once, when the class is initialized, so SdkContext.getContext() must already be usable
    * then; mode 0 is Context.MODE_PRIVATE.
    */
   private static SharedPreferences cachePrefs = PluginDirs.getSharedPreferences(SdkContext.getContext(),
         Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 153), 0);
   /**
    * -1 means no error code, and reportEvent then leaves the code field out; reportTimeout sets
    * 100008 and loadConfig resets it to -1.
    */
   private static int resultCode = -1;
   // 0 = bundled default, 1 = network, 2 = local cache
   private static int source = -1;

   /**
    * Reports code 100008 with the current source (1 when reached from the network callbacks), then
    * falls back to loadConfig, which clears the code so the fallback's own report carries none.
    */
   private static void reportTimeout() {
      resultCode = 100008;
      long elapsed = elapsedMs = System.currentTimeMillis() - startTime;
      reportEvent(resultCode, source, elapsed);
      loadConfig();
   }

   public static long getElapsedMs() {
      return elapsedMs;
   }

   public static String getCacheId() {
      return cacheId;
   }

   /**
    * Fallback chain with no network: cache entry under the AdSettings device token, then the
    * bundled defaults, otherwise failure; each success reports and then applies the config.
    */
   private static void loadConfig() {
      resultCode = -1;
      AdSettings settings = SdkContext.getAdSettings();
      if (settings != null) {
         String key = settings.getDeviceToken();
         String id = settings.getLastToken();
         // A non-null result has already set source, cacheKey and cacheId inside loadCachedConfig;
         // they are assigned again here.
         JSONObject cached = loadCachedConfig(key, id);
         if (cached != null && cached.length() > 0) {
            source = 2;
            cacheKey = key;
            cacheId = id;
            long elapsed = elapsedMs = System.currentTimeMillis() - startTime;
            reportEvent(resultCode, source, elapsed);
            applyConfig(cached);
            return;
         }
      }
      // Fall back to the bundled default config
      JSONObject defaults = parseDefaultConfig();
      if (defaults != null && defaults.length() > 0) {
         source = 0;
         // The report then carries a fixed decoded id in place of the settings token, marking the
         // default source.
         cacheId = StringDecoder.decode(new byte[]{}, 119);
         long elapsed = elapsedMs = System.currentTimeMillis() - startTime;
         reportEvent(resultCode, source, elapsed);
         applyConfig(defaults);
         return;
      }
      // No source worked, so state 3 is set and the report reuses the elapsedMs left by an earlier
      // step rather than measuring again.
      loadState.set(3);
      reportEvent(resultCode, source, elapsedMs);
   }

   public static int getResultCode() {
      return resultCode;
   }

   public static int getSource() {
      return source;
   }

   public static long getStartTime() {
      return startTime;
   }

   public static SharedPreferences getCachePrefs() {
      return cachePrefs;
   }

   public static String getCacheKey() {
      return cacheKey;
   }

   /**
    * The setters return their argument and are what the anonymous network callback uses to update
    * the shared fields.
    */
   public static int setSource(int value) {
      source = value;
      return value;
   }

   public static void onTimeout() {
      reportTimeout();
   }

   public static String setCacheId(String value) {
      cacheId = value;
      return value;
   }

   public static long setElapsedMs(long value) {
      elapsedMs = value;
      return value;
   }

   /**
    * A null or empty config is replaced by the defaults; state becomes 2 only when the object
    * under the decoded key is non-empty, and Branch keeps its earlier config otherwise. Example: a
    * config whose nested object is {} leaves Branch unchanged and sets state 3.
    */
   private static void applyConfig(JSONObject config) {
      if (config == null || config.length() <= 0) {
         config = parseDefaultConfig();
      }
      if (config != null && config.length() > 0) {
         JSONObject branchConfig = config.optJSONObject(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 86));
         if (branchConfig != null && branchConfig.length() > 0) {
            Branch.INSTANCE.setConfig(branchConfig);
            loadState.set(2);
            return;
         }
         loadState.set(3);
         return;
      }
      loadState.set(3);
   }

   public static String setCacheKey(String value) {
      cacheKey = value;
      return value;
   }

   public static void reportLoad(int code, int sourceType, long elapsed) {
      reportEvent(code, sourceType, elapsed);
   }

   public static void updateConfig(JSONObject config) {
      applyConfig(config);
   }

   /**
    * If either argument is empty, both are replaced, so a given key is never paired with the
    * built-in id.
    */
   public static void loadSettings(String key, String id) {
      // Missing key or id: use the built-in ones
      if (TextUtils.isEmpty(key) || TextUtils.isEmpty(id)) {
         key = Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 55);
         id = StringDecoder.decode(new byte[]{}, 143);
      }
      cacheKey = key;
      cacheId = id;
      // The timer starts before the cache read, so a cache hit's elapsed time includes the read
      // and decode.
      startTime = System.currentTimeMillis();
      JSONObject cached = loadCachedConfig(cacheKey, cacheId);
      if (cached != null && cached.length() > 0) {
         source = 2;
         long elapsed = elapsedMs = System.currentTimeMillis() - startTime;
         reportEvent(resultCode, source, elapsed);
         applyConfig(cached);
         return;
      }
      // With no request object, state becomes 3 with no report and no fallback to loadConfig.
      BytesRequest request = NetworkClient.getInstance().getClient().newBytesRequest();
      if (request == null) {
         loadState.set(3);
         return;
      }
      // cacheId doubles as the request URL.
      request.setUrl(cacheId);
      // Final copies are captured because the callback runs later, when loadConfig or another
      // loadSettings call may have changed the static fields.
      final String requestKey = cacheKey;
      final String requestId = cacheId;
      request.enqueue(new LoadCallback() {
         @Override
         public void onResponse(BaseRequest baseRequest, CacheResponse response) {
            // Source is set to network before the outcome is known, so any timeout report from
            // this callback is attributed to the network.
            SettingsLoader.setSource(1);
            SettingsLoader.setCacheKey(requestKey);
            SettingsLoader.setCacheId(requestId);
            try {
               if (response != null && response.isSuccess()) {
                  JSONObject config = ResponseCacheManager.parseResponse(response,
                        StringDecoder.decode(new byte[]{}, 121), false).second;
                  // Measured against startTime, which trackAdEvent may have reset while the
                  // request was in flight.
                  SettingsLoader.setElapsedMs(System.currentTimeMillis() - SettingsLoader.getStartTime());
                  if (config != null && config.length() > 0) {
                     SettingsLoader.reportLoad(SettingsLoader.getResultCode(), SettingsLoader.getSource(),
                           SettingsLoader.getElapsedMs());
                     // The config is applied before it is cached; apply() writes asynchronously,
                     // and a later loadSettings with the same key then reads it back through
                     // loadCachedConfig.
                     SettingsLoader.updateConfig(config);
                     String encoded = CacheCodec.encode(config.toString());
                     SettingsLoader.getCachePrefs().edit().putString(requestKey, encoded).apply();
                     return;
                  }
                  // An empty parsed config is reported once here and again by onTimeout, the
                  // second time with code 100008.
                  SettingsLoader.reportLoad(SettingsLoader.getResultCode(), SettingsLoader.getSource(),
                        SettingsLoader.getElapsedMs());
                  SettingsLoader.onTimeout();
                  return;
               }
               SettingsLoader.onTimeout();
            } catch (Throwable e) {
               // Any throwable, including one from applying or caching the config, takes the same
               // fallback path.
               SettingsLoader.onTimeout();
            }
         }

         @Override
         public void onFailure(BaseRequest baseRequest, IOException e) {
            SettingsLoader.setSource(1);
            SettingsLoader.onTimeout();
         }
      });
   }

   /**
    * Only the key selects the entry and the id is merely recorded; returns null for an empty key,
    * a missing entry, a decode failure or invalid JSON.
    */
   public static JSONObject loadCachedConfig(String key, String id) {
      if (TextUtils.isEmpty(id) && TextUtils.isEmpty(key)) {
         return null;
      }
      if (TextUtils.isEmpty(key)) {
         return null;
      }
      try {
         String stored = cachePrefs.getString(key, "");
         if (TextUtils.isEmpty(stored)) {
            return null;
         }
         String decoded = CacheCodec.decode(stored);
         // Only a non-empty stored entry updates the shared fields, so a cache miss leaves them as
         // they were.
         source = 2;
         cacheKey = key;
         cacheId = id;
         return new JSONObject(decoded);
      } catch (Exception e) {
         return null;
      }
   }

   /**
    * Runs on the settings report executor; code, source and elapsed are captured now, but cacheId
    * and cacheKey are read through the getters when the task runs and may have changed since.
    */
   private static void reportEvent(final int code, final int sourceType, final long elapsed) {
      EventReportManager.getSettings().submitTask(new AsyncTask2() {
         @Override
         public RequestResult call() {
            JSONObject event = new JSONObject();
            try {
               // -1 is the "no error" marker, so the field is left out rather than sent as -1.
               if (code != -1) {
                  event.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 235), code);
               }
               event.put(StringDecoder.decode(new byte[]{}, 110), SettingsLoader.getCacheId());
               event.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 187), SettingsLoader.getCacheKey());
               event.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 32), sourceType);
               event.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 58), elapsed);
               // A fresh random UUID goes into each report; put errors are swallowed, so a partial
               // event can still be sent.
               event.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 52), UUID.randomUUID());
            } catch (Throwable e) {
            }
            return AdRequestInfo.create().setType(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 85))
                  .setEvent(event.toString());
         }
      }, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 185), false);
   }

   /**
    * Loads config synchronously from cache or defaults when it is not in state 2, restarting the
    * timer first; data must not be null, because only JSONException is caught around the merge.
    */
   public static void trackAdEvent(AdInfo4 adInfo, Map<String, Object> extra, String nodeName,
         HashMap<String, Object> params, String tag, HashMap<String, Object> data) {
      if (loadState.get() != 2) {
         startTime = System.currentTimeMillis();
         loadConfig();
      }
      if (adInfo == null) {
         return;
      }
      // Entries from data overwrite any same-named fields in the ad's JSON before it becomes the
      // workflow input.
      JSONObject adJson = adInfo.toJson();
      try {
         for (Map.Entry<String, Object> entry : data.entrySet()) {
            adJson.put(entry.getKey(), entry.getValue());
         }
      } catch (JSONException e) {
         LogUtils.logException(e);
      }
      // Handlers append one object per finished node, with the node name and a success flag, and
      // the same array object is later placed in the payload under nodeName.
      final JSONArray results = new JSONArray();
      new RequestBuilder(nodeName).setData(adJson).setParams(params).setListener(new ResponseListener() {
         @Override
         public void onReady(ComponentCallback callback) {
            callback.addHandlerFactory(new ResponseHandlerFactory() {
               @Override
               public ResponseHandler create() {
                  return new ResponseHandler() {
                     @Override
                     public void onFailure(ComponentCallback node, Map<String, Object> values) {
                        try {
                           String name = node.getInfo().getName();
                           JSONObject result = new JSONObject();
                           result.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 218), name);
                           result.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 65), false);
                           results.put(result);
                        } catch (JSONException e) {
                           LogUtils.logException(e);
                        }
                     }

                     @Override
                     public void onSuccess(ComponentCallback node, Map<String, Object> values) {
                        try {
                           String name = node.getInfo().getName();
                           JSONObject result = new JSONObject();
                           result.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 6), name);
                           result.put(StringDecoder.decode(new byte[]{}, 46), true);
                           results.put(result);
                        } catch (JSONException e) {
                           LogUtils.logException(e);
                        }
                     }
                  };
               }
            });
         }
      }).build().execute();
      JSONObject payload = new JSONObject();
      // One UUID goes into both extra and the payload, so the caller's map and the sent event can
      // be matched.
      UUID uuid = UUID.randomUUID();
      if (extra != null) {
         extra.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 106), uuid);
      }
      try {
         payload.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 42), uuid);
         payload.put(nodeName, results);
         payload.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 121), com.bytedance.sdk.openadsdk.core.settings.AdConfig.getInteractionType(adInfo));
         EventReporter.sendEventWithObject(adInfo, tag, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 175), payload);
      } catch (JSONException e) {
      }
   }

   /**
    * True only when the map holds Boolean true under the decoded key; a null map, a missing key or
    * a non-Boolean value gives false.
    */
   public static boolean readBoolean(Map<String, Object> map) {
      if (map != null) {
         Object value = map.get(StringDecoder.decode(new byte[]{}, 143));
         if (value instanceof Boolean) {
            return (Boolean) value;
         }
      }
      return false;
   }

   /**
    * Parses the bundled string again on every call and returns null if it is not valid JSON.
    */
   public static JSONObject parseDefaultConfig() {
      JSONObject config;
      try {
         config = new JSONObject(StringDecoder.decode(new byte[]{}, 61));
      } catch (Exception e) {
         config = null;
      }
      return config;
   }
}
