package com.bytedance.sdk.openadsdk.core.settings2;

import runtime.support.params.builder.ParamsBuilder;
import runtime.support.strings.codec.text.StringDecryptor;
import com.text.codec.util.StringDecoder;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.bytedance.sdk.component.settings.store.DiskCache;
import com.bytedance.sdk.openadsdk.api.plugin.PluginDirs;
import com.bytedance.sdk.openadsdk.base.flags.FlagDefaults;
import com.bytedance.sdk.openadsdk.bridge.ResultReader;
import com.bytedance.sdk.openadsdk.core.AdSdkManager;
import com.bytedance.sdk.openadsdk.core.DeviceInfo;
import com.bytedance.sdk.openadsdk.core.SdkContext;
import com.bytedance.sdk.openadsdk.core.convert.ValueConverter;
import com.bytedance.sdk.openadsdk.core.device2.ParamMap;
import com.bytedance.sdk.openadsdk.core.device2.SdkRequestFactory;
import com.bytedance.sdk.openadsdk.core.dislike.DislikeSettings;
import com.bytedance.sdk.openadsdk.core.dynamic.DynamicConfig;
import com.bytedance.sdk.openadsdk.core.env.EnvChecker;
import com.bytedance.sdk.openadsdk.core.live.LiveManager;
import com.bytedance.sdk.openadsdk.core.cache3.SettingsManager;
import com.bytedance.sdk.openadsdk.core.settings.ExtraJsonHolder;
import com.bytedance.sdk.openadsdk.core.settings.LiveSettings;
import com.bytedance.sdk.openadsdk.core.tracker.AppTracker;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentSkipListSet;
import org.json.JSONObject;

public class AdSettings implements ConfigStore {

	private LiveSettings liveSettings;
	private boolean flagEnabled;
	private volatile DiskCache configCache;
	private long cacheTimestamp;
	private int jumpErrorCount;
	private SharedPreferences prefs2;
	public volatile DiskCache remoteStore;
	private boolean personalized;
	private ExtraJsonHolder appTypeConfig;
	private int maxRetry = Integer.MAX_VALUE;
	private int upperLimit = Integer.MAX_VALUE;
	private int cacheLimit = Integer.MAX_VALUE;
	private String channel = null;
	private int adCount = Integer.MAX_VALUE;
	private int lowerBound = Integer.MIN_VALUE;
	private int firstRequestInterval = Integer.MIN_VALUE;
	private int concurrency = Integer.MIN_VALUE;
	private String adType = null;
	public int adSwitch = 0;
	private int batchSize = Integer.MAX_VALUE;
	private DynamicConfig dynamicConfig = null;
	private DislikeSettings dislikeConfig = null;
	private int countdownSec = Integer.MAX_VALUE;
	private long startTime = 0L;
	private Set<String> clickedUrls = new ConcurrentSkipListSet<>();
	private Set<String> blockedIds = new ConcurrentSkipListSet<>();
	private int defaultLimit = Integer.MAX_VALUE;
	private int frequencyLimit = Integer.MAX_VALUE;
	private int clickEnabled = Integer.MAX_VALUE;
	private int cacheEnabled = Integer.MAX_VALUE;
	private int dbCount = 0;
	private long defaultTimestamp = 0L;
	private int requestCount = 0;
	private long lastSync = 0L;
	private int percentage = 3;
	private final int defaultTimeout = FlagDefaults.unset();
	private int defaultLayout = defaultTimeout;
	private int displayLimit = Integer.MAX_VALUE;
	private String fallbackUrl = null;
	private int pageSize = Integer.MAX_VALUE;
	private float rating = 0.0F;
	private String userAgent = null;
	private int displayMode = 3;
	private float loadFactor = Integer.MAX_VALUE;
	private JSONObject cachedJson = null;
	private int configLimit = Integer.MAX_VALUE;
	private int retryLimit = 2;
	private int errorCode = Integer.MAX_VALUE;
	private boolean liveEnabled = true;
	private boolean inited = false;
	private JSONObject extraJson = null;
	private int sdkStatus = 0;
	private int impressionCount = 0;
	private String deviceToken = StringDecoder.decryptString(new byte[]{}, 234);
	private long cacheDuration = Integer.MAX_VALUE;
	private int autoDownload = Integer.MAX_VALUE;
	private int outputLimit = Integer.MAX_VALUE;
	private int cornerRadius = Integer.MAX_VALUE;
	private int adCategory = Integer.MAX_VALUE;
	private volatile int batchEnabled = Integer.MAX_VALUE;
	private volatile SharedPreferences cachePrefs = null;
	private Object cachePrefsLock = new Object();
	private boolean loaded = false;
	private boolean dirty = false;
	private int autoPlay = Integer.MAX_VALUE;

