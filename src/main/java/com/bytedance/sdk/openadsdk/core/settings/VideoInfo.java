/*
 * Holds an ad's parsed video material (a primary model, a secondary model and an extra info
 * object) and offers static helpers that reach it through AdInfo4.getMaterialInfo(). The JSON
 * constructor and addVideo fill the three fields, and writeToJson writes them back out. Most
 * static getters first check LiveMetricsReporter.isReportable, then AdTypeChecker.isPlaybackType,
 * and in those cases take values from SplashConfig or the extra info instead of the stored primary
 * model. buildModel and buildRequest merge these sources into a new model and a qv request whose
 * cache directory follows the requested priority.
 */
package com.bytedance.sdk.openadsdk.core.settings;

import app.codec.Base64DecoderKt;

import android.text.TextUtils;

import com.bykv.vk.openvk.component.video.api.m.m;
import com.bykv.vk.openvk.component.video.api.m.qv;
import com.bykv.vk.openvk.component.video.api.m.vf;
import com.bykv.vk.openvk.component.video.api.x.s;
import com.shield.strings.text.StringDecoder;
import com.bytedance.sdk.component.utils.ExceptionLogger;
import com.bytedance.sdk.openadsdk.playback.AdTypeChecker;
import com.bytedance.sdk.openadsdk.playback.VideoCacheManager;
import com.bytedance.sdk.openadsdk.core.SdkVersion;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Instances are reached only through AdInfo4.getMaterialInfo(); the static methods take the ad and
 * resolve the instance themselves, returning empty, zero or null when the ad or its material is
 * missing.
 */
public class VideoInfo {

    /**
     * Main video model. It is set by the JSON constructor, by setPrimaryModel, by the first
     * addVideo call, or lazily by getOrCreatePrimaryModel for playback-type ads.
     */
    private m primaryModel;

    /**
     * Second video model. It is read by getVideoSize only when the ad's dislike count and skip
     * seconds are both 1, and it is passed as-is into every request built by buildRequest.
     */
    private m secondaryModel;

    /**
     * Extra info read from JSON. For playback-type ads it replaces the primary model's URL, hash
     * and numeric values in the model builders and getters.
     */
    private vf extraInfo;

    /**
     * Leaves all three fields null; callers fill them through addVideo or setPrimaryModel.
     */
    public VideoInfo() {
    }

    /**
     * Checks run in a fixed order: a reportable ad takes the SplashConfig label, a playback-type
     * ad takes the extra info's cy(), and only then is the stored primary model's n() used.
     * Missing material or a missing primary model both give an empty string.
     */
    public static String getVideoUrl(AdInfo4 ad) {
        VideoInfo videoInfo = getInfo(ad);
        if (videoInfo == null) {
            return "";
        }
        if (com.bytedance.sdk.openadsdk.core.video.live.LiveMetricsReporter.isReportable(ad)) {
            return SplashConfig.getLabel(ad);
        }
        if (AdTypeChecker.isPlaybackType(ad)) {
            return VideoInfo.getExtraInfo(ad).cy();
        }
        m model = videoInfo.primaryModel;
        if (model == null) {
            return "";
        }
        return model.n();
    }

    /**
     * Returns null for a null ad, or when no model is available.
     */
    public static int[] getVideoSize(AdInfo4 ad) {
        if (ad != null) {
            // Category 166 with SplashConfig enabled gives {cooldown, priority} from SplashConfig
            // and never touches the models.
            if (ad.getAdCategory() == 166 && SplashConfig.isEnabled(ad)) {
                int priority = SplashConfig.getPriority(ad);
                return new int[] { SplashConfig.getCooldown(ad), priority };
            }
            // Both values must be exactly 1 to prefer the secondary model. If it is null, control
            // falls through to the primary model below.
            if ((ad.getDislikeCount() == 1 && ad.getSkipSec() == 1)) {
                m secondaryModel = getSecondaryModel(ad);
                if (secondaryModel != null) {
                    return secondaryModel.b();
                }
            }
            // Going through getOrCreatePrimaryModel means a playback-type ad can build and cache
            // its primary model as a side effect of asking for its size.
            m primaryModel = getOrCreatePrimaryModel(ad);
            if (primaryModel != null) {
                return primaryModel.b();
            }
        }
        return null;
    }

    private static VideoInfo getInfo(AdInfo4 ad) {
        if (ad == null) {
            return null;
        }
        return ad.getMaterialInfo();
    }

