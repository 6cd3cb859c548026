/*
 * Starts ad video preloading and reports each step to statistics. A request enters through
 * startVideoAd, which checks the preload size and runs the work on ThreadPool when it is
 * available. loadVideoAd then decides whether to consult the PitayaService plugin first. Each
 * plugin branch that finishes without an exception writes an outcome code into the request's extra
 * JSON through reportPluginResult and then calls startPlayback. startPlayback picks one of two
 * shared preloaders and wraps the caller's listener, so each load outcome is also reported.
 */
package com.bytedance.sdk.openadsdk.core.video.playback;

import app.codec.strings.runtime.StringCipher;

import android.os.SystemClock;
import android.text.TextUtils;

import com.obfuscated.strings.codec.StringDecoder;
import com.bykv.vk.openvk.api.proto.PluginValueSet;
import com.bykv.vk.openvk.component.video.api.callback.VideoLoadListener;
import com.bykv.vk.openvk.component.video.api.model.VideoRequest;
import com.bytedance.sdk.component.video.engine.preload.VideoPreloader;
import com.bykv.vk.openvk.component.video.engine.cache.preload.CachePreloader;
import com.bytedance.sdk.component.media.cache.preload.MediaPreloader;
import com.bytedance.sdk.component.pool.NamedRunnable;
import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.openadsdk.ats.AutoService;
import com.bytedance.sdk.openadsdk.core.settings.AdInfo4;
import com.bytedance.sdk.openadsdk.core.SdkContext;
import com.bytedance.sdk.openadsdk.core.AdSdkManager;
import com.bytedance.sdk.openadsdk.core.DeviceInfo2;
import com.bytedance.sdk.openadsdk.core.device2.AdUtils;
import com.bytedance.sdk.openadsdk.core.tt.AdEventReporter;
import com.bytedance.sdk.openadsdk.core.plugin.PluginLoader;
import com.bytedance.sdk.openadsdk.core.plugin.CounterListener;
import com.bytedance.sdk.openadsdk.core.plugin.PitayaService;
import com.bytedance.sdk.openadsdk.core.plugin.AdReportHelper;
import com.bytedance.sdk.openadsdk.core.plugin.PluginCallDispatcher;
import com.bytedance.sdk.openadsdk.bridge.PluginResultHolder;
import com.bytedance.sdk.openadsdk.playback.ThreadPool;
import com.bytedance.sdk.openadsdk.playstats.EventLog;
import com.bytedance.sdk.openadsdk.playstats.PlayEndReport;
import com.bytedance.sdk.openadsdk.playstats.PlayStartReport;
import com.bytedance.sdk.openadsdk.playstats.StatsTask;
import com.bytedance.sdk.openadsdk.playstats.TimedEvent;

import org.json.JSONObject;

/**
 * 广告视频加载器
 */
public class VideoAdLoader {

  /**
   * Created lazily by createPlayer for requests whose player type is 1, then shared by every later
   * request of that type.
   */
  private static volatile VideoPreloader primaryPlayer;
  /**
   * Shared preloader for every player type other than 1, created lazily under the same class lock
   * as primaryPlayer.
   */
  private static volatile VideoPreloader fallbackPlayer;

  /**
   * 加载视频（内部使用）
   *
   * @param player   视频配置
   * @param listener 视频监测回调
   * @param adInfo 广告信息
   */
  private static void loadVideoAd(final VideoRequest player, final VideoLoadListener listener,
          final AdInfo4 adInfo) {
    // Any exception here is only logged: the listener gets no callback and playback is not
    // started.
    try {
      long startTime = System.currentTimeMillis();
      // With a null adInfo the type is 0, which isPlayableState rejects, so such requests always
      // go through handleMissingPlugin.
      int interactionType = adInfo != null ? com.bytedance.sdk.openadsdk.core.settings.AdConfig.getInteractionType(adInfo) : 0;
      boolean pluginReady = PluginLoader.isPluginReady();

      // For example, if the type is 7 but the plugin is not ready, handleMissingPlugin records
      // override code -9; if the type is 3 and the plugin is ready, it records -6.
      if (!isPlayableState(interactionType) || !pluginReady) {
        handleMissingPlugin(player, listener, adInfo, startTime, pluginReady);
        return;
      }

      // A missing function 10003 is handled like a ready plugin that cannot be used, so the
      // override code is -6.
      if (AdSdkManager.getInstance().getFunction(10003) == null) {
        handleMissingPlugin(player, listener, adInfo, startTime, true);
        return;
      }
      PitayaService pitayaService = AutoService.get(PitayaService.class);
      if (pitayaService != null && pitayaService.isReady()) {
        final JSONObject reportJson = new AdReportHelper().getReportJson(player);
        String eventName = StringCipher.decode(new byte[] {}, 134);
        // Playback starts only when the plugin invokes this callback; if it never calls back,
        // startPlayback is never reached on this path.
        pitayaService.sendEvent(eventName, reportJson, new PluginCallDispatcher() {
          @Override
          public PluginValueSet onAdEvent(int eventCode, CounterListener counterListener) {
            // The report is filed under the listener's name, or under a null name when the plugin
            // passes no listener.
            AdEventReporter.getInstance().reportNamedJson(
                    counterListener == null ? null : counterListener.getName(), reportJson);
            return onPluginResult(eventCode, counterListener, player, listener, startTime, adInfo);
          }
        });
      } else {
        // The service is absent or not ready, so override code -8 is recorded before playback
        // starts without the plugin.
        reportPluginResult(player, -1000, -8,
                StringDecoder.decrypt(new byte[] {}, 13), null, System.currentTimeMillis() - startTime);
        startPlayback(player, listener, adInfo);
      }
    } catch (Exception ex) {
      LogUtils.e(StringCipher.decode(new byte[] {}, 207) + ex.getMessage());
    }
  }