	private SharedPreferences getPrefs() {
		if (prefs2 == null) {
			prefs2 = PluginDirs.getSharedPreferences(
					SdkContext.getContext(), getPrefsName(), 0);
		}
		return prefs2;
	}

	private DiskCache getRemoteSettings() {
		if (remoteStore == null) {
			remoteStore = SdkRequestFactory.buildRequest(getConfigName());
		}
		return remoteStore;
	}

	public static String getPrefsName() {
		return StringDecryptor.decodeAndDecrypt(new byte[]{}, 120);
	}

	public static String getConfigName() {
		if (EnvChecker.isAlternateEnv()) {
			return StringDecoder.decryptString(new byte[]{}, 147);
		}
		return StringDecryptor.decodeAndDecrypt(new byte[]{}, 138);
	}

	private String withKeyPrefix(String suffix) {
		return StringDecoder.decryptString(new byte[]{}, 118)
				.concat(String.valueOf(suffix));
	}

	public static void applyGlobalSettings() {
		AdSettings settings = SdkContext.getSettings();
		if (settings != null) {
			boolean sdkInitialized = settings.isSdkInitialized();
			// push the flag to the bridge only when it differs from what the bridge holds
			if (ResultReader.read(AdSdkManager.getInstance().getBridge()).booleanValue(1) != sdkInitialized) {
				AdSdkManager.getInstance().getBridge()
						.apply(ParamsBuilder.create(10, Void.class)
						.add(0,
						new ParamMap()
						.put(StringDecoder.decryptString(new byte[]{}, 216),
						ValueConverter.fromBoolean(sdkInitialized))).build());
			}
			if (settings.liveEnabled && settings.liveSettings != null) {
				LiveManager.getInstance().init();
			}
			DeviceInfo.refresh();
			AppTracker.getInstance().init(SdkContext.getContext());
		}
	}

	public static String getCachePrefsName() {
		if (EnvChecker.isAlternateEnv()) {
			return StringDecoder.decryptString(new byte[]{}, 31);
		}
		return StringDecoder.decryptString(new byte[]{}, 59);
	}

	public DynamicConfig getDynamicConfig() {
		return dynamicConfig;
	}

	public boolean isSubscribeEnabled() {
		if (outputLimit == Integer.MAX_VALUE) {
			outputLimit = getSettingsStore()
					.getInt(StringDecryptor.decodeAndDecrypt(new byte[]{}, 50),0);
		}
		return outputLimit==1;
	}

	public String getDeviceId() {
		if (TextUtils.equals(channel, StringDecryptor.decodeAndDecrypt(new byte[]{}, 107))) {
			channel = getSettingsStore().getString(StringDecoder.decryptString(new byte[]{}, 95),
					StringDecryptor.decodeAndDecrypt(new byte[]{}, 143));
		}
		return channel;
	}

	public Set<String> getBlockedIds() {
		if(blockedIds.size()==0){
			return null;
		}
		return blockedIds;
	}

	public JSONObject getExtraConfig() {
		if (cachedJson == null) {
			String value = getSettingsStore()
					.getString(StringDecryptor.decodeAndDecrypt(new byte[]{}, 242),"");
			try {
				cachedJson = new JSONObject(value);
			} catch (Exception ignored) {
			}

		}
		return cachedJson;
	}

	public int getShowCount() {
		if(impressionCount==0){
			impressionCount = getPrefs().getInt(StringDecryptor.decodeAndDecrypt(new byte[]{}, 77),0);
		}
		return impressionCount;
	}

	public boolean isSwitchOn() {
		return jumpErrorCount == 1;
	}

	public boolean isCacheEnabled(){
		if (cacheEnabled==Integer.MAX_VALUE){
			cacheEnabled= getSettingsStore().getInt(StringDecoder.decryptString(new byte[]{}, 208),1);
		}
		return cacheEnabled !=0;
	}

	public boolean isAdSwitchOn() {
		if (adSwitch==0){
			adSwitch= getSettingsStore().getInt(StringDecryptor.decodeAndDecrypt(new byte[]{}, 172),0);
		}
		return adSwitch ==1;
	}

	public int getMaxRetry() {
		if(maxRetry==Integer.MAX_VALUE){
			maxRetry = getSettingsStore().getInt(StringDecryptor.decodeAndDecrypt(new byte[]{}, 55),2);
		}
		return maxRetry;
	}

	// entries older than two days are treated as stale
	public List<String> getPreloadedIds() {
		if(startTime+24*3600*1000*2<System.currentTimeMillis()){
			return null;
		}
		List<String> list = new ArrayList<>();
		for (String temp : clickedUrls) {
			list.add(temp);
		}
		return list;
	}

