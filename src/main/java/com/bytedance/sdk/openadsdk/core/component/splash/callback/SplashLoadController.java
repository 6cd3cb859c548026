/*
 * Loads a splash ad using one of five numbered strategies, which combine a cache loader and a
 * network request loader and report the outcome through the single LoadCallback given to the
 * constructor. The constructor stores its arguments only when request and callback are both
 * non-null; otherwise loadAd returns without doing anything. In strategies 2 and 3 the loaders'
 * anonymous callbacks share the fields cachedAd and splashAd, so a cache failure's code and
 * message end up on the network ad whichever of the two arrives first. Strategy 3 also coordinates
 * through the volatile flags loaded, hasResponse and cacheReady. cancel() is read only by the
 * network success handlers of strategies 1 and 3.
 */
package com.bytedance.sdk.openadsdk.core.component.splash.callback;

import O0000.oOooo00o.ooOo0000.ooO0OOoO.ooO0OOoO.ooO0OOoO;

import android.text.TextUtils;

import com.OO.OOO.oo.O;
import com.bytedance.sdk.openadsdk.core.component.splash.common.model.AdRequest;
import com.bytedance.sdk.openadsdk.core.component.splash.load.result.SplashAdResult2;
import com.bytedance.sdk.openadsdk.core.component.splash.load.result.SplashAdWrapper;
import com.bytedance.sdk.openadsdk.core.component.splash.loader.impl.SplashCacheLoader;
import com.bytedance.sdk.openadsdk.core.component.splash.loader.impl.SplashRequestLoader;
import com.bytedance.sdk.openadsdk.core.component.splash.preload.SplashLoader;
import com.bytedance.sdk.openadsdk.core.logging2.LogSetup;
import com.bytedance.sdk.openadsdk.core.settings.AdEventParams;
import com.bytedance.sdk.openadsdk.AdSlot;

/**
 * 按不同的加载策略组合缓存加载与网络请求，并把结果交给 {@link LoadCallback}
 */
public class SplashLoadController {
  /**
   * Set when the network request fails in strategy 3, so that a cache failure arriving later knows
   * it may report the error.
   */
  public volatile boolean hasResponse;

  /**
   * Set when the cache load fails in strategy 3, so that a network failure arriving later knows it
   * may report the error.
   */
  public volatile boolean cacheReady;

  private AdRequest request;
  private SplashLoader config;
  /**
   * Holds the latest cache failure so its code and message can be copied onto a network ad that
   * arrives after it.
   */
  private SplashAdResult2 cachedAd;

  private LoadCallback<SplashAdWrapper, SplashAdResult2> callback;

  public SplashLoadController(AdRequest request, LoadCallback<SplashAdWrapper,
      SplashAdResult2> callback, SplashLoader config) {
    // With a null request or callback the fields stay null, which makes every later loadAd call a
    // no-op.
    if (request == null || callback == null) {
      return;
    }
    this.request = request;
    this.callback = callback;
    this.config = config;
  }

  /**
   * In strategy 3, true once either source has delivered a success, so the other source's success
   * is not also given to the callback.
   */
  public volatile boolean loaded;
  public volatile boolean cancelled;

  /**
   * The latest network ad in strategies 2 and 3; a cache failure that arrives after it writes its
   * code and message onto it.
   */
  private SplashAdWrapper splashAd;