  /**
   * Sets 6000 ms connect, read and write timeouts on the request, then preloads it unless one of
   * the early returns below applies.
   */
  private static void startPlayback(final VideoRequest config, final VideoLoadListener listener,
          final AdInfo4 adInfo) {
    config.setConnectTimeout(6000);
    config.setReadTimeout(6000);
    config.setWriteTimeout(6000);
    if (adInfo != null) {
      // Reportable ads return here with no preload, no listener callback and no report.
      if (com.bytedance.sdk.openadsdk.core.video.live.LiveMetricsReporter.isReportable(adInfo)) {
        return;
      }
      // Scene type 400 gets only a render report and no preload; the listener is never called for
      // it.
      if (config.getSceneType() == 400) {
        reportRenderEvent(config, adInfo);
        return;
      } else {
        reportLoadEvent(config, adInfo);
      }
    }
    final long startMillis = SystemClock.elapsedRealtime();
    // Forwards each outcome to the caller's listener, if one was given, and reports the time
    // elapsed since startMillis whenever adInfo is present.
    final VideoLoadListener wrapper =
        new VideoLoadListener() {
          @Override
          public void onLoadSuccess(VideoRequest videoConfig, int bufferLength) {
            if (listener != null) {
              listener.onLoadSuccess(videoConfig, bufferLength);
            }
            if (adInfo != null) {
              long duration = SystemClock.elapsedRealtime() - startMillis;
              reportPlayEvent(config, adInfo, duration);
            }
            LogUtils.d(StringDecoder.decrypt(new byte[] {}, 191), new Object[0]);
          }

          @Override
          public void onLoadCached(final VideoRequest videoConfig, int bufferLength) {
            if (listener != null) {
              listener.onLoadSuccess(videoConfig, bufferLength);
            }
            if (adInfo != null) {
              reportShowEvent(config, adInfo);
            }
            LogUtils.d(StringDecoder.decrypt(new byte[] {}, 169), new Object[0]);
          }

          @Override
          public void onLoadFailure(final VideoRequest videoConfig, int playStause, String errorMessage) {
            if (listener != null) {
              listener.onLoadFailure(videoConfig, playStause, errorMessage);
            }
            if (adInfo != null) {
              long duration = SystemClock.elapsedRealtime() - startMillis;
              reportFailEvent(config, adInfo, duration, playStause, errorMessage);
            }
            LogUtils.d(StringDecoder.decrypt(new byte[] {}, 158), new Object[0]);
          }
        };
    try {
      config.getPlayerType();
      // Exceptions from creating the player or from preload become onLoadFailure with code -1 and
      // an error report; the debug log line is written only when a listener exists.
      VideoPreloader player = createPlayer(config);
      player.preload(SdkContext.getContext(), config, wrapper);
    } catch (Exception e) {
      if (listener != null) {
        LogUtils.d(StringCipher.decode(new byte[] {}, 43), new Object[0]);
        listener.onLoadFailure(config, -1, e.getMessage());
      }
      if (adInfo != null) {
        long duration = SystemClock.elapsedRealtime() - startMillis;
        reportErrorEvent(config, adInfo, duration, -1, e.getMessage());
      }
      LogUtils.e(e);
    }
  }