    /**
     * Returns the cached primary model when one exists. Otherwise a new model is built and cached
     * only for playback-type ads whose interaction type is not 3. Non-playback ads, and playback
     * ads with interaction type 3, get null back while the field stays null.
     */
    public static m getOrCreatePrimaryModel(AdInfo4 ad) {
        VideoInfo materialInfo = getInfo(ad);
        if (materialInfo == null) {
            return null;
        }
        m primaryModel = materialInfo.primaryModel;
        if (primaryModel != null) {
            return primaryModel;
        }
        if (AdTypeChecker.isPlaybackType(ad)) {
            boolean isFullScreen = AdConfig.getInteractionType(ad) == 3;
            if (isFullScreen) {
                return primaryModel;
            }
        }

        if (!AdTypeChecker.isPlaybackType(ad)) {
            return materialInfo.primaryModel;
        }

        // Build the primary model from the extra info and cache it
        m model = new m();
        if (AdTypeChecker.isPlaybackType(ad)) {
            model.m(materialInfo.extraInfo.cy());
            model.cy(0);
            model.qv(0);
            model.cy(materialInfo.extraInfo.s());
            model.vf(materialInfo.extraInfo.m());
            // The stored value is extraInfo.x() times (uv() + 1). For example, x() = 15 and uv() =
            // 1 store 30.
            model.vf(materialInfo.extraInfo.x() * (materialInfo.extraInfo.uv() + 1));
        }
        // Caching means later calls return this instance even if the extra info changes
        // afterwards.
        materialInfo.primaryModel = model;
        return model;
    }

    public static m getSecondaryModel(AdInfo4 ad) {
        VideoInfo materialInfo = getInfo(ad);
        if (materialInfo == null) {
            return null;
        }
        return materialInfo.secondaryModel;
    }

    public static m getModel(AdInfo4 ad) {
        return buildModel(ad, 0);
    }

    /**
     * Always builds a new model, so callers may change it without touching the cached primary
     * model. Later blocks overwrite earlier ones: values copied from the primary model first, then
     * SplashConfig values for reportable ads, then extra info values for playback-type ads.
     */
    public static m buildModel(AdInfo4 ad, int index) {
        VideoInfo info = getInfo(ad);
        if (info == null) {
            return null;
        }
        m model = new m();

        // Copies each primary model getter into the matching setter, so the new model starts as a
        // field-by-field copy.
        if (info.primaryModel != null) {
            model.s(info.primaryModel.s());
            model.m(info.primaryModel.m());
            model.vf(info.primaryModel.v());
            model.vf(info.primaryModel.cy());
            model.vf(info.primaryModel.x());
            model.s(info.primaryModel.fc());
            model.m(info.primaryModel.n());
            model.qv(info.primaryModel.p());
            model.cy(info.primaryModel.d());
            model.vf(info.primaryModel.vf());
            model.qv(info.primaryModel.q());
            model.cy(info.primaryModel.kk());
            model.x(info.primaryModel.xg());
            model.vf(info.primaryModel.ei());
            model.s(info.primaryModel.uv());
        }

        // The hash comes from s.vf applied to the same label used as the URL, so the two stay
        // consistent. The model is also given -1L and SplashConfig's timeout seconds.
        if (com.bytedance.sdk.openadsdk.core.video.live.LiveMetricsReporter.isReportable(ad)) {
            model.s(SplashConfig.getImageUrl(ad));
            model.m(SplashConfig.getLabel(ad));
            model.cy(s.vf(SplashConfig.getLabel(ad)));
            model.vf(-1L);
            model.vf((double) SplashConfig.getTimeoutSeconds(ad));
            model.qv(0);
            model.cy(1);
        }
        // This block runs after the reportable block, so for an ad matching both checks the extra
        // info values win. It dereferences extraInfo without a null check, so playback-type ads
        // need an extra info object.
        if (AdTypeChecker.isPlaybackType(ad)) {
            model.m(info.extraInfo.cy());
            model.cy(0);
            model.qv(0);
            model.cy(info.extraInfo.s());
            model.vf(info.extraInfo.m());
            model.s(info.extraInfo.qv());
            model.vf(info.extraInfo.x() * (info.extraInfo.uv() + 1));
        }
        return model;
    }