	public boolean isClickEnabled(){
		if(clickEnabled==Integer.MAX_VALUE){
			clickEnabled= getSettingsStore().getInt(StringDecoder.decryptString(new byte[]{}, 37),0);
		}
		return clickEnabled==1;
	}

	public int getPageSize() {
		if(pageSize==Integer.MAX_VALUE){
			pageSize = getSettingsStore().getInt(StringDecoder.decryptString(new byte[]{}, 80),500);

		}

		return pageSize;
	}

	public boolean isPersonalized() {
		return personalized;
	}

	public boolean isAutoPlay(){
		if (autoPlay ==Integer.MAX_VALUE){
			autoPlay= getSettingsStore().getInt(StringDecoder.decryptString(new byte[]{}, 251),0);
		}
		return autoPlay ==1;
	}

	public boolean isBatchEnabled() {
		if (batchEnabled==Integer.MAX_VALUE){
			batchEnabled= getSettingsStore().getInt(StringDecryptor.decodeAndDecrypt(new byte[]{}, 23),1);
		}
		return batchEnabled ==1;
	}

	public boolean isInited() {
		return inited;
	}

	public int getRequestLimit() {
		if (firstRequestInterval ==Integer.MIN_VALUE){
			firstRequestInterval= getSettingsStore().getInt(StringDecryptor.decodeAndDecrypt(new byte[]{}, 245),-1);
		}
		return firstRequestInterval;
	}

	public boolean isScreenScaled() {
		if(loadFactor ==Integer.MAX_VALUE){
			loadFactor= getSettingsStore().getFloat(StringDecryptor.decodeAndDecrypt(new byte[]{}, 80),1.0F);
		}
		return (int) loadFactor == 1.0F;
	}

	public int getAdCount() {
		if(adCount ==Integer.MAX_VALUE){
			adCount= getSettingsStore().getInt(StringDecoder.decryptString(new byte[]{}, 43),0);
		}
		return adCount;
	}

	public String getLastToken() {
		if(TextUtils.isEmpty(lastToken)){
			lastToken = getPrefs().getString(StringDecryptor.decodeAndDecrypt(new byte[]{}, 232),"");
		}
		return lastToken;
	}

	public boolean getState() {
		if(defaultLayout==defaultTimeout){
			defaultLayout = getSettingsStore().getInt(StringDecoder.decryptString(new byte[]{}, 173),defaultTimeout);
		}
		return defaultLayout ==1;
	}

	// double-checked lazy creation of the cache preferences
	public void initCachePrefs() {
		if (cachePrefs == null) {
			synchronized (cachePrefsLock) {
				if (cachePrefs == null) {
					cachePrefs = PluginDirs.getSharedPreferences(SdkContext.getContext(), getCachePrefsName(), 0);
				}
				return;
			}
		}
	}

	public DiskCache getConfigCache() {
		if (configCache==null){
			configCache = SdkRequestFactory.buildRequest(getPlatformTag());
		}
		if (SdkRequestFactory.getApiVersion()!=1){
			return null;
		}
		return configCache;
	}

	public JSONObject getExtraJson() {
		return extraJson;
	}

	public boolean isFeatureEnabled() {
		if (cornerRadius ==Integer.MAX_VALUE){
			cornerRadius= getSettingsStore().getInt(StringDecoder.decryptString(new byte[]{}, 70),0);
		}
		return cornerRadius ==1;
	}

	public String getDeviceToken() {
		if(TextUtils.isEmpty(deviceToken)){
			deviceToken= getPrefs().getString(StringDecoder.decryptString(new byte[]{}, 215),"");
		}
		return deviceToken;
	}

	public int getPercentage() {
		if (percentage==3){
			percentage= getSettingsStore().getInt(StringDecoder.decryptString(new byte[]{}, 211),5);
		}
		return percentage >0&& percentage <=100?percentage:5;
	}

	public long getLastSync() {
		if(lastSync==defaultTimestamp){
			lastSync= getSettingsStore().getLong(StringDecoder.decryptString(new byte[]{}, 83),defaultTimestamp);
		}
		return lastSync;
	}

	public String getUuid() {
		if(TextUtils.isEmpty(fallbackUrl)){
			fallbackUrl= SettingsManager.getInstance().getConfigId();
		}
		return fallbackUrl;
	}

	public ExtraJsonHolder getConfigModel() {
		if (appTypeConfig == null) {
			String config = getSettingsStore()
					.getString(StringDecryptor.decodeAndDecrypt(new byte[]{}, 109),"");
			appTypeConfig = ExtraJsonHolder.fromString(config);
		}
		return appTypeConfig;
	}

	public DislikeSettings getDislikeConfig() {
		return dislikeConfig;
	}

	public int getSdkStatus() {
		return sdkStatus;
	}
}
