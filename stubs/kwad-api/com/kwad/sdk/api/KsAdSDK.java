// Stand-in for the Kuaishou ad SDK public API: init starts the SDK's own pieces; loads answer with plain ads.
package com.kwad.sdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.kwad.components.ad.interstitial.b_2;
import com.kwad.sdk.core.config.SdkConfigManager;
import com.kwad.components.core.egid.EgidComponent;
import com.kwad.sdk.components.ComponentManager;
import com.kwad.sdk.components.ComponentProvider;
import com.kwad.sdk.service.ServiceProvider;
import com.kwad.sdk.service.api.AppContextService;
import com.kwad.sdk.utils.ThreadPool;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class KsAdSDK {
    /** When set, every load answers onError instead of an ad (for tests of the failure paths). */
    public static volatile boolean failLoads;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final KsLoadManager LOAD_MANAGER = new PlainLoadManager();

    private KsAdSDK() {
    }

    /**
     * Returns true at once, before the background setup below has run, and cannot fail, unlike the
     * SDK's init, which reports whether it started.
     */
    public static boolean init(final Context context, final SdkConfig config) {
        final Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        ServiceProvider.init(app);
        ServiceProvider.put(AppContextService.class, new HostContext(app, config));
        ThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                SdkConfigManager.initialize(app);
                EgidComponent egid = new EgidComponent();
                egid.init(app);
                ComponentManager.register(ComponentProvider.class, egid);
            }
        });
        return true;
    }

    public static KsLoadManager getLoadManager() {
        return LOAD_MANAGER;
    }

    private static final class PlainLoadManager implements KsLoadManager {
        private static final int ERROR_CODE = 40003;
        private static final String ERROR_MSG = "no ad";

        private static void post(Runnable r) {
            MAIN.post(r);
        }

        /**
         * Always gives exactly max(1, getAdNum()) ads built from the same scene, so a count of 0
         * still gives one and a count of 3 gives three, whereas the SDK's fill can fall short.
         */
        private static <T> List<T> repeat(KsScene scene, Factory<T> factory) {
            List<T> ads = new ArrayList<>();
            for (int i = 0; i < Math.max(1, scene.getAdNum()); i++) {
                ads.add(factory.make(scene));
            }
            return ads;
        }

        private interface Factory<T> {
            T make(KsScene scene);
        }

        @Override
        public void loadInterstitialAd(final KsScene scene, final InterstitialAdListener listener) {
            post(new Runnable() {
                @Override
                public void run() {
                    // Every failure uses the same fixed code and message for every ad kind, while
                    // the SDK's errors vary with the cause.
                    if (failLoads) {
                        listener.onError(ERROR_CODE, ERROR_MSG);
                        return;
                    }
                    // Always one ad whatever the scene asks for, as with reward and full-screen
                    // video, unlike native, draw and feed loads.
                    listener.onInterstitialAdLoad(Collections.<KsInterstitialAd>singletonList(new b_2(scene)));
                }
            });
        }

        @Override
        public void loadSplashScreenAd(final KsScene scene, final SplashScreenAdListener listener) {
            post(new Runnable() {
                @Override
                public void run() {
                    if (failLoads) {
                        listener.onError(ERROR_CODE, ERROR_MSG);
                        return;
                    }
                    listener.onSplashScreenAdLoad(new PlainAds.Splash(scene));
                }
            });
        }

        @Override
        public void loadNativeAd(final KsScene scene, final NativeAdListener listener) {
            post(new Runnable() {
                @Override
                public void run() {
                    if (failLoads) {
                        listener.onError(ERROR_CODE, ERROR_MSG);
                        return;
                    }
                    listener.onNativeAdLoad(repeat(scene, new Factory<KsNativeAd>() {
                        @Override
                        public KsNativeAd make(KsScene s) {
                            return new PlainAds.Native(s);
                        }
                    }));
                }
            });
        }

        @Override
        public void loadDrawAd(final KsScene scene, final DrawAdListener listener) {
            post(new Runnable() {
                @Override
                public void run() {
                    if (failLoads) {
                        listener.onError(ERROR_CODE, ERROR_MSG);
                        return;
                    }
                    listener.onDrawAdLoad(repeat(scene, new Factory<KsDrawAd>() {
                        @Override
                        public KsDrawAd make(KsScene s) {
                            return new PlainAds.Draw(s);
                        }
                    }));
                }
            });
        }

        @Override
        public void loadRewardVideoAd(final KsScene scene, final RewardVideoAdListener listener) {
            post(new Runnable() {
                @Override
                public void run() {
                    if (failLoads) {
                        listener.onError(ERROR_CODE, ERROR_MSG);
                        return;
                    }
                    listener.onRewardVideoAdLoad(Collections.<KsRewardVideoAd>singletonList(new PlainAds.Video(scene)));
                }
            });
        }

        @Override
        public void loadConfigFeedAd(final KsScene scene, final FeedAdListener listener) {
            post(new Runnable() {
                @Override
                public void run() {
                    if (failLoads) {
                        listener.onError(ERROR_CODE, ERROR_MSG);
                        return;
                    }
                    listener.onFeedAdLoad(repeat(scene, new Factory<KsFeedAd>() {
                        @Override
                        public KsFeedAd make(KsScene s) {
                            return new PlainAds.Feed(s);
                        }
                    }));
                }
            });
        }

        @Override
        public void loadFullScreenVideoAd(final KsScene scene, final FullScreenVideoAdListener listener) {
            post(new Runnable() {
                @Override
                public void run() {
                    if (failLoads) {
                        listener.onError(ERROR_CODE, ERROR_MSG);
                        return;
                    }
                    // Full-screen video uses the same plain ad class as reward video.
                    listener.onFullScreenVideoAdLoad(Collections.<KsFullScreenVideoAd>singletonList(new PlainAds.Video(scene)));
                }
            });
        }
    }

    private static final class HostContext implements AppContextService {
        private final Context context;
        private final SdkConfig config;

        HostContext(Context context, SdkConfig config) {
            this.context = context;
            this.config = config;
        }

        @Override
        public Context getContext() {
            return context;
        }

        @Override
        public String getAppId() {
            return config == null ? "" : config.appId;
        }

        @Override
        public String getAppName() {
            return config == null ? "" : config.appName;
        }

        /**
         * These version values and the flags below are fixed rather than read from the SDK or the
         * config, so debug and reporting stay off.
         */
        @Override
        public String getApiVersion() {
            return "";
        }

        @Override
        public int getApiVersionCode() {
            return 0;
        }

        @Override
        public boolean isDebug() {
            return false;
        }

        @Override
        public boolean diagnosticFlag() {
            return false;
        }

        @Override
        public boolean isContextWrapEnabled() {
            return false;
        }

        @Override
        public boolean isNeedReport() {
            return false;
        }
    }
}