    /**
     * Always asks buildRequest for priority 4. When extra info exists, it then overwrites the
     * request's yq() model with extra info values whether or not the ad is playback type.
     */
    public static qv createRequest(AdInfo4 ad) {
        qv request = buildRequest(4, ad);
        request.vf(true);
        if (ad != null) {
            VideoInfo materialInfo = ad.getMaterialInfo();
            if (materialInfo != null) {
                m primaryModel = request.yq();
                vf extraInfo = materialInfo.extraInfo;
                // Both the extra info and the request's model must be present; otherwise the
                // request is returned exactly as buildRequest made it.
                if (extraInfo != null && primaryModel != null) {
                    primaryModel.m(extraInfo.cy());
                    primaryModel.cy(0);
                    primaryModel.qv(0);
                    primaryModel.cy(materialInfo.extraInfo.s());
                    primaryModel.vf(materialInfo.extraInfo.m());
                    primaryModel.s(materialInfo.extraInfo.qv());
                    primaryModel.vf(materialInfo.extraInfo.x() * (materialInfo.extraInfo.uv() + 1));
                }
            }
        }
        return request;
    }

    public static qv buildRequest(int priority, AdInfo4 ad) {
        return buildRequest(priority, ad, 0);
    }

    /**
     * Changes the ad itself: the dislike count is reset to 0 before it selects the cache and is
     * passed into the request. Afterwards callers of getVideoSize see the reset value too.
     */
    public static qv buildRequest(int priority, AdInfo4 ad, int layoutMode) {
        // A dislike count of 1 is kept only when SdkVersion.isSupported() is true.
        if (ad.getDislikeCount() == 1 && !SdkVersion.isSupported()) {
            ad.setDislikeCount(0);
        }
        if (AdTypeChecker.isPlaybackType(ad)) {
            ad.setDislikeCount(0);
        }

        String cacheFlag = "";
        // Priorities 1 to 4 each choose one directory from the cache picked by the dislike count.
        // Any other priority leaves the flag as an empty string and skips the cache lookup
        // entirely.
        switch (priority) {
            case 1:
                cacheFlag = VideoCacheManager.getCache(ad.getDislikeCount()).getFirstCacheDir();
                break;
            case 2:
                cacheFlag = VideoCacheManager.getCache(ad.getDislikeCount()).getSecondCacheDir();
                break;
            case 3:
                cacheFlag = VideoCacheManager.getCache(ad.getDislikeCount()).getThirdCacheDir();
                break;
            case 4:
                cacheFlag = VideoCacheManager.getCache(ad.getDislikeCount()).getFourthCacheDir();
                break;
        }

        // The primary slot is a fresh buildModel copy, but the secondary slot is the stored
        // secondary model itself.
        qv request = new qv(cacheFlag, buildModel(ad, layoutMode), getSecondaryModel(ad), ad.getDislikeCount(), ad.getSkipSec());
        request.vf(ad.getLayoutMode());
        return request;
    }

    public void setPrimaryModel(m primaryModel) {
        this.primaryModel = primaryModel;
    }