  /**
   * Uses double-checked locking on the volatile fields, so concurrent first calls create at most
   * one instance of each preloader.
   */
  private static VideoPreloader createPlayer(VideoRequest config) {
    if (config.getPlayerType() == 1) {
      if (primaryPlayer == null) {
        synchronized (VideoAdLoader.class) {
          if (primaryPlayer == null) {
            primaryPlayer = new MediaPreloader();
          }
        }
      }
      return primaryPlayer;
    }
    if (fallbackPlayer == null) {
      synchronized (VideoAdLoader.class) {
        if (fallbackPlayer == null) {
          fallbackPlayer = new CachePreloader();
        }
      }
    }
    return fallbackPlayer;
  }

  /**
   * Public entry point for plugin callbacks; it always returns null because parsePluginResult
   * does.
   */
  public static PluginValueSet onPluginResult(final int eventCode, final CounterListener counterListener,
          final VideoRequest config, final VideoLoadListener listener,
          final long startMillis, final AdInfo4 adInfo) {
    return parsePluginResult(eventCode, counterListener, config, listener, startMillis, adInfo);
  }

  /**
   * 加载视频
   *
   * @param config   视频配置
   * @param listener 视频监测回调
   * @param adInfo 广告信息
   */
  public static void playVideo(final VideoRequest config, final VideoLoadListener listener,
          final AdInfo4 adInfo) {
    loadVideoAd(config, listener, adInfo);
  }

  /**
   * Reports the same render event that startPlayback sends for scene type 400.
   */
  public static void reportShowEvent(final VideoRequest config, final AdInfo4 adInfo) {
    reportRenderEvent(config, adInfo);
  }

  /**
   * 上报视频加载失败事件。
   *
   * 输入：config=播放器配置，adInfo=广告信息，startMillis=耗时，errorCode=错误码，errorMessage=错误信息。
   * 输出：无返回值。
   */
  public static void reportFailEvent(
          final VideoRequest config,
          final AdInfo4 adInfo,
          long startMillis,
          int errorCode,
          final String errorMessage) {
    // Here startMillis carries an elapsed duration in milliseconds, not a start time.
    reportErrorEvent(config, adInfo, startMillis, errorCode, errorMessage);
  }

  public static void startVideoAd(final VideoRequest config, final VideoLoadListener listener) {
    // A null config still triggers a callback; adInfo is null in that case, so no play event is
    // reported.
    if (config == null) {
      notifyLoadError(null, listener, null);
      return;
    }
    config.getPreloadSize();
    config.isFullPreload();
    AdInfo4 adInfo = getAdInfo(config);
    // For example, a preload size of 0 with full preload off is rejected, while a size of 0 with
    // full preload on continues.
    if (config.getPreloadSize() <= 0 && !config.isFullPreload()) {
      notifyLoadError(config, listener, adInfo);
      return;
    }
    // When the pool is available the work runs asynchronously through playVideo; otherwise it runs
    // on the calling thread.
    if (ThreadPool.isAvailable()) {
      final AdInfo4 finalAdInfo = adInfo;
      ThreadPool.execute(new NamedRunnable(StringDecoder.decrypt(new byte[] {}, 168)) {
        @Override
        public void run() {
          VideoAdLoader.playVideo(config, listener, finalAdInfo);
        }
      });
    } else {
      loadVideoAd(config, listener, adInfo);
    }
  }

  private static void handleMissingPlugin(final VideoRequest config,
          final VideoLoadListener listener,
          final AdInfo4 adInfo, long startMillis, boolean pluginReady) {
    // The outcome code is always -1000; only the override code tells whether the plugin was ready
    // (-6) or not (-9).
    int overrideCode = pluginReady ? -6 : -9;
    reportPluginResult(config, -1000, overrideCode,
            StringDecoder.decrypt(new byte[] {}, 5), null,
            System.currentTimeMillis() - startMillis);
    startPlayback(config, listener, adInfo);
  }

  /**
   * 当视频配置为空或预加载大小无效时，通知监听器回调错误
   */
  private static void notifyLoadError(final VideoRequest config,
          final VideoLoadListener listener,
          final AdInfo4 adInfo) {
    if (listener != null) {
      // Errors reach the listener as onLoadSuccess with a buffer length of -100, not as
      // onLoadFailure.
      listener.onLoadSuccess(config, -100);
    }

    // A zero-duration play event is reported only for interaction types 7, 8, 3 or 4.
    if (adInfo != null && (isPlayableState(com.bytedance.sdk.openadsdk.core.settings.AdConfig.getInteractionType(adInfo))
            || canReportPlayEvent(com.bytedance.sdk.openadsdk.core.settings.AdConfig.getInteractionType(adInfo)))) {
        reportPlayEvent(config, adInfo, 0L);
    }
  }

