/*
 * Opens an ad's landing page. open picks a target screen with getTargetActivity, which may call
 * resolveActivityClass and getPlayStats to add playback details to the shared extras map.
 * launchActivity then reports the launch and tries three routes in order: a deep link for creative
 * type 2, the video controller's own page, or an explicit intent whose extras come from fillExtras
 * and the map. The setters must run before open, since every step reads these fields.
 */
package com.bytedance.sdk.openadsdk.core.landing.launch;

import app.codec.Base64DecoderKt;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.protect.strings.codec.StringDecoder;
import com.bytedance.sdk.component.utils.ActivityStarter;
import com.bytedance.sdk.component.utils.DeviceUtils;
import com.bytedance.sdk.openadsdk.core.activity.base.TTNativePageActivity;
import com.bytedance.sdk.openadsdk.core.activity.base.TTVideoScrollWebPageActivity;
import com.bytedance.sdk.openadsdk.core.activity.base.TTVideoWebPageActivity;
import com.bytedance.sdk.openadsdk.core.activity.base.TTWebPageActivity;
import com.bytedance.sdk.openadsdk.core.settings.AdInfo4;
import com.bytedance.sdk.openadsdk.core.device2.AdUtils;
import com.bytedance.sdk.openadsdk.core.SdkVersion;
import com.bytedance.sdk.openadsdk.core.landing.page.action.ActionHandler;
import com.bytedance.sdk.openadsdk.core.multipro.config.SharedState;
import com.bytedance.sdk.openadsdk.core.nativeexpress.ExpressVideoView;
import com.bytedance.sdk.openadsdk.core.tt.AdEventReporter;
import com.bytedance.sdk.openadsdk.core.ugeno.UgenoConfigManager;
import com.bytedance.sdk.openadsdk.core.video.playback2.VideoController;
import com.bytedance.sdk.openadsdk.widget.model.result.ResultItem;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class WebPageLauncher implements ActionHandler {
    private boolean reportEnabled;
    private Context context;
    private AdInfo4 adInfo;
    private Map<String, Object> extras;
    private String eventTag;
    private Object renderView;
    private int sourceType;
    private VideoController videoController;
    private boolean skipIntercept = false;
    private boolean videoAd;
    private String url;

    public WebPageLauncher(AdInfo4 adInfo, Context context, String eventTag, int sourceType) {
        this.reportEnabled = false;
        this.adInfo = adInfo;
        this.context = context;
        this.eventTag = eventTag;
        this.sourceType = sourceType;
    }

    public void setReportEnabled(boolean enabled) {
        this.reportEnabled = enabled;
    }

    public void setVideoAd(boolean videoAd) {
        this.videoAd = videoAd;
    }

    public void setVideoController(VideoController controller) {
        this.videoController = controller;
    }

    /**
     * Returns a playback snapshot only for special ad types with a render view. It stores the JSON
     * under one key when the view can snapshot itself. An ExpressVideoView's own play state takes
     * precedence and is stored under a second key. The extras map must already exist here, because
     * nothing in this method creates it.
     */
    private SharedState getPlayStats() {
        SharedState playState = null;
        if (!AdInfo4.isSpecialAdType(this.adInfo)) {
            return null;
        }
        Object obj = this.renderView;
        if (obj == null) {
            return null;
        }
        if (obj instanceof SharedState.Callback2) {
            playState = ((SharedState.Callback2) obj).snapshot();
        }
        if (playState != null) {
            this.extras.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 53), playState.toJson().toString());
        }
        Object obj2 = this.renderView;
        if (obj2 instanceof ExpressVideoView) {
            SharedState expressState = ((ExpressVideoView) obj2).getPlayState();
            if (expressState != null) {
                this.extras.put(StringDecoder.decode(new byte[]{}, 121), expressState.toJson().toString());
            }
            return expressState;
        }
        return playState;
    }

    public void setExtras(Map<String, Object> map) {
        this.extras = map;
    }

    public void setSkipIntercept(boolean skip) {
        this.skipIntercept = skip;
    }

    /**
     * Returns false, without starting anything, when the link fails validation or cannot be parsed
     * into a Uri. Otherwise it returns true as soon as the start is requested.
     */
    private boolean openDeepLink(String str) {
        if (!DeviceUtils.isValidLink(str)) {
            return false;
        }
        Intent intent = new Intent(StringDecoder.decode(new byte[]{}, 196));
        try {
            intent.setData(Uri.parse(str));
        } catch (Exception e) {
            return false;
        }
        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a context that
        // is not an Activity, such as an application context.
        if (!(this.context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        ActivityStarter.start(this.context, intent, null);
        return true;
    }

    /**
     * Every path ends in TTNativePageActivity when UgenoConfigManager.useNativePage allows it. The
     * video page is considered only for a special, download-type ad that is not skipped and whose
     * renderer is not ready. Even then, an ad whose isDisplayTimeOne is true gets the plain web
     * page.
     */
    public Class<?> getTargetActivity() {
        // The skip flag only applies to a single lookup
        boolean skip = this.skipIntercept;
        this.skipIntercept = false;
        if (this.renderView instanceof ResultItem) {
            if (UgenoConfigManager.useNativePage(this.adInfo)) {
                return TTNativePageActivity.class;
            }
            return TTWebPageActivity.class;
        } else if (!AdInfo4.isSpecialAdType(this.adInfo) || skip || isPlayableRenderer(this.renderView) || !AdUtils.isDownloadAd(this.adInfo)) {
            if (UgenoConfigManager.useNativePage(this.adInfo)) {
                return TTNativePageActivity.class;
            }
            return TTWebPageActivity.class;
        } else if (UgenoConfigManager.useNativePage(this.adInfo)) {
            return TTNativePageActivity.class;
        } else {
            AdInfo4 adInfo4 = this.adInfo;
            if (adInfo4 == null || !adInfo4.isDisplayTimeOne()) {
                return resolveActivityClass(TTVideoWebPageActivity.class);
            }
            return TTWebPageActivity.class;
        }
    }

    /**
     * Does nothing unless reporting is enabled and adInfo is set. The map is created lazily, so
     * entries already placed by getPlayStats are kept. An empty url falls back to the ad's
     * keyword. The cover image entry stays null when there is no cover image.
     */
    private void fillExtras() {
        if (this.reportEnabled) {
            if (this.adInfo == null) {
                return;
            }
            if (this.extras == null) {
                this.extras = new HashMap<>();
            }
            if (TextUtils.isEmpty(this.url)) {
                this.url = this.adInfo.getKeyword();
            }
            this.extras.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 25), this.url);
            this.extras.put(StringDecoder.decode(new byte[]{}, 175), this.adInfo.getTemplateId());
            this.extras.put(StringDecoder.decode(new byte[]{}, 199), this.adInfo.getSessionToken());
            this.extras.put(StringDecoder.decode(new byte[]{}, 108), SdkVersion.VERSION);
            this.extras.put(StringDecoder.decode(new byte[]{}, 191), this.adInfo.getUniqueKey());
            this.extras.put(StringDecoder.decode(new byte[]{}, 16), this.adInfo.getAdId());
            String str = null;
            if (this.adInfo.getCoverImage() != null) {
                str = this.adInfo.getCoverImage().getUrl();
            }
            this.extras.put(StringDecoder.decode(new byte[]{}, 177), str);
            this.extras.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 242), this.eventTag);
            this.extras.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 209), this.sourceType);
            this.extras.put(StringDecoder.decode(new byte[]{}, 81), Boolean.TRUE);
            AdUtils.putAdData(this.extras, this.adInfo);
        }
    }

    /**
     * Any Throwable from isReady is swallowed and counts as not ready, so a failing renderer
     * cannot block the page choice.
     */
    private static boolean isPlayableRenderer(Object obj) {
        if (obj != null && (obj instanceof SharedState.Callback2)) {
            try {
                return ((SharedState.Callback2) obj).isReady();
            } catch (Throwable th) {
            }
        }
        return false;
    }

    /**
     * The launch event is reported before any route is tried, so deep-link and controller launches
     * are reported too. A JSONException leaves a partly filled object, which is still sent.
     */
    public boolean launchActivity(Class cls) {
        JSONObject json = new JSONObject();
        try {
            json.putOpt(StringDecoder.decode(new byte[]{}, 138), this.adInfo.getAdId());
            json.putOpt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 181), this.adInfo.getErrorCode());
            json.putOpt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 47), this.adInfo.getBrandName());
            json.putOpt(StringDecoder.decode(new byte[]{}, 56), Boolean.TRUE);
            json.putOpt(StringDecoder.decode(new byte[]{}, 178), Boolean.TRUE);
            json.putOpt(StringDecoder.decode(new byte[]{}, 31), this.adInfo.getCreativeType());
        } catch (JSONException e) {
        }
        AdEventReporter.getInstance().reportFieldSet(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 247), StringDecoder.decode(new byte[]{}, 144), 0, json);
        if (this.adInfo.getCreativeType() == 2) {
            return openDeepLink(this.adInfo.getKeyword());
        }
        // When the controller opens its own page, no intent is built and fillExtras never runs.
        VideoController controller = this.videoController;
        if (controller != null && new VideoPageLauncher(controller).open(new HashMap<>())) {
            return true;
        }
        Intent intent = new Intent(this.context, cls);
        if (!(this.context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra(StringDecoder.decode(new byte[]{}, 5), true);
        intent.putExtra(StringDecoder.decode(new byte[]{}, 128), this.adInfo.isAdFlagOne());
        // This runs after getTargetActivity, so map entries added during target selection are
        // copied as well.
        fillExtras();
        if (this.extras == null) {
            this.extras = new HashMap<>();
        }
        // Every non-null value is passed as its toString form, so numbers and booleans arrive as
        // strings. Entries whose value is null are dropped.
        for (Map.Entry<String, Object> entry : this.extras.entrySet()) {
            Object value = entry.getValue();
            if (value != null) {
                intent.putExtra(entry.getKey(), value.toString());
            }
        }
        // Both callbacks are empty, so the method returns true once the start is requested,
        // whether or not the activity actually starts.
        ActivityStarter.start(this.context, intent, new ActivityStarter.Callback() {
            @Override
            public void onFailure(Throwable th) {
            }

            @Override
            public void onSuccess() {
            }
        });
        return true;
    }

    /**
     * Classes other than TTVideoWebPageActivity come back unchanged, after the muted flag is
     * recorded. For the video page, a snapshot or the videoAd flag is needed before the scroll
     * variant is considered. Any Throwable in that step falls back to the class passed in.
     */
    private Class resolveActivityClass(Class cls) {
        SharedState playStats = getPlayStats();
        if (playStats != null) {
            this.extras.put(StringDecoder.decode(new byte[]{}, 207), playStats.muted);
        }
        if (!TTVideoWebPageActivity.class.equals(cls)) {
            return cls;
        }
        if (playStats != null || this.videoAd) {
            try {
                // Percentage of the video already played
                int i = playStats != null ? (int) ((float) playStats.createTime / playStats.delay * 100.0f) : 100;
                // With no snapshot but videoAd set, the method builds a default state that counts
                // as fully played, so i becomes 100.
                if (playStats == null) {
                    SharedState defaultState = new SharedState();
                    defaultState.createTime = 100L;
                    defaultState.clickable = true;
                    defaultState.muted = AdUtils.hasRequiredPermission(this.adInfo);
                    this.extras.put(StringDecoder.decode(new byte[]{}, 38), defaultState.toJson().toString());
                }
                // Example: with createTime 30 and delay 60, i is 30 / 60 × 100 = 50. A fallback
                // type of 0 always picks the scroll page. A fallback type of 40 is exceeded by 50,
                // so the scroll page is picked only with the required permission. A fallback type
                // of 60 or a negative value returns the class passed in.
                if (this.adInfo.getFallbackType() == 0) {
                    return TTVideoScrollWebPageActivity.class;
                }
                if (this.adInfo.getFallbackType() > 0 && i > this.adInfo.getFallbackType()) {
                    if (AdUtils.hasRequiredPermission(this.adInfo)) {
                        return TTVideoScrollWebPageActivity.class;
                    }
                    return cls;
                }
            } catch (Throwable th) {
            }
        }
        return cls;
    }

    public void setUrl(String str) {
        this.url = str;
    }

    @Override
    public boolean open(Map<String, Object> map) {
        if (this.adInfo == null) {
            return false;
        }
        return launchActivity(getTargetActivity());
    }
}