    /**
     * Each section has its own try block, so a JSONException on one key is logged without stopping
     * the other two from being written. Null fields are skipped, and their keys are left out.
     */
    public void writeToJson(JSONObject jo) {
        try {
            if (primaryModel != null) {
                jo.put(StringDecoder.decodeString(new byte[]{}, 178), primaryModel.u());
            }
        } catch (JSONException e) {
            ExceptionLogger.log(e);
        }
        try {
            if (secondaryModel != null) {
                jo.put(StringDecoder.decodeString(new byte[]{}, 143), secondaryModel.u());
            }
        } catch (JSONException e) {
            ExceptionLogger.log(e);
        }
        try {
            if (extraInfo != null) {
                jo.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 215), extraInfo.vf());
            }
        } catch (JSONException e) {
            ExceptionLogger.log(e);
        }
    }

    /**
     * Each of the three nested objects is optional; when one is absent, its field stays null.
     * Absent keys inside a present object take the optJSON defaults or the ones given here, such
     * as -1, 0, 307200 or Integer.MIN_VALUE.
     */
    public VideoInfo(JSONObject json) {
        JSONObject primaryModelJson = json.optJSONObject(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 106));
        if (primaryModelJson != null) {
            m model = new m();
            model.s(primaryModelJson.optInt(StringDecoder.decodeString(new byte[]{}, 34)));
            model.m(primaryModelJson.optInt(StringDecoder.decodeString(new byte[]{}, 60)));
            model.vf(primaryModelJson.optString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 112)));
            model.vf(primaryModelJson.optLong(StringDecoder.decodeString(new byte[]{}, 107)));
            model.vf(primaryModelJson.optDouble(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 91)));
            model.s(primaryModelJson.optString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 65)));
            model.m(primaryModelJson.optString(StringDecoder.decodeString(new byte[]{}, 87)));
            model.qv(primaryModelJson.optString(StringDecoder.decodeString(new byte[]{}, 177)));
            model.cy(primaryModelJson.optString(StringDecoder.decodeString(new byte[]{}, 192)));
            model.vf((float) primaryModelJson.optDouble(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 52), -1));
            model.vf(primaryModelJson.optInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 32), 0));
            model.qv(primaryModelJson.optInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 39), 307200));
            model.cy(primaryModelJson.optInt(StringDecoder.decodeString(new byte[]{}, 177), 0));
            model.x(primaryModelJson.optInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 76), 0));
            model.s(primaryModelJson.optDouble(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 13), -1));
            this.primaryModel = model;
        }

        JSONObject secondaryModelModelJson = json.optJSONObject(StringDecoder.decodeString(new byte[]{}, 136));
        if (secondaryModelModelJson != null) {
            m model = new m();
            model.s(secondaryModelModelJson.optInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 160)));
            model.m(secondaryModelModelJson.optInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 156)));
            model.vf(secondaryModelModelJson.optString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 18)));
            model.vf(secondaryModelModelJson.optLong(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 171)));
            model.vf(secondaryModelModelJson.optDouble(StringDecoder.decodeString(new byte[]{}, 224)));
            model.s(secondaryModelModelJson.optString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 118)));
            model.m(secondaryModelModelJson.optString(StringDecoder.decodeString(new byte[]{}, 111)));
            model.qv(secondaryModelModelJson.optString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 208)));
            model.cy(secondaryModelModelJson.optString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 66)));
            model.vf((float)secondaryModelModelJson.optDouble(StringDecoder.decodeString(new byte[]{}, 185), -1));
            model.vf(secondaryModelModelJson.optInt(StringDecoder.decodeString(new byte[]{}, 249), 0));
            model.qv(secondaryModelModelJson.optInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 93), 307200));
            model.cy(secondaryModelModelJson.optInt(StringDecoder.decodeString(new byte[]{}, 155), 0));
            model.x(secondaryModelModelJson.optInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 148), 0));
            model.s(secondaryModelModelJson.optDouble(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 30), -1));
            this.secondaryModel = model;
        }

        JSONObject extraInfoJson = json.optJSONObject(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 103));
        if (extraInfoJson != null) {
            vf info = new vf();
            info.s(extraInfoJson.optString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 111)));
            // Integer.MIN_VALUE acts as the default for missing numeric keys in the extra info,
            // even for the long and double reads.
            info.vf(extraInfoJson.optInt(StringDecoder.decodeString(new byte[]{}, 240), Integer.MIN_VALUE));
            info.s(extraInfoJson.optLong(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 204), Integer.MIN_VALUE));
            info.vf(extraInfoJson.optLong(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 90), Integer.MIN_VALUE));
            info.vf(extraInfoJson.optString(StringDecoder.decodeString(new byte[]{}, 228)));
            info.s(extraInfoJson.optDouble(StringDecoder.decodeString(new byte[]{}, 46), Integer.MIN_VALUE));
            info.vf(extraInfoJson.optDouble(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 158), -1));
            info.s(extraInfoJson.optInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 22), 0));
            this.extraInfo = info;
        }
    }

    /**
     * True only when the primary model exists and its vf() equals exactly 1.
     */
    public static boolean isPrimaryReady(AdInfo4 ad) {
        VideoInfo info = getInfo(ad);
        if (info == null) {
            return false;
        }
        m primaryModel = info.primaryModel;
        if (primaryModel == null) {
            return false;
        }
        return primaryModel.vf() == 1;
    }

    public static String getPrimaryUrl(AdInfo4 ad) {
        VideoInfo info = getInfo(ad);
        if (info == null) {
            return "";
        }
        m primaryModel = info.primaryModel;
        if (primaryModel == null) return "";
        return primaryModel.p();
    }

    public static String getPrimaryPath(AdInfo4 ad) {
        VideoInfo info = getInfo(ad);
        if (info == null) {
            return "";
        }

        // A reportable ad reports the SplashConfig image URL as its path, matching the value
        // buildModel sets with s().
        if (com.bytedance.sdk.openadsdk.core.video.live.LiveMetricsReporter.isReportable(ad)) {
            return SplashConfig.getImageUrl(ad);
        }
        m primaryModel = info.primaryModel;
        if (primaryModel == null) return "";
        return primaryModel.fc();
    }

    /**
     * Follows the same branch order as getVideoUrl, so the hash always matches the source the URL
     * came from.
     */
    public static String getPrimaryHash(AdInfo4 ad) {
        VideoInfo info = getInfo(ad);
        if (info == null) return "";
        if (com.bytedance.sdk.openadsdk.core.video.live.LiveMetricsReporter.isReportable(ad)) {
            return s.vf(SplashConfig.getLabel(ad));
        }
        if (AdTypeChecker.isPlaybackType(ad)) {
            return getExtraInfo(ad).s();
        }
        // Unlike the other getters, this path dereferences primaryModel directly, so it needs a
        // non-null primary model.
        return info.primaryModel.d();
    }

    /**
     * Reads be() straight from the stored primary model, with no fallback to SplashConfig or the
     * extra info.
     */
    public static boolean isPrimaryLoaded(AdInfo4 ad) {
        VideoInfo info = getInfo(ad);
        if (info == null) {
            return false;
        }
        return info.primaryModel.be();
    }

    public static double getPrimaryScale(AdInfo4 ad) {
        VideoInfo info = getInfo(ad);
        if (info == null) {
            return 0;
        }
        // A reportable ad uses SplashConfig's timeout seconds, doubled when the render type is 9.
        // For example, 5 becomes 10.
        if (com.bytedance.sdk.openadsdk.core.video.live.LiveMetricsReporter.isReportable(ad)) {
            int liveScale = SplashConfig.getTimeoutSeconds(ad);
            com.bytedance.sdk.openadsdk.render.model.meta.AdRenderInfo adRenderInfo = ad.getAdRenderInfo();
            if (adRenderInfo == null) return liveScale;
            if (adRenderInfo.getRenderType() == 9) {
                return liveScale * 2;
            }
            return liveScale;
        }
        // The extra info's x() is cut down to an int before being multiplied. For example, 12.7
        // with uv() = 1 gives 12 * 2 = 24.
        if (AdTypeChecker.isPlaybackType(ad)) {
            int videoDuration = (int) getExtraInfo(ad).x();
            return videoDuration * (getExtraInfo(ad).uv() + 1);
        }
        m primaryModel = info.primaryModel;

        if (primaryModel == null) {
            return 0;
        }
        return primaryModel.x();
    }

    public static int getPrimaryCode(AdInfo4 ad) {
        VideoInfo info = getInfo(ad);
        if (info == null) {
            return 0;
        }
        m primaryModel = info.primaryModel;
        if (primaryModel == null) {
            return 0;
        }
        return primaryModel.s();
    }

    public static int getPrimaryQuality(AdInfo4 ad) {
        VideoInfo info = getInfo(ad);
        if (info == null) {
            return 0;
        }
        m primaryModel = info.primaryModel;
        if (primaryModel == null) {
            return 0;
        }
        return primaryModel.m();
    }

    public static boolean hasExtraInfo(AdInfo4 ad) {
        VideoInfo info = getInfo(ad);
        if (info == null) {
            return false;
        }
        return info.extraInfo != null;
    }

    public static vf getExtraInfo(AdInfo4 ad) {
        VideoInfo info = getInfo(ad);
        if (info == null) {
            return null;
        }
        return info.extraInfo;
    }

    /**
     * Checks run in order and the first failure decides the code: 413 with no material, 414 with
     * an empty URL from getVideoUrl, 415 with an empty path from getPrimaryPath, and 200
     * otherwise.
     */
    public static int getStatusCode(AdInfo4 ad) {
        VideoInfo info = getInfo(ad);
        if (info == null) {
            return 413;
        }
        String url = getVideoUrl(ad);
        if (TextUtils.isEmpty(url)) {
            return 414;
        }
        String path = getPrimaryPath(ad);
        if (TextUtils.isEmpty(path)) {
            return 415;
        }
        return 200;
    }

    // The ad's videos as parsed: the first is the main video, the next the second one
    public void addVideo(com.bykv.vk.openvk.component.video.api.model.VideoSource source) {
        if (source == null) {
            return;
        }
        // Only URL, cover URL, duration and resolution are copied; every other model value keeps
        // the default of a new m.
        m model = new m();
        model.m(source.getUrl());
        model.s(source.getCoverUrl());
        model.vf(source.getDuration());
        model.vf(source.getResolution());
        // Every call after the first replaces the secondary model. With three sources, the third
        // replaces the second and the first stays primary.
        if (primaryModel == null) {
            primaryModel = model;
        } else {
            secondaryModel = model;
        }
    }
}
