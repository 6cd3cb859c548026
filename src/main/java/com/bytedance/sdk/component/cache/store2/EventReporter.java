/*
 * Sends event URLs over HTTP, keeping each one in a local store until it succeeds or runs out of
 * attempts. reportEvents wraps each URL in a new CacheEntry and queues a SendTask on the
 * configured executor; reportEvent loads every stored entry and queues a SendTask for each through
 * sendEvents. SendTask.run stores a new entry, fills placeholders in the URL, sends it and then
 * deletes or updates the entry, lowering its type by one on each failure. Every outcome is turned
 * into a JSON result and handed to ReportConfig.reportJson. All tasks share the outer store and
 * provider, and each one reads the report config again when it runs.
 */
package com.bytedance.sdk.component.cache.store2;

import app.codec.Base64DecoderKt;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.obfuscator.strings.codec.StringDecoder;
import com.bytedance.sdk.component.event.api.ReportConfig;
import com.bytedance.sdk.component.event.api.SdkContext;
import com.bytedance.sdk.component.event.api.net.HttpClient;
import com.bytedance.sdk.component.event.api.net.HttpResponse;
import com.bytedance.sdk.component.signing.PriorityTask;
import com.bytedance.sdk.component.utils.LogUtils;

import java.security.SecureRandom;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class EventReporter implements SessionRequestSender {
  /**
   * Read from the provider once, in the constructor; it may be null, so getContext falls back to
   * asking the provider again.
   */
  private final Context context;
  private SdkContext provider;
  private final EntryRepository store;

  public EventReporter(EntryRepository store, SdkContext provider) {
    this.context = provider.getContext();
    this.store = store;
    this.provider = provider;
  }

  public Context getContext() {
    return context == null ? provider.getContext() : context;
  }


  /**
   * Builds a new generator on every call. From API 26 it tries the strong SecureRandom and falls
   * back to a default SecureRandom if that throws; older versions always get a default
   * SecureRandom.
   */
  private static Random createRandom() {
    if (Build.VERSION.SDK_INT >= 26) {
      Random random = null;
      try {
        random = SecureRandom.getInstanceStrong();
      } catch (Throwable th) {
        if (random == null) {
          random = new SecureRandom();
        }
      }
      return random;
    }
    return new SecureRandom();
  }

  public static Random getRandom() {
    return createRandom();
  }

  /**
   * Returns quietly when the config, the context or the executor is missing, when reporting is
   * disabled, or when the list is null or empty.
   */
  @Override
  public void reportEvents(String eventName, List<String> originalEvents,
                           boolean cacheOnFailure, Map<String, String> headers, JSONObject metadata) {
    ReportConfig reportConfig = provider.getReportConfig();
    if (reportConfig == null || provider.getContext() == null) {
      return;
    }

    if (reportConfig.getExecutor() == null) {
      return;
    }
    if (!reportConfig.isEnabled()) {
      return;
    }
    if (originalEvents == null || originalEvents.size() == 0) {
      return;
    }
    // Each URL gets its own task, so the sends run as far in parallel as the executor allows.
    for (String s : originalEvents) {
      // The id joins a random UUID, a fixed separator and the current time in milliseconds, so two
      // calls within the same millisecond still get different ids.
      String id = UUID.randomUUID().toString() + StringDecoder.decode(new byte[]{-119, 3, -25, -112, 66, 67, 37, 84, 19, -102, 85, -52}, 119) + System.currentTimeMillis();
      // The constant 5 is the same value that SendTask.run compares the type with before
      // inserting, and that buildResultJson subtracts the type from.
      reportConfig.getExecutor().execute(new SendTask(new CacheEntry(id, s, cacheOnFailure, 5, metadata, 1), eventName, headers));
    }
  }

  @Override
  public void reportEvent(String eventName) {
    ReportConfig reportConfig = provider.getReportConfig();
    if (reportConfig == null || provider.getContext() == null) {
      return;
    }
    if (!reportConfig.isEnabled()) {
      return;
    }
    // The task is created even when no executor is set, but it is only run inside the null check
    // below.
    PriorityTask priorityTask = new PriorityTask(Base64DecoderKt.decodeAndDecrypt(new byte[]{-30, -105, 27, -20, -94, 73, 14, -8, 73, 114, 90, 17, -33, 87, 15, 22, -65, -96, 87, 2}, 21)) {
      @Override
      public void run() {
        // Replays run on the executor thread with the stored entries, and they carry no extra
        // headers.
        List<CacheEntry> events = store.queryAll();
        sendEvents(events, eventName);
      }
    };
    priorityTask.setPriority(1);

    if (reportConfig.getExecutor() != null) {
      reportConfig.getExecutor().execute(priorityTask);
    }
  }

  @SuppressLint("StaticFieldLeak")
  public class SendTask extends PriorityTask {
    /**
     * The entry's type counts down the attempts that remain, and it is changed in place after each
     * failure.
     */
    private final CacheEntry event;
    private final String eventTag;
    private final Map<String, String> extras;

    private SendTask(CacheEntry item, String eventName, Map<String, String> headers) {
      super(StringDecoder.decode(new byte[]{4, -82, -78, 76, -56, 72, 109, -17, 98, -124, 38, 16, -17, -5, 101, 80}, 223));
      this.event = item;
      this.eventTag = eventName;
      this.extras = headers;
    }

    @Override
    public void run() {
      // The config is checked again because the task runs later on the executor, by which point
      // reporting may have been turned off.
      ReportConfig reportConfig = provider.getReportConfig();
      if (reportConfig == null || provider.getContext() == null) {
        return;
      }
      if (!reportConfig.isEnabled()) return;
      // A value without either accepted prefix is reported as an error and is never stored or
      // sent.
      if (!isHttpUrl(event.getValue())) {
        reportResult(null, reportConfig, event, event.getValue(), StringDecoder.decode(new byte[]{-76, 116, 66, -98, 87}, 5));
        return;
      }
      // An entry with no attempts left is removed and reported without being sent.
      if (event.getType() == 0) {
        store.delete(event);
        reportResult(null, reportConfig, event, event.getValue(), StringDecoder.decode(new byte[]{-43, 5, 119, -88, -115, -126, -57, 86, 40, -23, 92, -73, 65, 103, -1, 103, 19, 124, 106}, 218));
        return;
      }
      try {
        // Only entries at the starting count of 5 are inserted, so replayed entries with lower
        // counts are not stored a second time.
        if (event.getType() == 5) {
          store.insert(event);
        }
        // With no network the entry is kept with its count unchanged, so a later reportEvent can
        // replay it.
        if (!reportConfig.isNetworkAvailable(EventReporter.this.getContext())) {
          reportResult(null, reportConfig, event, event.getValue(), Base64DecoderKt.decodeAndDecrypt(new byte[]{-118, -83, 5, 48, 96, 114, -93, 1, 77, 102, -49, -38, 92, -103, Byte.MAX_VALUE, 124, -21, 1, 73, 54}, 184));
          return;
        }
        System.currentTimeMillis();
        String reportUrl = event.getValue();
        // Placeholders are filled only in replace mode 0; in any other mode the stored value is
        // sent exactly as it is.
        if (reportConfig.getUrlReplaceMode() == 0) {
          reportUrl = fillPlaceholders(event.getValue());
          // The random-number and time tokens are substituted only when the entry's flag is set.
          if (event.isEnabled()) {
            reportUrl = replaceRandomAndTime(reportUrl);
          }
        }
        HttpClient httpClient = reportConfig.getHttpClient();
        // Without a client, the result JSON is built but reportJson is never called, and the store
        // is left untouched.
        if (httpClient == null) {
          buildResultJson(null, event, reportUrl, StringDecoder.decode(new byte[]{23, 2, 9, -101, 19, 81, -86, -104, 54, 64, -113, 10}, 132));
          return;
        }
        httpClient.addHeader(Base64DecoderKt.decodeAndDecrypt(new byte[]{-65, -62, -91, 85, 0, -118, -71, 11, 44, -106, -102, 63}, 253), reportConfig.getUserAgent());
        httpClient.addHeader(StringDecoder.decode(new byte[]{-53, 120, -126, -85, 24, -74, 50, 26, 69, 114, -56, -89, 21}, 139), Base64DecoderKt.decodeAndDecrypt(new byte[]{-104, -35, -90, 85, -124, 60, 47, -71, 88, 80, -3, -108, 98, 99, -7, -1}, 167));
        // All extra headers are sent as one JSON object in a single header; replays pass null and
        // skip this step.
        if (extras != null) {
          JSONObject jSONObject = new JSONObject();
          Iterator<Map.Entry<String, String>> it = extras.entrySet().iterator();
          while (it.hasNext()) {
            Map.Entry<String, String> next = it.next();
            jSONObject.put(next.getKey(), next.getValue());
          }
          httpClient.addHeader(StringDecoder.decode(new byte[]{89, 104, -48, -86, 42, -103, -82, 86, 80, 72, -74, -78}, 16), jSONObject.toString());
        }
        httpClient.setUrl(reportUrl);
        HttpResponse httpResponse = null;
        // An exception from execute leaves the response null, which sends the task down the
        // failure branch.
        try {
          httpResponse = httpClient.execute();
        } catch (Throwable th) {
        }
        if (httpResponse != null && httpResponse.isSuccessful()) {
          store.delete(event);
          System.currentTimeMillis();
        } else {
          // response code 8848 removes the stored entry
          if (httpResponse != null && httpResponse.statusCode() == 8848) {
            httpResponse.message();
            store.delete(event);
          }
          // Example: a new entry at 5 that fails drops to 4 and is updated; at its fifth failure
          // it reaches 0 and is deleted. This runs after the 8848 deletion as well.
          event.setType(event.getType() - 1);
          if (event.getType() == 0) {
            store.delete(event);
          } else {
            store.update(event);
          }
          if (httpResponse != null) {
            httpResponse.message();
            System.currentTimeMillis();
          } else {
            System.currentTimeMillis();
          }
        }
        // Success, HTTP failure and a null response all reach this one report, which carries no
        // error text.
        reportResult(httpResponse, reportConfig, event, reportUrl, null);
      } catch (Throwable th2) {
      }
    }

    /**
     * Both tokens are replaced wherever they occur, with a fresh random long and the current time.
     * Null or empty input is returned unchanged.
     */
    public String replaceRandomAndTime(String originalUrl) {
      if (!TextUtils.isEmpty(originalUrl)) {
        try {
          originalUrl = originalUrl.replace(
                  StringDecoder.decode(new byte[]{68, 24, -54, -91, 80, -124, -81, 70, 17, Byte.MIN_VALUE, 99, -74, 114, -112, -119, 115, 74, 3, -100, -110, 22, -52}, 99),
                  String.valueOf(getRandom().nextLong()));
          originalUrl = originalUrl.replace(
                  Base64DecoderKt.decodeAndDecrypt(new byte[]{116, -92, -5, 18, -83, 31, 45, 111, 31, -63, -14, -30, -94, 12, 99}, 71),
                  String.valueOf(System.currentTimeMillis()));
        } catch (Exception e) {
          LogUtils.logException(e);
        }
      }
      return originalUrl;
    }

    /**
     * Null or empty values are rejected; any other value must start with one of two fixed
     * prefixes.
     */
    public boolean isHttpUrl(String url) {
      return !TextUtils.isEmpty(url) && (url.startsWith(StringDecoder.decode(new byte[]{-56, -17, -17, -9, -88, -18, -51}, 7)) || url.startsWith(StringDecoder.decode(new byte[]{-1, Byte.MAX_VALUE, 27, 82, -102, -95, 121, 105}, 228)));
    }

    private String fillPlaceholders(String input) {
      if (!TextUtils.isEmpty(input)) {
        // Both time tokens get the same timestamp because it is read only once. Example: at
        // 1700000000000 ms, both tokens become that number.
        if (input.contains(Base64DecoderKt.decodeAndDecrypt(new byte[]{-68, -51, 32, -89, -53, 85}, 175)) || input.contains(StringDecoder.decode(new byte[]{-87, 67, 11, -37, -36, -70}, 203))) {
          long j = System.currentTimeMillis();
          input = input.replace(Base64DecoderKt.decodeAndDecrypt(new byte[]{-113, -37, 11, -33, -81, 91}, 205), String.valueOf(j)).replace(Base64DecoderKt.decodeAndDecrypt(new byte[]{-85, 116, 17, -2, -111, 115}, 27), String.valueOf(j));
        }
        // Event-name tokens are replaced only when the task has a non-empty event tag; otherwise
        // they stay in the URL.
        if ((input.contains(StringDecoder.decode(new byte[]{-90, -23, -7, 83, -64, -80, 96}, 242)) || input.contains(Base64DecoderKt.decodeAndDecrypt(new byte[]{-73, 62, -87, -38, 67, -25, -110, 48, -127, 78, -92, 9}, 252))) && !TextUtils.isEmpty(this.eventTag)) {
          input = input.replace(StringDecoder.decode(new byte[]{-30, -90, -69, -38, 108, 14, -122, 82, -48, 65, -122, 88}, 137), this.eventTag).replace(StringDecoder.decode(new byte[]{-19, -112, -89, -42, -110, -69, -9, -30, -41, -101, 99, 36, 99, -124, 18, 90, -67, 31, 11, 18, -51, -111, -119, 50}, 61), this.eventTag);
        }
      }
      return input;
    }

    /**
     * The metadata comes from the task's own entry, not from the item argument, and any exception
     * is logged instead of being thrown.
     */
    private void reportResult(HttpResponse response, ReportConfig config, CacheEntry item, String sentData, String error) {
      try {
        JSONObject result = buildResultJson(response, item, sentData, error);
        config.reportJson(event.getExtra(), result);
      } catch (Exception e) {
        LogUtils.logException(e);
      }
    }

    private JSONObject buildResultJson(HttpResponse response, CacheEntry item, String sentData, String error) {
      JSONObject jSONObject = new JSONObject();
      // A null entry gives an empty object.
      if (item == null) {
        return jSONObject;
      }
      try {
        // This field is 5 minus the current type. A first send that succeeds reports 0, and a
        // first send that fails reports 1, because the count has already been lowered.
        jSONObject.put(StringDecoder.decode(new byte[]{2, 103, 17, 110, 31, 126, 15, -53, -98, -100, -38}, 14), 5 - item.getType());
        JSONObject metadata = item.getExtra();
        if (metadata != null) {
          jSONObject.put(StringDecoder.decode(new byte[]{-104, -37, 115, -103, -21, -47}, 188), metadata.optString(Base64DecoderKt.decodeAndDecrypt(new byte[]{-94, -80, -31, 6, 0, 46, 30, -110, 94, 11, 14, -102, -12, Byte.MIN_VALUE, -95, 94, 89, 10, 90, 95}, 201), ""));
        }
        jSONObject.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{110, 0, 31, -92, 72, -72}, 18), sentData);
        jSONObject.put(StringDecoder.decode(new byte[]{-125, 83, -52, -36, 119, -21, -13, -104, 95, -108, 5, 58}, 228), System.currentTimeMillis());
        jSONObject.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{53, 54, 2, -27, 125, -121, 105, -89, -5, -19, 26, -3, -21, 60, -105, -59, -6, 60, 4, 75}, 211), error);
        if (response != null) {
          jSONObject.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{9, -110, 45, 38, 99, 65, -5, 11, -8, -8, 120, 8, -36, -84, -87, 120, 86, 53, -6, -25, -61, 64}, 61), response.statusCode());
          String responseBody = response.body();
          if (!TextUtils.isEmpty(responseBody)) {
            // Bodies longer than 5000 characters are cut down. Example: a 12000-character body
            // keeps only its first 5000 characters.
            if (responseBody.length() > 5000) {
              responseBody = responseBody.substring(0, 5000);
            }
            jSONObject.put(StringDecoder.decode(new byte[]{98, 65, 80, -9, -126, -117, -103}, 128), responseBody);
          }
          jSONObject.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{23, 62, -110, 1, 19, -97, 120, -89, -88, -82, -8, -49, -123, 28, -123, 47, -103, 66, -123, -32, 85, 50, -42, 48}, 251), response.isSuccessful() ? 1 : 0);
        }
        return jSONObject;
      } catch (JSONException e) {
        return jSONObject;
      }
    }
  }


  private void sendEvents(List<CacheEntry> eventList, String eventName) {
    if (eventList == null || eventList.size() == 0) {
      return;
    }
    // The config is read once for the whole batch; if it or its executor is missing, no entry is
    // sent.
    ReportConfig reportConfig = provider.getReportConfig();
    for (CacheEntry item : eventList) {
      if (reportConfig != null && reportConfig.getExecutor() != null) {
        reportConfig.getExecutor().execute(new SendTask(item, eventName, null));
      }
    }
  }
}
