/*
 * Gives static access to the SDK's remote configuration. Most public getters read one typed item
 * from SdkConfigHolder and turn it into a boolean, number, string or list, often by testing
 * whether an int equals 1. A separate SdkConfigData object is loaded lazily by getConfig from
 * stored text parsed as JSON, and setConfig can replace it. initialize runs once: it sets up the
 * holder, then the ad module configs, then loads all items through ConfigRegistry, then the config
 * data, and only then marks the manager as loaded. Before that flag is set, getItemValue loads the
 * one item it is asked for and schedules the full initialization on the thread pool.
 */
package com.kwad.sdk.core.config;

import app.codec.Base64DecoderKt;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.strings.codec.StringDecoder;
import com.ksad.annotation.invoker.ForInvoker;
import com.kwad.components.ad.base.AdBaseConfig;
import com.kwad.components.ad.feed.config.FeedConfig;
import com.kwad.components.ad.fullscreen.config.FullScreenConfig;
import com.kwad.components.ad.interstitial.config.InterstitialConfig;
import com.kwad.components.ad.reward.config.RewardConfig;
import com.kwad.components.ad.splashscreen.config.SplashConfig;
import com.kwad.sdk.components.ComponentManager;
import com.kwad.sdk.components.DevelopMangerComponents;
import com.kwad.sdk.core.config.item.BooleanConfigItem;
import com.kwad.sdk.core.config.item.ConfigItem;
import com.kwad.sdk.core.config.item.DoubleConfigItem;
import com.kwad.sdk.core.config.item.IntConfigItem;
import com.kwad.sdk.core.config.item.JsonConfigItem;
import com.kwad.sdk.core.config.item.LongConfigItem;
import com.kwad.sdk.core.config.item.StringConfigItem;
import com.kwad.sdk.core.filter.DeviceFilter;
import com.kwad.sdk.core.log.Logger2;
import com.kwad.sdk.core.network.idc.model.IdcCondition;
import com.kwad.sdk.core.response.model.SdkConfigData;
import com.kwad.sdk.service.ServiceProvider;
import com.kwad.sdk.utils.AsyncTask2;
import com.kwad.sdk.utils.ThreadPool;
import com.kwad.sdk.utils.TimeUtils;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

public final class SdkConfigManager {
    /**
     * Null until getConfig or setConfig first assigns it. It is volatile so a reference written on
     * one thread is seen by fast-path readers on others.
     */
    private static volatile SdkConfigData configData;
    /**
     * Guards the background-thread load in getConfig and the swap in setConfig. The main-thread
     * branch of getConfig does not take it.
     */
    private static final Object mLock = new Object();
    /**
     * Set to true only as the last step of initialize. getItemValue reads it to choose between the
     * loaded values and a per-item load.
     */
    private static final AtomicBoolean loaded = new AtomicBoolean(false); // 配置是否已经加载

    public static boolean isAdSwitchOn() {
        // Only the exact value 1 counts as on. Zero, 2 or any other value read from the holder
        // means off, and the same rule holds for every getter below that compares to 1.
        return SdkConfigHolder.adSwitch.getIntValue().intValue() == 1;
    }

    public static boolean isAdCacheEnabled() {
        return SdkConfigHolder.adCache.getIntValue().intValue() == 1;
    }

    public static boolean isAdPreloadEnabled() {
        return SdkConfigHolder.adPreload.getIntValue().intValue() == 1;
    }

    public static String getImei() {
        return SdkConfigHolder.deviceInfo.getImei();
    }

    public static String getOaid() {
        return SdkConfigHolder.deviceInfo.getOaid();
    }

    public static List<String> getWhiteList() {
        return SdkConfigHolder.whiteList.getListValue();
    }

    public static boolean isNativePreloadEnabled() {
        return SdkConfigHolder.nativePreload.getIntValue().intValue() == 1;
    }

    public static boolean isAdSwitchVerbose() {
        return SdkConfigHolder.adSwitchVerbose.getBooleanValue();
    }

    public static boolean isPreviewEnabled() {
        return SdkConfigHolder.preview.getIntValue().intValue() == 1;
    }

    public static boolean isPluginVerifyEnabled() {
        return SdkConfigHolder.pluginVerify.getBooleanValue();
    }