  /**
   * 加载策略：
   * 0 只请求网络；
   * 1 先取缓存，失败后再请求网络；
   * 2 缓存与网络同时加载，各自回调；
   * 3 缓存与网络同时加载，先成功的回调，两者都失败后才回调失败；
   * 4 只取缓存
   */
  public void loadAd(final int loadType) {
    if (request == null || callback == null) {
      return;
    }
    LogSetup.logWarn(O.ooO0OOoO(new byte[]{}, 182),
        ooO0OOoO.ooO0OOoO(new byte[]{}, 210).concat(String.valueOf(loadType)));
    // Any loadType outside 0 to 4 falls to default and loads nothing.
    switch (loadType) {
      case 0:
        new SplashRequestLoader().requestSplash(request, callback);
        break;
      case 1:
        new SplashCacheLoader(config).loadSplash(
            request, new LoadCallback<SplashAdWrapper, SplashAdResult2>() {
              @Override
              public void onSuccess(SplashAdWrapper data) {
                callback.onSuccess(data);
                // After a cache hit, the config preloads for the same ad model and event params
                // when SplashLoader.isEnabled(loadType) allows it.
                if (SplashLoader.isEnabled(loadType) && config != null && request != null) {
                  config.preload(request.getAdModel(), request.getEventParams());
                }
              }

              @Override
              public void onError(SplashAdResult2 error) {
                // The cache error is stored on the same request object that is then passed to the
                // network loader, so the network request carries the reason the cache missed.
                if (error != null && request != null) {
                  request.setCacheErrorCode(error.getErrorCode());
                  request.setCacheErrorMsg(error.getErrorMsg());
                }
                new SplashRequestLoader().requestSplash(request, new LoadCallback<SplashAdWrapper, SplashAdResult2>() {
                  @Override
                  public void onSuccess(SplashAdWrapper data) {
                    // If cancel() was called while the request was running, the ad goes to
                    // config.loadSplash with strategy 1 instead of to the callback.
                    if (cancelled) {
                      if (config != null && request != null) {
                        config.loadSplash(data, request.getAdModel(), true, 1);
                      }
                    } else {
                      callback.onSuccess(data);
                    }
                  }

                  @Override
                  public void onError(SplashAdResult2 error) {
                    callback.onError(error);
                    if (SplashLoader.isEnabled(loadType) && config != null && request != null) {
                      config.preload(request.getAdModel(), request.getEventParams());
                    }
                  }
                });
              }
            });
        break;
      case 2:
        // Both loaders start without waiting for each other, and every success or failure from
        // either one is forwarded, so the callback can be invoked more than once.
        new SplashRequestLoader().requestSplash(request, new LoadCallback<SplashAdWrapper, SplashAdResult2>() {
          @Override
          public void onSuccess(SplashAdWrapper data) {
            splashAd = data;
            // This copy happens only when the cache failed first; the reverse order is handled in
            // the cache loader's onError below.
            if (cachedAd != null && data != null) {
              data.setCacheErrorCode(cachedAd.getErrorCode());
              data.setCacheErrorMsg(cachedAd.getErrorMsg());
            }
            LogSetup.logWarn(O.ooO0OOoO(new byte[]{}, 101),
                ooO0OOoO.ooO0OOoO(new byte[]{}, 61) + data.getAdId());
            callback.onSuccess(data);
          }

          @Override
          public void onError(SplashAdResult2 error) {
            LogSetup.logWarn(O.ooO0OOoO(new byte[]{}, 141), O.ooO0OOoO(new byte[]{}, 1));
            callback.onError(error);
          }
        });
        new SplashCacheLoader(config).loadSplash(request,
            new LoadCallback<SplashAdWrapper, SplashAdResult2>() {
              @Override
              public void onSuccess(SplashAdWrapper data) {
                LogSetup.logWarn(ooO0OOoO.ooO0OOoO(new byte[]{}, 223),
                    O.ooO0OOoO(new byte[]{}, 4) + data.getAdId());
                callback.onSuccess(data);
              }

              @Override
              public void onError(SplashAdResult2 error) {
                cachedAd = error;
                LogSetup.logWarn(O.ooO0OOoO(new byte[]{}, 33), ooO0OOoO.ooO0OOoO(new byte[]{}, 150));
                if (splashAd != null && error != null) {
                  splashAd.setCacheErrorCode(error.getErrorCode());
                  splashAd.setCacheErrorMsg(error.getErrorMsg());
                }
                callback.onError(error);
              }
            });
        break;
      case 3:
        new SplashRequestLoader().requestSplash(request, new LoadCallback<SplashAdWrapper, SplashAdResult2>() {
          @Override
          public void onSuccess(SplashAdWrapper data) {
            splashAd = data;
            // Example: the cache succeeds first and sets loaded. The later network success then
            // skips the callback and is handed to config.loadSplash with strategy 3. The same
            // happens after cancel().
            if (!loaded && !cancelled) {
              if (cachedAd != null && data != null) {
                data.setCacheErrorCode(cachedAd.getErrorCode());
                data.setCacheErrorMsg(cachedAd.getErrorMsg());
              }
              loaded = true;
              callback.onSuccess(data);
              return;
            }
            if (config != null && request != null) {
              config.loadSplash(data, request.getAdModel(), true, 3);
            }
          }

          @Override
          public void onError(SplashAdResult2 error) {
            // Example: the network fails first, so hasResponse becomes true and, with cacheReady
            // still false, nothing is reported. When the cache later fails, it sees hasResponse
            // and reports its own error.
            hasResponse = true;
            if (cacheReady) {
              callback.onError(error);
            }
            // The preload runs after every network failure here, whether or not the error was
            // reported.
            if (SplashLoader.isEnabled(loadType) && config != null && request != null) {
              config.preload(request.getAdModel(), request.getEventParams());
            }
          }
        });
        new SplashCacheLoader(config).loadSplash(request,
            new LoadCallback<SplashAdWrapper, SplashAdResult2>() {
              @Override
              public void onSuccess(SplashAdWrapper data) {
                // Ensures that only the first success from either source reaches the callback in
                // this strategy.
                if (loaded) {
                  return;
                }
                loaded = true;
                callback.onSuccess(data);
              }

              @Override
              public void onError(SplashAdResult2 error) {
                cachedAd = error;
                if (splashAd != null && error != null) {
                  splashAd.setCacheErrorCode(error.getErrorCode());
                  splashAd.setCacheErrorMsg(error.getErrorMsg());
                }
                // Mirrors the network side: the failure that arrives second is the one that
                // reports the error.
                cacheReady = true;
                if (hasResponse) {
                  callback.onError(error);
                }
              }
            });
        break;
      case 4:
        // Strategy 4 forwards the cache result unchanged and makes no network request.
        new SplashCacheLoader(config).loadSplash(
            request, new LoadCallback<SplashAdWrapper, SplashAdResult2>() {
              @Override
              public void onSuccess(SplashAdWrapper data) {
                callback.onSuccess(data);
              }

              @Override
              public void onError(SplashAdResult2 error) {
                callback.onError(error);
              }
            });
        break;
      default:
        break;
    }
  }

  /**
   * 标记为已取消，之后返回的网络广告不再回调给 {@link #callback}
   */
  public void cancel() {
    // Loaders that are already running are not stopped; only later network successes in strategies
    // 1 and 3 are redirected away from the callback.
    this.cancelled = true;
  }

  /**
   * Returns true only when both arguments are non-null, the slot's content is non-empty and
   * eventType is zero or negative; for example, content "x" with eventType 1 gives false.
   */
  public static boolean isAdValid(AdSlot ad, AdEventParams params) {
    if (ad == null || params == null) {
      return false;
    }
    return !TextUtils.isEmpty(ad.getContent()) && params.eventType <= 0;
  }
}