  /**
   * Checks the listener, holder and value set in turn, recording codes -2, -3 and -4 for the first
   * one that is missing. Then it builds an outcome from the value set. If an exception is thrown
   * before startPlayback, it is swallowed, and the load is neither started nor reported to the
   * listener.
   */
  private static PluginValueSet parsePluginResult(
          final int eventCode,
          final CounterListener counterListener,
          final VideoRequest config,
          final VideoLoadListener listener,
          final long startMillis,
          final AdInfo4 adInfo) {
    try {
      if (counterListener == null) {
        reportPluginResult(config, -1000, -2,
                StringDecoder.decrypt(new byte[] {}, 204), null,
                System.currentTimeMillis() - startMillis);
        startPlayback(config, listener, adInfo);
        return null;
      }
      PluginResultHolder holder = counterListener.getResultHolder();
      if (holder == null) {
        reportPluginResult(config, -1000, -3,
                StringCipher.decode(new byte[] {}, 202), null,
                System.currentTimeMillis() - startMillis);
        startPlayback(config, listener, adInfo);
        return null;
      }
      PluginValueSet valueSet = holder.getValueSet();
      if (valueSet == null) {
        reportPluginResult(config, -1000, -4,
                StringCipher.decode(new byte[] {}, 17), null,
                System.currentTimeMillis() - startMillis);
        startPlayback(config, listener, adInfo);
        return null;
      }

      // Slot 2 holds the report JSON, slot 3 the extra parameters and slot 4 the error JSON; the
      // string in slot 5 is read but not kept.
      JSONObject reportJson = valueSet.objectValue(2, JSONObject.class);
      valueSet.stringValue(5);
      JSONObject params = valueSet.objectValue(3, JSONObject.class);
      JSONObject errorJson = valueSet.objectValue(4, JSONObject.class);

      // These defaults stay in place whenever the holder reports failure or has no report JSON.
      int code = -1000;
      int errorCode = -5;
      String result = null;
      // For example, a successful holder whose report JSON lacks both keys yields code -1 and
      // error code 200, and the result is cached.
      if (holder.isSuccess() && reportJson != null) {
        code = reportJson.optInt(StringCipher.decode(new byte[] {}, 6), -1);
        errorCode = reportJson.optInt(StringCipher.decode(new byte[] {}, 79), 200);
        result = StringDecoder.decrypt(new byte[] {}, 180);

        AdReportHelper.cacheResult(config, reportJson, code, errorCode);
      }
      // On failure, the message is the error JSON text, or null when that JSON is absent.
      String errorMessage = holder.isSuccess() ? result : (errorJson != null ? errorJson.toString() : result);
      reportPluginResult(config, code, errorCode, errorMessage, params, System.currentTimeMillis() - startMillis);
      startPlayback(config, listener, adInfo);
    } catch (Exception ignored) {
      ignored.getMessage();
    }
    return null;
  }

  /**
   * Writes the outcome fields into the request's own extra JSON, so the values travel with the
   * request into the later reports. Failures, including a null extra JSON, are swallowed. The last
   * argument is an elapsed time in milliseconds.
   */
  private static void reportPluginResult(final VideoRequest config, int code, int cacheCode,
          String errorMsg, JSONObject params, long before) {
    JSONObject message = config.getExtraJson();
    try {
      message.put(StringDecoder.decrypt(new byte[] {}, 75), code);
      message.put(StringCipher.decode(new byte[] {}, 153), cacheCode);
      message.put(StringDecoder.decrypt(new byte[] {}, 173), errorMsg);

      message.put(StringCipher.decode(new byte[] {}, 147), DeviceInfo2.getDeviceInfo());
      message.put(StringCipher.decode(new byte[] {}, 222), params);
      message.put(StringDecoder.decrypt(new byte[] {}, 81), before);
    } catch (Exception ignored) {
      ignored.getMessage();
    }

  }

  /**
   * The timed event carries the URL and preload size of the request, with no duration.
   */
  private static void reportRenderEvent(final VideoRequest config, final AdInfo4 adInfo) {
    if (!isEnabled(config)) {
      return;
    }
    final String videoStatus = AdUtils.getAdTypeName(adInfo);
    final JSONObject params = com.bytedance.sdk.openadsdk.counter.VideoReporter.buildVideoParams(config, null, -1,
            config.getPlayerType(), adInfo, -1L);
    final TimedEvent event = new TimedEvent(config.getUrl(), config.getPreloadSize());
    event.setVideoInfo(config.getVideoInfo());
    StatsTask<TimedEvent> task = new StatsTask<TimedEvent>(adInfo, videoStatus, params, event);
    com.bytedance.sdk.openadsdk.counter.VideoReporter.reportTimedEvent(task);
  }