    public static boolean isSomeFlagEnabled() {
        return SdkConfigHolder.someFlag.getBooleanValue();
    }

    public static int getGoodIdcThresholdMs() {
        // Reads the loaded config data directly instead of a holder item, and does not trigger
        // loading. Before any config is loaded it returns the fixed fallback of 200.
        if (configData != null) {
            return configData.goodIdcThresholdMs;
        }
        return 200;
    }

    public static int getIdcTimeout() {
        return SdkConfigHolder.idcTimeout.getIntValue();
    }

    public static double getIdcRatio() {
        return SdkConfigHolder.idcRatio.getFloatValue().floatValue();
    }

    public static boolean isFeedPreloadEnabled() {
        return SdkConfigHolder.feedPreload.getBooleanValue();
    }

    public static int getNetworkRetryCount() {
        return SdkConfigHolder.networkRetryCount.getIntValue();
    }

    public static boolean isNeverEnabled() {
        ComponentManager.get(DevelopMangerComponents.class);
        return SdkConfigHolder.neverEnabled.getIntValue().intValue() == 1;
    }

    public static boolean isRetryEnabled() {
        return SdkConfigHolder.retry.getBooleanValue();
    }

    @Deprecated
    public static int getLegacyValue() {
        return SdkConfigHolder.legacyValue.getIntValue();
    }

    public static boolean isFeedLoadEnabled() {
        return SdkConfigHolder.feedLoad.isEnabledValue();
    }

    public static boolean isVideoPlayerEnabled() {
        return SdkConfigHolder.videoPlayer.getBooleanValue();
    }

    public static int getRetryLimit() {
        return SdkConfigHolder.retryLimit.getIntValue();
    }

    public static boolean isInterstitialMode() {
        // interstitialMode acts as two flags in one value. This method is true for 2 or 3, and
        // isModeOne is true for 1 or 3. So 3 turns both on, 0 turns both off, and 2 turns on only
        // this one.
        int someVal = SdkConfigHolder.interstitialMode.getIntValue();
        return someVal == 2 || someVal == 3;
    }

    public static boolean isNativeTemplateEnabled() {
        return SdkConfigHolder.nativeTemplate.isEnabledValue();
    }

    public static boolean isSplashEnabled() {
        return SdkConfigHolder.splash.getIntValue().intValue() == 1;
    }

    public static int getSplashTimeout() {
        return SdkConfigHolder.splashTimeout.getIntValue();
    }

    public static int getFeedRefreshCount() {
        return SdkConfigHolder.feedRefreshCount.getIntValue();
    }

    public static boolean hasFeedCache() {
        // Any positive count means there is a feed cache. Zero or a negative value gives false.
        return SdkConfigHolder.feedCache.getIntValue().intValue() > 0;
    }

    public static boolean isFeedStyleTwo() {
        // Reads the same item as getFeedRefreshCount and is true only when that count is exactly
        // 2. For example, 3 gives false.
        return SdkConfigHolder.feedRefreshCount.getIntValue().intValue() == 2;
    }

    public static int getRewardTimeout() {
        return SdkConfigHolder.rewardTimeout.getIntValue();
    }

    public static boolean isFeedOptionEnabled() {
        return SdkConfigHolder.feedOption.getIntValue().intValue() == 1;
    }

    public static int getFeedOptionValue() {
        return SdkConfigHolder.feedOptionValue.getIntValue();
    }

