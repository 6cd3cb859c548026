/*
 * Loads reward video ads along two paths: preload, which caches and announces an ad, and a request
 * path, which turns a server response into a load callback. Both paths take the first ad of the
 * response and check it against the cached entry through refreshCachedAd. They report -3 when the
 * response has no ads and -4 when the first ad is rejected, then fold every later ad into the
 * first as JSON. In the request path, createCallback wraps the ad in a RewardAdEntry, and its
 * onAdLoaded calls dispatchAdReady to prepare templates and then cache the video, which ends in
 * onVideoCached. The handler field is shared by all paths and is null-checked before each use.
 */
package com.bytedance.sdk.openadsdk.core.loader;

import app.codec.Base64DecoderKt;

import android.os.Bundle;
import android.text.TextUtils;

import com.guard.strings.codec.StringDecoder;
import com.bykv.vk.openvk.component.video.api.callback.VideoPreloadListener;
import com.bykv.vk.openvk.component.video.api.model.VideoCacheModel;
import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.openadsdk.api.model.slot.AdModel;
import com.bytedance.sdk.openadsdk.core.AdInfoParser;
import com.bytedance.sdk.openadsdk.core.AdRequestManager;
import com.bytedance.sdk.openadsdk.core.AdSdkManager;
import com.bytedance.sdk.openadsdk.core.ErrorMessages;
import com.bytedance.sdk.openadsdk.core.SdkContext;
import com.bytedance.sdk.openadsdk.core.component.reward.RewardAdEntry;
import com.bytedance.sdk.openadsdk.core.component.reward.cache.RewardCacheUtils;
import com.bytedance.sdk.openadsdk.core.component.reward.cache.RewardCacheManager;
import com.bytedance.sdk.openadsdk.core.exposure.AdExposureRecord;
import com.bytedance.sdk.openadsdk.core.loader.AdValidator;
import com.bytedance.sdk.openadsdk.core.cache.sql.AdCacheManager;
import com.bytedance.sdk.openadsdk.core.loader.callback.AdLoadCallback;
import com.bytedance.sdk.openadsdk.core.loader.callback.AdLoadHandler;
import com.bytedance.sdk.openadsdk.core.loader.callback.AdLoadListener;
import com.bytedance.sdk.openadsdk.core.logging.LoadTypeUtils;
import com.bytedance.sdk.openadsdk.core.nativeexpress.NativeExpressOptions;
import com.bytedance.sdk.openadsdk.core.report.EventReporter;
import com.bytedance.sdk.openadsdk.core.report.event.AdEventBuilder;
import com.bytedance.sdk.openadsdk.core.settings.AdCacheState;
import com.bytedance.sdk.openadsdk.core.settings.AdConfig;
import com.bytedance.sdk.openadsdk.core.settings.AdEventParams;
import com.bytedance.sdk.openadsdk.core.settings.AdInfo4;
import com.bytedance.sdk.openadsdk.core.settings.AdItem;
import com.bytedance.sdk.openadsdk.core.settings.AdResponse;
import com.bytedance.sdk.openadsdk.core.settings.AdSettings;
import com.bytedance.sdk.openadsdk.core.settings.AdSwitchConfig;
import com.bytedance.sdk.openadsdk.core.settings.ConfigInfo;
import com.bytedance.sdk.openadsdk.core.settings.DownloadConfig;
import com.bytedance.sdk.openadsdk.core.settings.ReportData;
import com.bytedance.sdk.openadsdk.core.settings.TemplateInfo;
import com.bytedance.sdk.openadsdk.core.settings.UgenoTemplateInfo;
import com.bytedance.sdk.openadsdk.core.settings.VideoInfo;
import com.bytedance.sdk.openadsdk.core.settings.VideoPreloadConfig;
import com.bytedance.sdk.openadsdk.core.track.EventTracker;
import com.bytedance.sdk.openadsdk.core.ugeno.UgenoConfigManager;
import com.bytedance.sdk.openadsdk.core.ugeno.model.TemplateData;
import com.bytedance.sdk.openadsdk.core.device2.AdUtils;
import com.bytedance.sdk.openadsdk.core.device2.DeepLinkUtils;
import com.bytedance.sdk.openadsdk.core.video.live.LiveMetricsReporter;
import com.bytedance.sdk.openadsdk.core.video.playback.VideoAdLoader;
import com.bytedance.sdk.openadsdk.event.listener.ReportListener;
import com.bytedance.sdk.openadsdk.playback.AdTypeChecker;
import com.bytedance.sdk.openadsdk.trace.AdRequestFactory;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 激励视频广告加载器。
 * 处理预加载和请求加载两条链路。
 */