  /**
   * @return 广告信息
   */
  public static AdInfo4 getAdInfo(final VideoRequest config) {
    // Returns null unless the request is tagged with an AdInfo4 instance.
    if (config == null) {
      return null;
    }
    Object adInfo = config.getTag(StringCipher.decode(new byte[] {}, 56));
    return adInfo instanceof AdInfo4 ? (AdInfo4) adInfo : null;
  }

  /**
   * The startMillis argument holds an elapsed duration: callers pass the load time, or 0 from
   * notifyLoadError.
   */
  public static void reportPlayEvent(final VideoRequest config,
          final AdInfo4 adInfo, long startMillis) {
    if (!isEnabled(config)) {
      return;
    }
    final String videoStatus = AdUtils.getAdTypeName(adInfo);
    final JSONObject params = com.bytedance.sdk.openadsdk.counter.VideoReporter.buildVideoParams(config, null, -1,
            config.getPlayerType(), adInfo, -1L);
    final PlayEndReport event = new PlayEndReport();
    event.setSource(config.getUrl());
    event.setDuration(config.getPreloadSize());
    event.setPosition(startMillis);
    event.setVideoInfo(config.getVideoInfo());
    // The total is set to 1 only when the cache state is 1, and to 0 for any other state.
    if (config.getCacheState() == 1) {
      event.setTotal(1L);
    } else {
      event.setTotal(0L);
    }
    StatsTask<PlayEndReport> task = new StatsTask<PlayEndReport>(adInfo, videoStatus, params, event);
    com.bytedance.sdk.openadsdk.counter.VideoReporter.reportPlayEnd(task);
  }

  private static void reportLoadEvent(final VideoRequest config, final AdInfo4 adInfo) {
    if (!isEnabled(config)) {
      return;
    }
    // For example, with full preload on and a file size of 5000000, the reported size is 5000000
    // rather than the preload size.
    long duration = config.isFullPreload() ? config.getFileSize() : config.getPreloadSize();
    final String videoStatus = AdUtils.getAdTypeName(adInfo);
    final JSONObject params = com.bytedance.sdk.openadsdk.counter.VideoReporter.buildVideoParams(config, null, -1,
            config.getPlayerType(), adInfo, -1L);
    final PlayStartReport event = new PlayStartReport(config.getUrl(), duration);
    event.setVideoInfo(config.getVideoInfo());
    StatsTask<PlayStartReport> task = new StatsTask<PlayStartReport>(adInfo, videoStatus, params, event);
    com.bytedance.sdk.openadsdk.counter.VideoReporter.reportPlayStart(task);
  }

  /**
   * 上报内部错误事件。
   *
   * 输入：config=播放器配置，adInfo=广告信息，startMillis=耗时，errorCode=错误码，errorMessage=错误信息。
   * 输出：无返回值。
   */
  private static void reportErrorEvent(final VideoRequest config,
          final AdInfo4 adInfo,
          long startMillis, int errorCode, final String errorMessage) {
    if (!isEnabled(config)) {
      return;
    }
    final String videoStatus = AdUtils.getAdTypeName(adInfo);
    final JSONObject params = com.bytedance.sdk.openadsdk.counter.VideoReporter.buildVideoParams(config, null, -1,
            config.getPlayerType(), adInfo, -1L);
    final EventLog event = new EventLog();
    event.setEventName(config.getUrl());
    // The preload size goes in the timestamp slot and the elapsed time in the duration slot.
    // TextUtils.isEmpty covers both null and empty messages, so the source is never null.
    event.setTimestamp((long) config.getPreloadSize());
    event.setDuration(startMillis);
    event.setLevel(errorCode);
    event.setSource(TextUtils.isEmpty(errorMessage) ? "" : errorMessage);
    event.setMessage("");
    event.setVideoInfo(config.getVideoInfo());
    StatsTask<EventLog> task = new StatsTask<EventLog>(adInfo, videoStatus, params, event);
    com.bytedance.sdk.openadsdk.counter.VideoReporter.reportEventLog(task);
  }

  /**
   * Returns true for every config, so the report methods continue past their isEnabled checks.
   */
  private static boolean isEnabled(final VideoRequest config) {
    return true;
  }

  /**
   * Only types 8 and 7 let loadVideoAd consult the plugin.
   */
  private static boolean isPlayableState(int interactionType) {
    return interactionType == 8 || interactionType == 7;
  }

  /**
   * Types 3 and 4 only affect whether notifyLoadError reports a play event.
   */
  private static boolean canReportPlayEvent(int interactionType) {
    return interactionType == 3 || interactionType == 4;
  }
}
