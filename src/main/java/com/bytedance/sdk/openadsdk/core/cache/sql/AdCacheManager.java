/*
 * Keeps one cache instance per ad type and converts ad objects to cache entries and back. Callers
 * pick an instance with getInstance. save turns an ad into JSON, encodes it with CacheCodec and
 * hands it to that instance's CacheBucket along with a time-slot key. load takes the reverse path
 * and rebuilds the ad. The remaining methods check for empty arguments and then pass slot-level or
 * request-level removal and toggling straight to the bucket.
 */
package com.bytedance.sdk.openadsdk.core.cache.sql;

import android.text.TextUtils;

import com.encoded.strings.codec.StringDecoder;
import app.codec.Base64DecoderKt;
import com.bytedance.sdk.component.utils.CacheCodec;
import com.bytedance.sdk.openadsdk.core.AdInfoParser;
import com.bytedance.sdk.openadsdk.core.device2.AdUtils;
import com.bytedance.sdk.openadsdk.core.settings.AdInfo4;
import com.bytedance.sdk.openadsdk.AdSlot;

import org.json.JSONObject;

/**
 * 广告缓存管理器，为不同广告类型提供独立的缓存区域。
 */
public class AdCacheManager {

    /**
     * Four instances are built eagerly and live for the whole process. Each owns a separate
     * CacheBucket, so different ad types never see each other's entries.
     */
    private static final AdCacheManager CACHE_7 = new AdCacheManager(7);
    private static final AdCacheManager CACHE_8 = new AdCacheManager(8);
    private static final AdCacheManager CACHE_3 = new AdCacheManager(3);
    private static final AdCacheManager CACHE_0 = new AdCacheManager(0);

    private final CacheBucket cache;

    private AdCacheManager(int type) {
        cache = new CacheBucket(type);
    }

    /**
     * Types 7, 8 and 3 each get their own instance. Any other value, including 0 and negatives,
     * falls through to the type-0 instance.
     */
    public static AdCacheManager getInstance(int adType) {
        switch (adType) {
            case 7:
                return CACHE_7;
            case 8:
                return CACHE_8;
            case 3:
                return CACHE_3;
            default:
                return CACHE_0;
        }
    }

    public void enable(String slotId) {
        cache.enable(slotId);
    }

    public void disable(String slotId) {
        cache.disable(slotId);
    }

    /** 保存广告到缓存 */
    public void save(AdSlot adModel, AdInfo4 adInfo, boolean disabled) {
        // Null arguments are dropped silently and nothing is written.
        if (adModel == null || adInfo == null) {
            return;
        }
        // 配置标记为 1 的广告不予缓存
        if ((adInfo.getAdConfigJson() != null
                ? adInfo.getAdConfigJson().optInt(StringDecoder.decodeAndDecrypt(new byte[]{}, 5)) : 0) == 1) {
            return;
        }

        String slotId = adModel.getSlotId();
        String encodedAd = CacheCodec.encode(adInfo.toJson().toString());

        // 时间槽：将时间戳按 3h 时间窗口对齐
        long slotKey = (System.currentTimeMillis() / 1000 / 60 / 60 / 3) + AdUtils.getSkipDuration(adInfo);

        // slotKey above comes from integer division that counts three-hour windows since the
        // epoch. For example, 1,080,000,000 ms gives 1,080,000 s, then 18,000 min, then 300 h,
        // then window 100, and the ad's skip duration is added to that. The load time is
        // multiplied by 1000 before it becomes the entry's expiry field.
        CacheBucket.CacheEntry cacheEntry = new CacheBucket.CacheEntry(
                encodedAd,
                adInfo.getCreateTime(),
                adInfo.getLoadTime() * 1000L,
                adInfo.getRequestUuid()
        );

        // The disabled flag and the slot key are passed through unchanged, so CacheBucket decides
        // how they are applied.
        cache.put(slotId, cacheEntry, disabled, slotKey);
    }

    /** 从缓存加载广告 */
    public AdInfo4 load(String slotId, boolean enabled, long timeout) {
        System.currentTimeMillis();
        // The bucket uses the enabled flag and the timeout to decide whether to return an entry;
        // null means there is nothing usable.
        CacheBucket.CacheEntry cacheEntry = cache.get(slotId, enabled, timeout);

        if (cacheEntry == null) {
            System.currentTimeMillis();
            return null;
        }

        System.currentTimeMillis();
        String decoded = CacheCodec.decode(cacheEntry.data);

        // Any exception while building the JSON or parsing the ad is swallowed, and the method
        // returns null exactly as it does on a cache miss.
        try {
            AdInfo4 adInfo = AdInfoParser.parse(new JSONObject(decoded));
            // The rebuilt ad gets status 101, and its creation time and session id come from the
            // stored entry's time and tag rather than from the serialized JSON.
            adInfo.setSkipEntry(true);
            adInfo.setParseStatus(101);
            adInfo.setCreateTime(cacheEntry.time);
            adInfo.setSessionId(cacheEntry.tag);
            return adInfo;
        } catch (Exception ignored) {

        }

        return null;
    }

    /** 删除广告位全部缓存条目 */
    public void remove(String slotId) {
        cache.remove(slotId);
    }

    /** 按 requestUuid 删除缓存条目 */
    public void removeByTag(String slotId, String requestUuid) {
        // An empty slot id or request id makes this a no-op, so the bucket is never asked to match
        // an empty tag.
        if (TextUtils.isEmpty(slotId) || TextUtils.isEmpty(requestUuid)) {
            return;
        }
        cache.removeByTag(slotId, requestUuid);
    }

    /** 按 requestUuid 切换条目启用状态 */
    public void setEnabledByTag(String slotId, String requestUuid, boolean enabled) {
        if (TextUtils.isEmpty(slotId) || TextUtils.isEmpty(requestUuid)) {
            return;
        }
        cache.setEnabledByTag(slotId, requestUuid, enabled);
    }

    /** 清空当前缓存的全部广告 */
    public void clear() {
        cache.clear();
    }

    /** 检查广告是否可缓存 */
    public static boolean isCacheable(AdInfo4 adInfo) {
        if (adInfo == null) {
            return false;
        }
        // A missing config JSON counts as flag 0, so such an ad is cacheable. Only a flag equal to
        // 1 makes this return false.
        return (adInfo.getAdConfigJson() != null
                ? adInfo.getAdConfigJson().optInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 158)) : 0) != 1;
    }
}