public class RewardAdLoader implements AdLoader {

	/**
	 * Receives dispatcher events (preloaded, mode ready, ad loaded); may be null, and every use
	 * checks for that.
	 */
	public AdLoadHandler handler;

	public RewardAdLoader(AdLoadHandler handler) {
		this.handler = handler;
	}

	/**
	 * Always returns true, so each "isEnabled() ? 7 : 8" choice in this class resolves to 7 and
	 * the template loops in prepareAdAssets always run.
	 */
	public boolean isEnabled() {
		return true;
	}

	/**
	 * 刷新缓存中的广告数据
	 *
	 * @param slotId     广告位ID
	 * @param newAdData  新广告数据
	 * @return true表示缓存已过期或视频刷新失败，本次响应不再处理；false表示继续处理
	 */
	private boolean refreshCachedAd(String slotId, AdInfo4 newAdData) {
		// 校验广告位是否开启
		if (!SdkContext.getSlotSettings().isSlotEnabled(slotId)) {
			// A disabled slot or a null ad returns false, which means the caller goes on
			// processing the response as usual.
			return false;
		}
		// 校验服务端返回数据是否为null
		if (newAdData == null) {
			return false;
		}
		// 广告位类型
		int cacheType = isEnabled() ? 7 : 8;
		// 获取缓存的广告数据
		AdInfo4 cachedAd = RewardCacheManager.getInstance().getCacheEntry(isEnabled(), slotId);
		if (cachedAd == null
		) {
			return false;
		}
		// Expiry is the sum of the entry's ad time and start time; for example 1000 + 5000 = 6000
		// ms, which is below the current time, so the entry is removed from cache store 7 and the
		// response is dropped.
		long expiredAt = cachedAd.getAdTime() + cachedAd.getStartTime();
		// 缓存是否过期
		if (expiredAt < System.currentTimeMillis()) {
			AdCacheManager.getInstance(cacheType).remove(slotId);
			return true;
		}
		// 视频地址变化时刷新缓存，刷新失败则不再处理
		String newVideoUrl = newAdData.getVideoUrl();
		// Only a changed video URL triggers a refresh; any refresh status other than 200 stops
		// processing, while an equal URL skips the refresh call.
		if (!TextUtils.equals(cachedAd.getVideoUrl(), newVideoUrl)
				&& AdInfoParser.refreshAd(newAdData, !isEnabled() ? 8 : 7) != 200) {
			return true;
		}
		// 合并新的扩展数据
		String adIdJson = newAdData.getDislikeTag();
		// Each key of the new ad's JSON overwrites the same key in the cached ad's parsed JSON,
		// and the merged JSON is written back to the cached ad. A parse or put failure is only
		// logged and the method still returns false.
		try {
			JSONObject newExtraData = new JSONObject(adIdJson);
			// 遍历新数据中的所有字段，与当前对象合并
			Iterator<String> keys = newExtraData.keys();
			while (keys.hasNext()) {
				String key = keys.next();
				newExtraData.get(key);
				cachedAd.getParsedJson().put(key, newExtraData.get(key));
			}
			cachedAd.setAdId(cachedAd.getParsedJson().toString());
		} catch (Exception e) {
			LogUtils.logException(e);
		}
		return false;
	}

	@Override
	public boolean validateAndReport(AdModel adModel, AdInfo4 adData) {
		// An invalid ad returns false without sending any validation event.
		if (!AdValidator.isValid(adModel, adData, isEnabled())) {
			return false;
		}
		reportValidation(adModel, adData, isEnabled());
		return true;

	}

