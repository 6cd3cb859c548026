/*
 * Sends analytics events and runs a background POST. reportMessage, reportPair and reportEvent all
 * lead to sendEvent, which copies the params, logs the event and passes it to the ServiceRegistry
 * tracker with the application from AdsSdkManager. reportLevel keeps a rising level and a start
 * time in static state shared by every call. It reports a labelled event with the CPU ABI, device
 * id and elapsed time, and may add a follow-up event. fetch posts on the ExecutorManager and gives
 * the callback the body, or "" when the status is not 200.
 */
package app.ads.core;

import app.threading.task.ExecutorManager;
import app.http.client.ApiClient;
import app.http.client.Response2;
import app.ads.core.base.util.ClickRecorder;
import app.util2.LogUtil;
import app.ads.core.base.util.SpUtil;
import app.strings.builder.decrypt.TextBuilder;
import app.codec.Base64DecoderKt;

import android.os.Build;
import android.text.TextUtils;
import android.util.ArrayMap;

import com.bellanix.device.DeviceInfo;
import com.strings.decode.text.StringDecoder;
import app.ads.core.AdsSdkManager;
import registry.ServiceRegistry;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class StatsReporter {

  /**
   * The highest level accepted so far; -1 lets a first call with level 0 or above through.
   */
  private static int currentLevel = -1;
  /**
   * 0 means not started; the first accepted level sets it and nothing resets it.
   */
  private static long startTime = 0;

  private StatsReporter() {

  }

  // 以同一字符串同时作为键和值上报事件。
  public static void reportMessage(final String message) {
    reportPair(message, message);
  }

  public static void reportPair(final String key, final String value) {
    ArrayMap<String, String> ansData = new ArrayMap<>(1);
    ansData.put(key, value);
    reportEvent(key, ansData);
  }

  public static void reportEvent(String event, Map<String, String> params) {
    sendEvent(event, params, false);
  }

  // 只处理比已记录等级更高的等级，首次调用时记录开始时间。
  public static void reportLevel(int level) {
    // Repeated or lower levels are dropped, so calls with 1, 3, 2 report only 1 and 3.
    if (level <= currentLevel) {
      return;
    }

    currentLevel = level;

    if (startTime == 0) {
      startTime = System.currentTimeMillis();
    }

    // Levels other than 1, 2 and 3 keep the label empty, so nothing is sent, but currentLevel has
    // already moved up and now blocks lower levels.
    String statLabel = "";
    switch (currentLevel) {
      case 1:
        statLabel = StringDecoder.decode(new byte[]{}, 209);
        break;
      case 2:
        statLabel = StringDecoder.decode(new byte[]{}, 69);
        break;
      case 3:
        statLabel = Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 163);
        break;
    }

    if (statLabel.length() > 0) {
      ArrayMap<String, String> params = new ArrayMap<>(1);

      String abi = Build.CPU_ABI;
      params.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 153), abi);

      String masterId = DeviceInfo.getDeviceId2();
      params.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 171), masterId);

      // 耗时按100毫秒取整，负数记为-1，最多记10分钟。
      long diffTime = System.currentTimeMillis() - startTime;
      // The cap is 600000 ms.
      long elapsed = 600 * 1000L;

      if (diffTime <= elapsed) {
        // Example: 12345 ms becomes 12300, and 700000 ms skips this branch and stays 600000.
        elapsed = diffTime < 0 ? -1L : diffTime / 100L * 100L;
      }

      String duration = "" + elapsed;
      params.put(
        Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 78),
        duration
      );

      // For one particular label, an extra event with the same params goes out before the label's
      // own event.
      if (statLabel.equals(StringDecoder.decode(new byte[]{}, 5))) {
        reportEvent(StringDecoder.decode(new byte[]{}, 45), params);
      }

      reportEvent(statLabel, params);
      boolean isRosh = TextUtils.equals(statLabel,
        Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 250)
      );

      // The follow-up is sent only when the int read through SpUtil is 0; SpUtil then stores 1
      // before the click flag is reported.
      if (isRosh && SpUtil.getInt(StringDecoder.decode(new byte[]{}, 191), 0) == 0) {
        HashMap<String, String> haveClickMap = new HashMap<>();
        String haveClick = "" + ClickRecorder.getInstance().getHaveClick();

        haveClickMap.put(
          Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 168),
          haveClick
        );

        SpUtil.putInt(StringDecoder.decode(new byte[]{}, 207), 1);
        reportEvent(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 120),
          haveClickMap
        );
      }
    }
  }

  public static long getStartTime() {
    return startTime;
  }

  public static void sendEvent(String event, Map<String, String> params, boolean watermark) {
    // The tracker gets this copy, not the caller's map, and null params give an empty map.
    Map<String, String> ansData = new HashMap<>();

    if (params != null) {
      Set<String> keys = params.keySet();
      for (String key : keys) {
        String value = params.get(key);
        ansData.put(key, value);
      }
    }

    String message = TextBuilder.decodeAndConcat(new byte[]{}, 238, new StringBuilder(), event);
    LogUtil.log(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 28), message);
    ServiceRegistry.tracker.track(AdsSdkManager.sharedInstance().getApplication(), event, ansData);
  }

  public static void fetch(final String url, final Callback callback) {
    LogUtil.log(
      Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 241),
      TextBuilder.decodeAndJoin(new byte[]{}, 122, new StringBuilder(), url)
    );
    // The request runs on the executor, so the callback runs on that worker thread and not on the
    // caller's thread.
    ExecutorManager.getInstance().execute(new Runnable() {
      @Override
      public void run() {
        ApiClient client = new ApiClient();
        // The POST body is an empty string.
        Response2 response = client.postString(url, "");

        // Only an exact 200 counts as success; any other code, even another 2xx, gives the
        // callback "", just like a 200 with an empty body.
        if (response.getStatusCode() == 200) {
          LogUtil.log(StringDecoder.decode(new byte[]{}, 126),
            Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 247) +
              response.getBody()
          );

          if (callback != null) {
            callback.onResult(response.getBody());
          }
        } else {
          if (callback != null) {
            callback.onResult("");
          }

          LogUtil.log(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 203),
            StringDecoder.decode(new byte[]{}, 63)
          );
        }
      }
    });
  }

  /**
   * Receives the response body, or "" on failure.
   */
  public interface Callback {

    void onResult(String ans);
  }
}