    @NonNull
    public static SdkConfigData getConfig() {
        // Fast path: once the data is set, it is returned without locking.
        if (configData != null) {
            return configData;
        }

        // On the main thread, the data is loaded and stored without taking mLock. On any other
        // thread, the null check is repeated inside the lock, so threads that wait their turn
        // reuse the first load instead of loading again.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            Logger2.debug(StringDecoder.decode(new byte[]{}, 36), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 114));
            configData = loadConfig();
        } else {
            synchronized (mLock) {
                if (configData == null) {
                    // Returns the fresh object directly. loadConfig has already stored it in
                    // configData, so later calls take the fast path.
                    return loadConfig();
                }
            }
        }
        return configData;
    }

    private static SdkConfigData loadConfig() {
        // The field is assigned before parsing. Even when the text is empty or parsing throws,
        // configData ends up as a non-null default object, which keeps getConfig's @NonNull
        // promise. Because of this order, a fast-path reader on another thread can receive the
        // object while parseJson is still filling it.
        configData = new SdkConfigData();
        String json = TimeUtils.readConfigText(ServiceProvider.getContext());
        if (!TextUtils.isEmpty(json)) {
            try {
                JSONObject jsonObject = new JSONObject(json);
                // Any exception from the JSON constructor or from parseJson is logged and
                // swallowed. The object keeps whatever fields were set before the failure.
                configData.parseJson(jsonObject);
            } catch (Exception e) {
                Logger2.printStackTrace(e);
            }
        } else {
            // With null or empty text, nothing is parsed and only a debug line is logged. The
            // defaults of a new SdkConfigData stay in place.
            Logger2.debug(StringDecoder.decode(new byte[]{}, 150), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 232));
        }
        return configData;
    }

    public static boolean isAutoPlayEnabled() {
        return SdkConfigHolder.autoPlay.getIntValue().intValue() == 1;
    }

    public static boolean isPlayerPrewarmEnabled() {
        return SdkConfigHolder.playerPrewarm.getIntValue().intValue() == 1;
    }

    public static boolean isImageCacheEnabled() {
        return SdkConfigHolder.imageCache.getBooleanValue();
    }

    public static boolean isExternalOptEnabled() {
        return SdkConfigHolder.externalOpt.getIntValue().intValue() == 1;
    }

    public static int getCacheMaxSize() {
        return SdkConfigHolder.cacheMaxSize.getIntValue();
    }

    public static int getRetryDelay() {
        return SdkConfigHolder.retryDelay.getIntValue();
    }

    public static int getRetryCount() {
        return SdkConfigHolder.retryCount.getIntValue();
    }

    public static boolean isNetworkStrictEnabled() {
        return SdkConfigHolder.networkStrict.getIntValue().intValue() == 1;
    }

    public static boolean isDataReportEnabled() {
        return SdkConfigHolder.dataReport.getBooleanValue();
    }

    public static float getFloatRatio() {
        float ratio = SdkConfigHolder.floatRatio.getFloatValue();
        // The negated comparisons also reject NaN, because every comparison with NaN is false. For
        // example, 0.5 and 1.0 are kept, while 0, -0.2, 1.5 and NaN all become 0.3.
        if (!(ratio > 0) || !(ratio <= 1.0f)) {
            ratio = 0.3f;
        }
        return ratio;
    }

    public static float getFloatValue3() {
        return SdkConfigHolder.floatValue3.getFloatValue();
    }

    public static float getFloatValue2() {
        return SdkConfigHolder.floatValue2.getFloatValue();
    }

    public static boolean isSdkLogEnabled() {
        return SdkConfigHolder.sdkLog.getBooleanValue();
    }

    public static boolean isFullLink() {
        return SdkConfigHolder.fullLink.getBooleanValue();
    }

    public static boolean hasCustomHost() {
        return SdkConfigHolder.customHost.getIntValue().intValue() > 0;
    }

    public static boolean isSplashStyleOne() {
        return SdkConfigHolder.splashStyle.getIntValue().intValue() == 1;
    }

    public static long getMaxCacheAgeMs() {
        return SdkConfigHolder.maxCacheAgeMs.getLongValue();
    }

    public static boolean isSecureEnabled() {
        return SdkConfigHolder.secure.isEnabledValue();
    }

    public static IdcCondition getIdcCondition() {
        return SdkConfigHolder.idcCondition.getValue();
    }

    public static int getIdcRetry() {
        return SdkConfigHolder.idcRetry.getIntValue();
    }

    public static long getTimeoutMs() {
        return SdkConfigHolder.timeoutMs.getLongValue();
    }

    public static int getBatchSize() {
        return SdkConfigHolder.batchSize.getIntValue();
    }

    public static boolean hasFeedPreload() {
        return SdkConfigHolder.feedPreloadCount.getIntValue().intValue() > 0;
    }

    public static boolean isFeedWindowEnabled() {
        return SdkConfigHolder.feedWindow.getIntValue().intValue() == 1;
    }

    public static int getFeedPreloadCount() {
        return SdkConfigHolder.feedPreloadCount.getIntValue();
    }

    @ForInvoker(methodId = "initConfigList")
    private static void initAdModules() {
        AdBaseConfig.init();
        FeedConfig.init();
        FullScreenConfig.init();
        InterstitialConfig.init();
        RewardConfig.init();
        SplashConfig.init();
    }

    public static List<String> getTemplateList() {
        return SdkConfigHolder.templateList.getListValue();
    }

    @NonNull
    public static List<String> getPreloadList() {
        return SdkConfigHolder.preloadList.getListValue();
    }

    public static int getCrashLimit() {
        return SdkConfigHolder.crashLimit.getIntValue();
    }

    public static int getCrashCount() {
        return SdkConfigHolder.crashCount.getIntValue();
    }

    public static String getUrlA() {
        return SdkConfigHolder.urlA.getValue();
    }

    public static String getUrlB() {
        return SdkConfigHolder.urlB.getValue();
    }

    public static boolean isSplashEnabledTwo() {
        return SdkConfigHolder.splashTwo.getIntValue().intValue() == 1;
    }

    public static int getSomeCount() {
        return SdkConfigHolder.someCount.getIntValue();
    }

    public static boolean isDebugEnabled() {
        return SdkConfigHolder.debug.getIntValue().intValue() == 1;
    }

    public static int getSomeCount2() {
        return SdkConfigHolder.someCount2.getIntValue();
    }

    public static int getFeedLimit() {
        return SdkConfigHolder.feedLimit.getIntValue();
    }

    public static int getFeedLimit2() {
        return SdkConfigHolder.feedLimit2.getIntValue();
    }

    public static int getFeedLimit3() {
        return SdkConfigHolder.feedLimit3.getIntValue();
    }

    public static long getCacheDurationMs() {
        // Converts minutes to milliseconds. The long literal makes the multiplication long, so
        // large minute counts do not overflow int. For example, 30 gives 1,800,000.
        return SdkConfigHolder.cacheDurationMinutes.getIntValue() * 60_000L;
    }

    public static boolean isSomeOn() {
        return SdkConfigHolder.someOn.getIntValue().intValue() == 1;
    }

    public static boolean isSomeOn2() {
        return SdkConfigHolder.someOn2.getIntValue().intValue() == 1;
    }

    public static int getSomeValue() {
        return SdkConfigHolder.someValue.getIntValue();
    }

    public static boolean isStrictMode() {
        return SdkConfigHolder.strictMode.getBooleanValue();
    }

    public static boolean isLogEnabled() {
        // Does not read any config item. The result comes from DeviceFilter.
        return DeviceFilter.isAllowed();
    }

    public static boolean isFilterByDeviceA() {
        // Unlike the direct holder reads, this goes through getBooleanConfig. Before
        // initialization it therefore triggers a per-item load and the scheduled full load, and it
        // falls back to the item's default when the value is null.
        return getBooleanConfig(SdkConfigHolder.filterByDeviceA);
    }

    public static boolean isNotFilterB() {
        // Inverts the item, so a true filterB value makes this return false.
        return !SdkConfigHolder.filterB.getBooleanValue();
    }

    public static boolean isFilterByDeviceB() {
        return getBooleanConfig(SdkConfigHolder.filterByDeviceB);
    }

    public static boolean isFullScaleRatio() {
        // Exact float equality. A stored 0.999 or 1.0001 gives false.
        return SdkConfigHolder.scaleRatio.getFloatValue() == 1.0f;
    }

    public static boolean isFlagC() {
        return SdkConfigHolder.flagC.isEnabledValue();
    }

    public static boolean isFlagD() {
        return SdkConfigHolder.flagD.isEnabledValue();
    }

    public static String getUrlC() {
        return SdkConfigHolder.urlC.getValue();
    }

    public static String getLogUrl() {
        return SdkConfigHolder.logUrl.getValue();
    }

    public static String getReportUrl() {
        return SdkConfigHolder.reportUrl.getValue();
    }

    public static boolean isCacheEnabled() {
        return SdkConfigHolder.cache.getBooleanValue();
    }

    public static boolean isClickEnabled() {
        return SdkConfigHolder.click.getBooleanValue();
    }

    public static int getSomeInt() {
        return SdkConfigHolder.someInt.getIntValue();
    }

    public static int getSomeInt2() {
        return SdkConfigHolder.someInt2.getIntValue();
    }

    public static boolean isLogStrict() {
        return SdkConfigHolder.logStrict.getBooleanValue();
    }

    public static int getSomeInt3() {
        return SdkConfigHolder.someInt3.getIntValue();
    }

    public static boolean isFlagE() {
        return SdkConfigHolder.flagE.isEnabledValue();
    }

    public static boolean isFlagF() {
        return SdkConfigHolder.flagF.isEnabledValue();
    }

    public static boolean isFlagG() {
        return SdkConfigHolder.flagG.getBooleanValue();
    }

    public static int getSomeInt4() {
        return SdkConfigHolder.someInt4.getIntValue();
    }

    public static int getSomeInt5() {
        return SdkConfigHolder.someInt5.getIntValue();
    }

    public static long getLongA() {
        return SdkConfigHolder.longA.getLongValue();
    }

    public static long getLongB() {
        return SdkConfigHolder.longB.getLongValue();
    }

    public static boolean isFlagH() {
        return SdkConfigHolder.flagH.getBooleanValue();
    }

    public static Long getLongC() {
        return SdkConfigHolder.longC.getLongValue();
    }

    public static boolean isModeOne() {
        int someVal = SdkConfigHolder.interstitialMode.getIntValue();
        return someVal == 1 || someVal == 3;
    }

    public static long getLongD() {
        return SdkConfigHolder.longD.getLongValue();
    }

    public static String getUserAgentSuffix() {
        return SdkConfigHolder.userAgentSuffix.getValue();
    }

    /**
     * Goes through getItemValue, so it gets the same lazy per-item load. The result is null only
     * if both the item's value and its default are null.
     */
    public static JSONObject getJson(JsonConfigItem conf) {
        JSONObject json = getItemValue(conf);
        return json != null ? json : conf.getDefaultValue();
    }

    public static boolean isReservedSwitchOn() {
        // Constant false; no config item is read.
        return false;
    }

    /**
     * 这个不一定在主线程调用
     */
    @WorkerThread
    public static synchronized void initialize(Context context) {
        // The method is static synchronized, so concurrent callers, including tasks queued by
        // getItemValue, run one after another. Once loaded is true, each call returns here at
        // once. If any step below throws, the flag stays false and the next call repeats every
        // step.
        if (loaded.get()) {
            return;
        }

        Logger2.debug(StringDecoder.decode(new byte[]{}, 220), StringDecoder.decode(new byte[]{}, 151));
        // Order matters: the holder's items are set up first, then the module configs, then
        // ConfigRegistry loads values for all of them. The config data is read after that, and the
        // loaded flag is set last.
        SdkConfigHolder.init();
        initAdModules();
        ConfigRegistry.loadAll(context);
        // Makes sure configData is non-null before the loaded flag is published.
        getConfig();
        loaded.set(true);
    }

    public static boolean isLoaded() {
        return loaded.get();
    }

    public static boolean hasFlag(long item) {
        // Bitmask test against the flags item. With flags 0b0110, item 0b0100 gives true, item
        // 0b1000 gives false, and item 0 always gives false.
        return (item & SdkConfigHolder.flags.getLongValue()) != 0;
    }

    public static <T> T getItemValue(@NonNull ConfigItem<T> item) {
        // Before initialization, this item is loaded right away from the current context so the
        // caller gets a real value now, and then a full initialize is queued on the thread pool.
        // Each call made before the flag flips queues another task, but initialize's early return
        // makes the extra tasks do nothing.
        if (!isLoaded()) {
            final Context context = ServiceProvider.getContext();
            ConfigRegistry.loadItem(context, item);
            ThreadPool.execute(new AsyncTask2() {
                @Override
                public final void doTask() {
                    initialize(context);
                }
            });
        }
        final T value = item.getValue();
        // A null value falls back to the item's default, which may itself be null.
        return value != null ? value : item.getDefaultValue();
    }

    public static int getIndexByName(String name) {
        return SdkConfigHolder.nameIndex.getIndex(name);
    }

    public static int getIntByName(String name) {
        // Returns 0 when the holder has no value for the name.
        Integer value = SdkConfigHolder.namedInts.getValue(name);
        return value != null ? value : 0;
    }

    public static void setConfig(@NonNull SdkConfigData config) {
        // Takes the lock so the swap does not interleave with a background-thread load in
        // getConfig. The main-thread load in getConfig does not lock, so it can still overwrite
        // the swapped-in data.
        synchronized (mLock) {
            SdkConfigManager.configData = config;
        }
    }

    public static boolean isPluginDisabled() {
        return SdkConfigHolder.pluginDisabled.getBooleanValue();
    }

    public static String getLogObiwanData() {
        return SdkConfigHolder.logObiwanData.getValue();
    }

    public static int getTKErrorDetailCount() {
        return SdkConfigHolder.tkErrorDetailCount.getIntValue();
    }

    @NonNull
    public static List<String> getTKPreloadMemCacheTemplates() {
        return SdkConfigHolder.tkPreloadMemCacheTemplates.getListValue();
    }

    public static String getUserAgent() {
        return SdkConfigHolder.userAgent.getValue();
    }

    /**
     * Shares getItemValue's lazy loading. An unset value falls back to the item's default, and the
     * same applies to the long, double, boolean and string variants below.
     */
    public static int getIntConfig(IntConfigItem conf) {
        Integer value = getItemValue(conf);
        return value == null ? conf.getDefaultValue() : value;
    }

    public static long getLongConfig(LongConfigItem conf) {
        Long value = getItemValue(conf);
        return value == null ? conf.getDefaultValue() : value;
    }

    /**
     * True only for values above zero, whether they come from the stored value or from the
     * default. Zero and negative values give false.
     */
    public static boolean isIntConfigPositive(IntConfigItem item) {
        Integer value = getItemValue(item);
        if (value != null) {
            return value > 0;
        }
        return item.getDefaultValue() > 0;
    }

    public static double getDoubleConfig(DoubleConfigItem conf) {
        Double value = getItemValue(conf);
        return value == null ? conf.getDefaultValue() : value;
    }

    public static boolean getBooleanConfig(BooleanConfigItem conf) {
        Boolean value = getItemValue(conf);
        return value == null ? conf.getDefaultValue() : value;
    }

    public static String getStringConfig(StringConfigItem conf) {
        String value = getItemValue(conf);
        return value != null ? value : conf.getDefaultValue();
    }

    public static int getShowIntervalHours() {
        return SdkConfigHolder.showIntervalHours.getIntValue();
    }

    public static int getMaxShowCount() {
        return SdkConfigHolder.maxShowCount.getIntValue();
    }

    public static int getVideoCacheMode() {
        return SdkConfigHolder.videoCacheMode.getIntValue();
    }

    public static int getNsType() {
        return SdkConfigHolder.nsType.getIntValue();
    }

    public static int getInstallCountdown() {
        return SdkConfigHolder.installCountdown.getIntValue();
    }

    public static boolean isFeatureEnabled() {
        return SdkConfigHolder.featureEnabled.getBooleanValue();
    }

    public static long getAdAggregateSDKPullTime() {
        return SdkConfigHolder.adAggregateSDKPullTime.getLongValue();
    }

    public static boolean isVisibilityCheckDisabled() {
        return SdkConfigHolder.visibilityCheckDisabled.getBooleanValue();
    }

    public static float getVisibleAreaRatio() {
        return SdkConfigHolder.visibleAreaRatio.getFloatValue();
    }

    public static int getRewardCountdownSeconds() {
        return SdkConfigHolder.rewardCountdownSeconds.getIntValue();
    }

    public static boolean alwaysUseDeviceId() {
        return SdkConfigHolder.alwaysUseDeviceId.getBooleanValue();
    }

    public static int getApkCacheEdge() {
        return SdkConfigHolder.apkCacheEdge.getIntValue();
    }

    public static boolean isH5PreloadEnabled() {
        return SdkConfigHolder.h5PreloadEnabled.getBooleanValue();
    }
}