	/**
	 * Reads reward mode, preload flag and start time from the bundle; handleResponse supplies
	 * these keys for the request path.
	 */
	@Override
	public AdLoadCallback createCallback(AdInfo4 adData, AdModel adModel, AdLoadListener listener, Bundle extraConfig) {
		// 构建广告实体，绑定广告数据与模型
		RewardAdEntry adEntry = new RewardAdEntry(SdkContext.getContext(), adData, adModel);
		boolean isRewardMode = extraConfig.getBoolean(StringDecoder.decode(new byte[]{}, 3), false);
		// isPreload
		boolean isPreload = extraConfig.getBoolean(StringDecoder.decode(new byte[]{}, 252), false);
		// startTime
		long startTime = extraConfig.getLong(StringDecoder.decode(new byte[]{}, 20));

		adEntry.setRewardMode(isRewardMode);
		// The entry type encodes the mode: 101 for reward mode and 102 otherwise.
		adEntry.setEntryType(isRewardMode ? 101 : 102);

		// A load time of zero or less gives the entry a default life of 10,500,000 ms from now.
		// Otherwise the load time is taken as seconds and converted to an absolute millisecond
		// time, for example 3600 becomes 3,600,000.
		if (adData.getLoadTime() <= 0L) {
			adEntry.setExpireTime(System.currentTimeMillis() + 10500000L);
		} else {
			adEntry.setExpireTime(adData.getLoadTime() * 1000L);
		}

		// Only reward-mode entries that are not live, deep-link or download ads are saved to
		// cache.
		if (!LiveMetricsReporter.isLiveAd(adData) && !DeepLinkUtils.isDeepLinkAd(adData) && !DownloadConfig.isDownloadAd(adData)
		) {
			if (isRewardMode) {
				// 缓存广告实体
				adEntry.saveToCache();
			}
		}

		AdLoadCallback callback = new AdLoadCallback() {

			// Guards dispatchResult so that concurrent or repeated calls forward the ready event
			// at most once.
			private final AtomicBoolean called = new AtomicBoolean(false);

			/*只分发一次结果事件*/
			@Override
			public void dispatchResult() {
				// compareAndSet lets only the first caller flip the flag; the result goes to
				// onRewardModeReady or onNormalModeReady depending on the mode.
				if (called.compareAndSet(false, true)) {
					if (isRewardMode) {
						if (handler != null) {
							handler.getDispatcher().onRewardModeReady(adModel, adData);
						}
					} else {
						if (handler != null) {
							handler.getDispatcher().onNormalModeReady(adModel, adData);
						}
					}
				}
			}

			/*视频缓存完成*/
			@Override
			public void onVideoCached() {
				// A start time of 0 means none was passed, so no play-time report is sent; the
				// cache state is set to 1 and the listener is notified in every case.
				if (startTime != 0L) {
					// 上报视频统计
					EventReporter.reportPlayTime(adData, AdUtils.getAdTypeName(adModel.getAdType()), startTime);
				}
				adEntry.setVideoCacheState(1);
				if (listener != null) {
					listener.onVideoCached(adEntry);
				}
			}

			@Override
			public void onAdLoaded() {
				// Notifies the handler and the listener first, then tracks a load event, then
				// starts asset preparation and video caching through dispatchAdReady.
				if (handler != null) {
					handler.getDispatcher().onAdLoaded(adModel, adData, adEntry, isRewardMode);
				}
				if (listener != null) {
					listener.onAdLoaded(adEntry);
				}

				JSONObject protocolJson = new JSONObject();
				try {
					protocolJson.put(StringDecoder.decode(new byte[]{}, 48), isPreload);
					protocolJson.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 118), isRewardMode);
					protocolJson.put(StringDecoder.decode(new byte[]{}, 99), !TextUtils.isEmpty(adModel.getMediaExtra()));
					protocolJson.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 0), RewardCacheUtils.getCacheScene(RewardAdLoader.this.isEnabled()));
					protocolJson.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 102), adData.getSessionKey());
					protocolJson.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 172), adData.isBrowserFallback());
					// Elapsed load time in ms is the current time minus the bundle start time; a
					// start time of 0 puts the raw current time here.
					protocolJson.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 36), System.currentTimeMillis() - startTime);
				} catch (JSONException ignored) {
				}
				EventTracker.getInstance().track(adData, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 51), protocolJson);

				RewardAdLoader.this.dispatchAdReady(this, adData, adModel);
			}

		};
		return callback;
	}

	/**
	 * 发送错误响应上报
	 *
	 * @param slotId     广告位ID
	 * @param errorCode  错误码
	 * @param errorMsg   错误信息
	 * @param reportData 上报数据
	 */
	private void sendErrorResponse(String slotId, int errorCode, String errorMsg, ReportData reportData) {
		// Put failures are swallowed, so the attached extra JSON may be partial, but the report is
		// still submitted.
		reportData.setErrorCode(errorCode);
		reportData.setErrorMessage(errorMsg);
		JSONObject tempData = new JSONObject();
		try {
			tempData.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 202), RewardCacheUtils.getCacheScene(isEnabled()));
			tempData.put(StringDecoder.decode(new byte[]{}, 91), AdSdkManager.getInstance().getSdkInfo());
			tempData.put(StringDecoder.decode(new byte[]{}, 234), slotId);
		} catch (Exception e) {
		}
		reportData.setExtra(tempData);
		ReportData.submit(reportData);
	}

	/**
	 * 上报广告位的加载错误
	 *
	 * @param adModel    广告位模型
	 * @param errorCode  错误码
	 * @param errorMsg   错误信息
	 * @param reportData 上报数据
	 */
	@Override
	public void reportError(AdModel adModel, int errorCode, String errorMsg, ReportData reportData) {
		// A null model skips the report entirely, with no error raised.
		if (adModel != null) {
			sendErrorResponse(adModel.getSlotId(), errorCode, errorMsg, reportData);
		}
	}

	@Override
	public AdLoadCallback handleResponse(AdResponse adResponse, ReportData v, AdEventParams params, AdModel adModel, AdLoadListener listener) {
		// An empty or missing ad list is reported as error -3 to both the listener and the report,
		// and no callback is returned.
		if (adResponse.getAds() == null || adResponse.getAds().isEmpty()) {
			if (listener != null) {
				listener.onError(-3, ErrorMessages.getMessage(-3));
			}
			sendErrorResponse(adModel.getSlotId(), -3, ErrorMessages.getMessage(-3), v);
			return null;
		}

		// 获取参数信息
		Bundle extraData = params == null ? null : params.bundle;
		// 是否预加载
		boolean isPreload = extraData != null && extraData.getBoolean(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 121), false);
		// isReward
		boolean isRewardMode = extraData != null && extraData.getBoolean(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 3), false);
		// 开始时间
		long startTime = extraData == null ? 0L : extraData.getLong(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 81), 0L);

		adResponse.getAds().size();
		// 获取第一个广告元素
		AdInfo4 firstAd = adResponse.getAds().get(0);
		// True from refreshCachedAd means the cached entry expired or its video refresh failed;
		// the response is then dropped silently, with no listener error.
		final boolean canUseCache = refreshCachedAd(adModel.getSlotId(), firstAd);
		// 缓存已过期或刷新失败，不再处理
		if (canUseCache) {
			return null;
		}

		// Reports -4 and returns no callback when the first ad is not a playable video or when
		// hasValidAd returns true for this response.
		if (!firstAd.isPlayableVideo() || hasValidAd(adResponse, adModel)) {
			if (listener != null) {
				listener.onError(-4, ErrorMessages.getMessage(-4));
			}
			sendErrorResponse(adModel.getSlotId(), -4, ErrorMessages.getMessage(-4), v);
			return null;
		}

		// Must run before either branch so that the first ad carries the serialized following ads.
		trimExtraAds(adResponse);

		// On the preload branch the ad is only announced and tracked; returning null means no load
		// callback is created.
		if (isPreload) {
			if (handler != null) {
				// 预加载事件
				handler.getDispatcher().onPreloaded(adModel, firstAd);
			}

			JSONObject protocolJson = new JSONObject();
			try {
				protocolJson.put(StringDecoder.decode(new byte[]{}, 75), RewardCacheUtils.getCacheScene(isEnabled()));
				protocolJson.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 46), firstAd.getSessionKey());
				protocolJson.put(StringDecoder.decode(new byte[]{}, 214), firstAd.isBrowserFallback());
			} catch (Exception ignored) {
			}
			EventTracker.getInstance().track(firstAd, StringDecoder.decode(new byte[]{}, 127), protocolJson);
			return null;
		}
		// 请求 参数
		Bundle bundle = new Bundle();
		bundle.putLong(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 28), startTime);
		bundle.putBoolean(StringDecoder.decode(new byte[]{}, 39), isRewardMode);
		bundle.putBoolean(StringDecoder.decode(new byte[]{}, 6), false);

		return createCallback(firstAd, adModel, listener, bundle);
	}

	/**
	 * Sends nothing for a null ad. The fill callback adds a load-type tag of 1 or 3, or -1 for any
	 * other type, but only when the model has load info; it always adds a fixed value 2, and the
	 * tag object is stored as a string.
	 */
	public void reportValidation(AdModel adModel, AdInfo4 adData, boolean isRewardMode) {
		if (adData == null) {
			return;
		}
		new AdEventBuilder().setCategory(adData.getUniqueKey())
				.setSceneId(isRewardMode ? Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 135) : StringDecoder.decode(new byte[]{}, 254))
				.setType(adData.getAdId())
				.setAdId(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 70)).send(new ReportListener() {
					@Override
					public void fill(JSONObject json) throws JSONException {
						JSONObject newTagExt = new JSONObject();
						if (adModel.getLoadInfo() != null) {
							switch (LoadTypeUtils.getLoadType(adModel.getLoadInfo())) {
								case 1:
									newTagExt.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 223), 1);
									break;
								case 3:
									newTagExt.put(StringDecoder.decode(new byte[]{}, 0), 3);
									break;
								default:
									newTagExt.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 38), -1);
									break;
							}
						}
						newTagExt.put(StringDecoder.decode(new byte[]{}, 239), 2);
						json.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 165), newTagExt.toString());
					}
				});


	}

	/**
	 * Assets are prepared first in all cases. Live ads are reported and marked cached at once.
	 * Deep-link ads start a video load only when preload config and type support allow it, yet
	 * onVideoCached is called right away either way. All other ads wait for loadVideoAd.
	 */
	public void dispatchAdReady(AdLoadCallback callback, AdInfo4 adData, AdModel adModel) {
		// 预加载广告素材（模板等）
		prepareAdAssets(adData, adModel);
		// 处理特殊广告类型
		if (LiveMetricsReporter.isLiveAd(adData)) {
			LiveMetricsReporter.report(adData);
			callback.onVideoCached();
			return;
		}
		if (DeepLinkUtils.isDeepLinkAd(adData)
		) {
			if (VideoPreloadConfig.isEnabled(adData) && AdTypeChecker.isSupported(adData)) {
				loadVideoAd(adModel, adData, callback);
			}
			callback.onVideoCached();
			return;
		}
		// 进行视频加载缓存
		loadVideoAd(adModel, adData, callback);
	}

	/**
	 * 预加载广告素材（UGEN模板、配置模板等）
	 *
	 * @param adData 广告数据
	 */
	public void prepareAdAssets(AdInfo4 adData, AdModel adModel) {
		// Records the cover image first, then preloads a Ugeno template only when the ad has one
		// that is not yet cached and its template info is non-null.
		adModel.getSlotId();
		recordAdCache(adModel.getSlotId(), adData);

		// UGEN模板数据处理
		if (UgenoConfigManager.hasUgenoTemplate(adData) && !UgenoConfigManager.isTemplateCached(adData)) {
			UgenoTemplateInfo templateInfo = AdConfig.getTemplateInfo(adData);
			if (templateInfo != null) {
				UgenoConfigManager.preloadTemplate(templateInfo.getUrl(), templateInfo.getId(), (NativeExpressOptions) null);
			}

		}

		// Preloads each template from the ad settings and then each config template, using the
		// template id and url.
		if (isEnabled()) {
			// 预缓存模板
			List<TemplateInfo> templates = AdSettings.getTemplates(adData);

			for (TemplateInfo tpl : templates) {
				TemplateData data= new TemplateData();
				data.setId(tpl.getId());
				data.setUrl(tpl.getUrl());
				data.setKey(tpl.getId());
				UgenoConfigManager.preloadTemplate(tpl.getUrl(), tpl.getId(), (NativeExpressOptions) null);
			}

			// 预缓存配置模板
			List<TemplateInfo> configTemplates = ConfigInfo.getTemplates(adData);

			for (TemplateInfo tpl : configTemplates) {
				TemplateData data= new TemplateData();
				data.setId(tpl.getId());
				data.setUrl(tpl.getUrl());
				data.setKey(tpl.getId());
				UgenoConfigManager.preloadTemplate(tpl.getUrl(), tpl.getId(), (NativeExpressOptions) null);
			}
		}
	}


	/**
	 * With no primary video model the method returns, and onVideoCached is never called from here.
	 */
	private void loadVideoAd(AdModel adModel, AdInfo4 adData, AdLoadCallback callback) {
		Object videoModelObj = VideoInfo.getOrCreatePrimaryModel(adData);
		if (videoModelObj == null) {
			return;
		}
		// 获取视频缓存模型
		VideoCacheModel videoRequest = VideoInfo.buildRequest(1, adData);
		videoRequest.put(StringDecoder.decode(new byte[]{}, 205), adData);
		videoRequest.put(StringDecoder.decode(new byte[]{}, 217), adModel);

		VideoAdLoader.preload(videoRequest, new VideoPreloadListener() {
			@Override
			public void onPreloadSuccess(VideoCacheModel request, int cacheSource) {
				LogUtils.log(StringDecoder.decode(new byte[]{}, 19), StringDecoder.decode(new byte[]{}, 77));
				if (callback != null) {
					callback.onVideoCached();
				}
			}

			@Override
			public void onPreloadFailed(VideoCacheModel request, int failResult, String failMsg) {
				LogUtils.log(StringDecoder.decode(new byte[]{}, 45), StringDecoder.decode(new byte[]{}, 231));
				// A failed preload still counts as cached if the primary video is already loaded;
				// otherwise the failure is logged and the callback is not notified.
				if (!VideoInfo.isPrimaryLoaded(adData)) {
					LogUtils.log(StringDecoder.decode(new byte[]{}, 228), StringDecoder.decode(new byte[]{}, 50));
					return;
				}
				if (callback != null) {
					callback.onVideoCached();
				}
			}
		});
	}

	/**
	 * 将广告的曝光记录写入请求
	 */
	private void recordAdCache(String slotId, AdInfo4 adData) {
		// The record is sent only when the ad has a cover image with a non-empty URL, with slot
		// type fixed at 8; any Throwable is swallowed so the load flow is not affected.
		try {
			AdItem imageItem = adData.getCoverImage();
			if (imageItem == null || TextUtils.isEmpty(imageItem.getUrl())) {
				return;
			}

			AdExposureRecord record = new AdExposureRecord(true);
			record.setSlotId(slotId);
			record.setSlotType(8);
			record.setUniqueKey(adData.getUniqueKey());
			record.setAdId(adData.getAdId());
			record.setLogExtra(AdUtils.getLogExtra(adData));

			AdRequestFactory.create(imageItem).submit(record);
		} catch (Throwable ignored) {
			// 写入失败不影响广告展示主流程
		}
	}

	/**
	 * 将响应中后续广告(index>0)标记为已缓存，并序列化到首个广告中。
	 */
	private void trimExtraAds(AdResponse adResponse) {
		// With three ads, ads 1 and 2 get their cache state marked cached and are serialized into
		// a JSON array stored on ad 0. The list itself keeps all three, and ads without a cache
		// state are still serialized.
		if (adResponse.getAds().size() <= 1) {
			return;
		}
		List<AdInfo4> rest = adResponse.getAds().subList(1, adResponse.getAds().size());
		JSONArray arr = new JSONArray();
		for (AdInfo4 v : rest) {
			AdCacheState cacheState = v.getCacheState();
			if (cacheState != null) {
				cacheState.setCached(true);
			}
			arr.put(v.toJson());
		}
		if (arr.length() > 0) {
			adResponse.getAds().get(0).setFollowingAds(arr.toString());
		}
	}

	/**
	 * 首个广告通过开关校验且优先级不为0时返回true
	 */
	public boolean hasValidAd(AdResponse adResponse, AdModel adModel) {
		// Returns false for a null response or list. The list must not be empty, because get(0)
		// would throw on an empty one; both callers check this first.
		if (adResponse == null) {
			return false;
		}
		List<AdInfo4> adList = adResponse.getAds();
		if (adList == null) {
			return false;
		}
		AdInfo4 firstAd = adList.get(0);
		// Returns true only when the switch config allows the first ad and its priority is
		// non-zero.
		if (!AdSwitchConfig.isAllowed(isEnabled(), firstAd, false)) {
			return false;
		}
		if (AdSwitchConfig.getAdPriority(firstAd) == 0) {
			return false;
		}
		return true;
	}

	@Override
	public void preload(AdModel adModel) {
		String slotId = adModel.getSlotId();
		// Does nothing for a disabled slot. Status 2 marks the request, and subType 2 is set when
		// the slot is an express slot or the model has an express width above 0.
		if (SdkContext.getSlotSettings().isSlotEnabled(slotId)) {
			AdEventParams params = new AdEventParams();
			params.status = 2;
			if (SdkContext.getSlotSettings().isExpressSlot(slotId) || adModel.getExpressWidth() > 0.0F) {
				params.subType = 2;
			}
			// Requests with load type 7 (isEnabled() is always true). Errors are recorded on the
			// report data and submitted without notifying any listener.
			SdkContext.getAdManager().loadAd(adModel, params, isEnabled() ? 7 : 8, new AdRequestManager.Callback() {
				@Override
				public void onError(int code, String msg, ReportData v) {
					v.setErrorCode(code);
					v.setErrorMessage(msg);
					ReportData.submit(v);
				}

				@Override
				public void onSuccess(AdResponse adResponse, ReportData reportData) {
					// Repeats the handleResponse checks, from the empty list through to
					// trimExtraAds, but has no listener to notify; a passing ad is always treated
					// as a preload, announced to the handler and tracked.
					if (adResponse.getAds() == null || adResponse.getAds().isEmpty()) {
						sendErrorResponse(slotId, -3, ErrorMessages.getMessage(-3), reportData);
						return;
					}
					// 获取第一个广告元素
					AdInfo4 firstAd = adResponse.getAds().get(0);
					final boolean canUseCache = refreshCachedAd(adModel.getSlotId(), firstAd);
					// 缓存已过期或刷新失败，不再处理
					if (canUseCache) {
						return;
					}
					if (!firstAd.isPlayableVideo() || hasValidAd(adResponse, adModel)) {
						sendErrorResponse(slotId, -4, ErrorMessages.getMessage(-4), reportData);
						return;
					}

					trimExtraAds(adResponse);

					if (handler != null) {
						// 预加载事件
						handler.getDispatcher().onPreloaded(adModel, firstAd);
					}

					JSONObject protocolJson = new JSONObject();
					try {
						protocolJson.put(StringDecoder.decode(new byte[]{}, 223), RewardCacheUtils.getCacheScene(RewardAdLoader.this.isEnabled()));
						protocolJson.put(StringDecoder.decode(new byte[]{}, 247), firstAd.getSessionKey());
						protocolJson.put(StringDecoder.decode(new byte[]{}, 8), firstAd.isBrowserFallback());
					} catch (Exception ignored) {
					}
					EventTracker.getInstance().track(firstAd, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 181), protocolJson);
				}
			});
		}
	}
}
