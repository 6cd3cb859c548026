/*
 * Holds the fields of one parsed ad and turns them back into a JSON object. Parsing code fills an
 * instance through the setters and parseMaterialResources. Several of those setters clamp or
 * replace out-of-range input as they store it, and several getters repair a bad value on read and
 * write the repaired value back. Display and click code read the instance through getters, and
 * many of them fall back to fixed defaults when a nested part such as the interaction, countdown
 * or plugin config is missing. toJson reads many of the fields and nested parts and writes them
 * into one JSONObject in guarded stages; the nested parts add their own keys. Equality, hashing
 * and the fallback key depend on adId and extra, and repeat-click detection only works once
 * markClickTime has been called before checkRepeatClick.
 */
package com.bytedance.sdk.openadsdk.core.settings;

import android.text.TextUtils;

import com.bykv.vk.openvk.component.video.api.model.VideoSource;
import com.bytedance.sdk.component.utils.ExceptionLogger;
import com.bytedance.sdk.openadsdk.core.dislike.DislikeConfig;
import com.bytedance.sdk.openadsdk.core.dislike.filter.FilterConfig;
import com.bytedance.sdk.openadsdk.core.report.ReportQueue;
import com.bytedance.sdk.openadsdk.core.report.event.BasicReportEvent;
import com.bytedance.sdk.openadsdk.core.report.event.ReportEvent;
import com.bytedance.sdk.openadsdk.core.ugeno.UgenoConfigManager;
import com.bytedance.sdk.openadsdk.core.ugeno.style.UgenoStyleInfo;
import com.bytedance.sdk.openadsdk.core.ugeno.template.UgenoTemplateInfo;
import com.bytedance.sdk.openadsdk.core.util.ExtensionInfoConverter;
import com.bytedance.sdk.openadsdk.core.util.MaterialMetaHelper;
import com.bytedance.sdk.openadsdk.core.video.check.VideoChecker;
import com.bytedance.sdk.openadsdk.ext.model.base.ExtensionInfo;
import com.bytedance.sdk.openadsdk.task.base.ReportTask;
import com.guard.text.codec.StringDecoder;

import guard.strings.cipher.text.codec.StringCipher;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Instances are filled field by field after construction. The implicit constructor only runs the
 * field initializers, so a fresh instance holds the declared defaults and leaves other fields at
 * null, zero or false. Only popupData is volatile; this class puts no synchronization on the other
 * fields.
 */
public class AdInfo4 {
    private int adStyle;
    private MarketInfo marketInfo;
    private String cacheVersion;
    private JSONObject extInfo;
    private FeedbackInfo feedbackInfo;
    private ToggleFlags toggleFlags;
    private VideoInfo videoInfo;
    private BannerInfo bannerInfo;
    private DownloadTask2 downloadTask;
    private int storeType;
    private ClickRecord clickRecord;
    private int openType;
    private int rotateAngle;
    private String customData;
    private int retryCount;
    private AdItem iconItem;
    private String sourceName;
    private String storeUrl;
    private JSONObject clickExtra;
    private String downloadUrl;
    private long loadTime;
    private JSONObject viewExtra;
    private int splashFlag;
    private int backupType;
    private String adTag;
    private StoreInfo storeInfo;
    private int slotIndex;
    private MaterialResources materialResources;
    private String extra;
    private int weight;
    private InteractionConfig interactionConfig;
    private AdExtraInfo adExtraInfo;
    private int bannerFlag;
    private long sequenceId;
    private int version;
    private String templateId;
    private PlayableInfo playableInfo;
    private String category;
    private String deepLink;
    private ReminderConfig rewardInfo;
    private boolean shakeEnabled;
    private BrandInfo brandInfo;
    private AdConfig adConfig;
    private JSONObject extraJson;
    private int imageMode;
    private int expireSeconds;
    private CardInfo cardInfo;
    private ComplianceInfo complianceInfo;
    private UgenoStyleInfo ugenoStyleInfo;
    private String appName;
    private FloatInfo floatInfo;
    private int feedType;
    private boolean soundEnabled;
    private boolean popupEnabled;
    private AdRequestParams requestParams;
    private JSONObject adapterConfig;
    private String requestId;
    private JSONObject eventConfig;
    private String description;
    private int skipTime;
    private int maxCount;
    /**
     * Declared volatile, so a value stored by setPopupData on one thread is visible to a later
     * getPopupData on another. toJson reads it only when popupEnabled is true.
     */
    private volatile JSONObject popupData;
    private int fontSize;
    private String groupId;
    private AdDisplayConfig displayConfig;
    private int initialType;
    private PluginConfig pluginConfig;
    private int clickType;
    private PrivacyInfo privacyInfo;
    private String cacheKey;
    private int downloadMode;
    private long cacheTime;
    private FilterConfig dislikeInfo;
    private JSONObject reportData;
    private String adLabel;
    private int rewardAmount;
    private String imageUrl;
    private String packageName;
    private String appVersion;
    private boolean preloaded;
    private String developer;
    private int videoPosition;
    private String title;
    private String privacyUrl;
    private String playableUrl;
    private String creativeId;
    private int buttonStyle;
    private CountdownConfig countdownConfig;
    private int autoClose;
    private long expireTime;
    private String adSlotId;
    private boolean splashAllowed;
    private long receiveTime;
    private int linkType;
    private String landingUrl;
    private JSONObject sdkConfig;
    private int rewardType;
    private String permissionsUrl;
    /**
     * This field is public, so callers can write it directly without going through setButtonText.
     * toJson reads it through getButtonText in either case.
     */
    public String buttonText;
    private int showDelay;
    private Map<String, Object> customParams;
    private JSONObject renderData;
    private TemplateBundle templateBundle;
    private AdAssets adAssets;
    private int displayMode;
    private RenderConfig renderConfig;
    private DownloadConfig downloadConfig;
    private GestureConfig gestureConfig;
    private JSONObject mediaExt;
    /**
     * This field is public, and toJson reads it directly. toJson writes the price only when this
     * reference is non-null.
     */
    public PriceInfo priceInfo;
    private UgenoTemplateInfo ugenoTemplateInfo;
    private String styleId;
    private boolean draggable;
    private int layoutType;
    private int dynamicFlag;
    private boolean skippable;
    private ScaleConfig scaleConfig;
    private String source;
    private boolean reported;
    private String targetUrl;
    private AdResponse2 adResponse;
    private RiskInfo riskInfo;
    private TrackConfig trackConfig;
    private int renderType;
    private boolean bidding;
    private String iconUrl;
    private ExtensionInfo extensionInfo;
    private boolean fromCache;
    private int clickDelay;
    private AdInfo3 adInfo3;
    private SwitchConfig switchConfig;
    /**
     * Stays -1 until setSourceIndex is called, so an unset index differs from index 0. toJson
     * writes the value as it stands.
     */
    private int sourceIndex = -1;
    private List<AdItem> images = new ArrayList<>();
    private List<String> showTrackUrls = new ArrayList<>();
    private List<String> clickTrackUrls = new ArrayList<>();
    /**
     * Starts as the string StringDecoder returns for these arguments. equals and hashCode use this
     * value, so two instances that never receive setAdId are told apart only by extra.
     */
    private String adId = StringDecoder.decode(new byte[]{}, 104);
    private String templateUrl = StringDecoder.decode(new byte[]{}, 217);
    private int slotType = -1;
    private long startTime = -1L;
    private long endTime = -1L;
    /**
     * Holds the construction time in milliseconds. setCreateTime replaces it with whatever the
     * caller passes, without any check.
     */
    private long createTime = System.currentTimeMillis();
    /**
     * Each instance draws its own random UUID string at construction. getSessionId and
     * getRequestUuid both return this value, and setSessionId can replace it.
     */
    private String sessionId = UUID.randomUUID().toString();
    private String materialKey = "";
    /**
     * Stays -200 until setResultCode stores a result. toJson writes whichever value is present.
     */
    private int resultCode = -200;
    /**
     * Read only through getEffectiveThreshold, which reports 0 instead of this value unless its
     * progress and brand checks pass.
     */
    private int thresholdValue = 0;
    /**
     * Non-null by default. toJson therefore writes the toggle object unless
     * setToggleSettings(null) was called or an earlier step of that stage threw.
     */
    private ToggleSettings toggleSettings = new ToggleSettings();
    private int playMode = 1;
    private int autoOpen = 0;
    private int skipMode = 0;
    private int orientation = 0;
    private int showCount = 1;
    private int muteFlag = 0;
    private int fullScreen = 0;
    private int preloadFlag = 0;
    private int closeMode = 1;
    private boolean repeated = false;
    private int screenMode = 1;
    /**
     * Defaults to 100. getProgressPercent turns any value of 0 or below back into 100 and stores
     * it. setProgressPercent stores its argument unchecked, so the repair happens only on read.
     */
    private float progressPercent = 100.0F;
    private int closeDelay = 0;
    /**
     * Defaults to 2, but setLevel falls back to 3 for values outside 1..9. So an untouched
     * instance reads 2, while one given a bad level reads 3.
     */
    private int level = 2;
    private int scene = 0;
    private int clickPercent = 100;
    /**
     * Set through setLandscapeMode and setPortraitMode, which store 1 or 2 and map any other input
     * to 2. Both are 2 on a fresh instance.
     */
    private int landscapeMode = 2;
    private int portraitMode = 2;
    /**
     * The default 0.07 is the lower end of the 0.07..0.175 band that getRatio enforces. setRatio
     * stores any value, and the getter repairs it on read.
     */
    private float ratio = 0.07F;
    /**
     * getOffsetPercent resets this field to 0 on read whenever it lies outside 0..50.
     */
    private float offsetPercent = 0.0F;
    private int sourceType = -1;
    /**
     * Stays 0 until setTimestamp is called. That setter turns an argument of 0 into the current
     * time in seconds.
     */
    private long timestamp = 0L;
    private boolean reportEnabled = true;
    private int priority = -1;
    private int cacheType = 0;
    /**
     * The number of milliseconds after markClickTime during which another click counts as a
     * repeat. A value of 0 or below makes checkRepeatClick return false every time.
     */
    private int clickInterval = 0;
    /**
     * A value of 0 means no click has been recorded, and checkRepeatClick returns false until
     * markClickTime stores a time here. checkRepeatClick itself never updates this field.
     */
    private long lastClickTime = 0L;
    /**
     * Incremented once for each repeat that checkRepeatClick detects. No code in this class resets
     * it, so it counts up over the life of the instance.
     */
    private int repeatClickCount = 0;

    /**
     * These static accessors let the anonymous ReportTask in checkRepeatClick read the private
     * click counters. The task reads them when it builds its event, not when it is queued.
     */
    public static int getClickInterval(AdInfo4 info) {
        return info.clickInterval;
    }

    public static int getRepeatClickCount(AdInfo4 info) {
        return info.repeatClickCount;
    }

    /**
     * Returns 5.0 when no interaction config is set. The other getInteraction* getters follow the
     * same pattern with their own defaults (null for the area and animation getters), so toJson
     * can write the whole interaction block even when no config was ever set.
     */
    private float getInteractionThreshold() {
        InteractionConfig interactionConfig = this.interactionConfig;
        if (interactionConfig == null) {
            return 5.0F;
        }
        return interactionConfig.getThreshold();
    }

    public int getInteractionMode() {
        InteractionConfig interactionConfig = this.interactionConfig;
        if (interactionConfig == null) {
            return 1;
        }
        return interactionConfig.getMode();
    }

    /**
     * The countdown getters default to font size 16, duration 30 and style 2 when no countdown
     * config is set. toJson adds position 1 and offset 0 inline for the same case.
     */
    public int getCountdownFontSize() {
        CountdownConfig countdownConfig = this.countdownConfig;
        if (countdownConfig == null) {
            return 16;
        }
        return countdownConfig.getFontSize();
    }

    public ReminderConfig getRewardInfo() {
        return rewardInfo;
    }

    public int getDisplayMode() {
        return displayMode;
    }

    /**
     * Returns thresholdValue only when the progress percent is exactly 100 and the brand type is
     * not 2; otherwise it returns 0. Because getProgressPercent first turns 0 or below into 100, a
     * stored -5 passes this test and returns thresholdValue. A stored 80 gives 0, and so does
     * brand type 2 with progress 100.
     */
    public int getEffectiveThreshold() {
        if (getProgressPercent() == 100.0F && BrandInfo.getBrandType(this) != 2) {
            return thresholdValue;
        }
        return 0;
    }

    public boolean isPreloaded() {
        return preloaded;
    }

    public int getDynamicFlag() {
        return dynamicFlag;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public boolean isSkippable() {
        return skippable;
    }

    public PrivacyInfo getPrivacyInfo() {
        return privacyInfo;
    }

    public JSONObject getEventConfig() {
        return eventConfig;
    }

    public int getLayoutType() {
        return layoutType;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public int getLinkType() {
        return linkType;
    }

    public String getButtonText() {
        return buttonText;
    }

    public int getRenderType() {
        return renderType;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public DownloadConfig getDownloadConfig() {
        return downloadConfig;
    }

    /**
     * Without an interaction config, the text comes from StringDecoder instead of a literal.
     * toJson writes whichever string results.
     */
    public String getInteractionText() {
        InteractionConfig interactionConfig = this.interactionConfig;
        if (interactionConfig == null) {
            return StringDecoder.decode(new byte[]{}, 51);
        }
        return interactionConfig.getText();
    }

    public String getSessionId() {
        return sessionId;
    }

    /**
     * sourceType starts at -1, so this returns false until setSourceType(3) is called. The static
     * isSpecialAdType wraps this check with a null guard.
     */
    public boolean isSpecialSource() {
        return sourceType == 3;
    }

    /**
     * clickType defaults to 0, so this returns false until setClickType(1) is called.
     */
    public boolean isWebClick() {
        return getClickType() == 1;
    }

    public int getSkipMode() {
        return skipMode;
    }

    public String getDeepLink() {
        return deepLink;
    }

    public BrandInfo getBrandInfo() {
        return brandInfo;
    }

    public JSONObject getAdapterConfig() {
        return adapterConfig;
    }

    public UgenoTemplateInfo getUgenoTemplateInfo() {
        return ugenoTemplateInfo;
    }

    /**
     * Any stored value other than 2 is rewritten to 1 on read. After a call the field holds only 1
     * or 2; for example, setScreenMode(0) followed by this getter returns 1 and leaves 1 stored.
     */
    public int getScreenMode() {
        if (screenMode != 2) {
            screenMode = 1;
        }
        return screenMode;
    }

    public int getScene() {
        return scene;
    }

    public JSONObject getRenderData() {
        return renderData;
    }

    public List<String> getShowTrackUrls() {
        return showTrackUrls;
    }

    public String getMaterialKey() {
        return materialKey;
    }

    public int getCountdownDuration() {
        CountdownConfig countdownConfig = this.countdownConfig;
        if (countdownConfig == null) {
            return 30;
        }
        return countdownConfig.getDuration();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o != null && getClass() == o.getClass()) {
            AdInfo4 other = (AdInfo4) o;
            if (TextUtils.equals(adId, other.adId) && TextUtils.equals(extra, other.extra)) {
                return true;
            }
        }
        return false;
    }

    public JSONObject getReportData() {
        return reportData;
    }

    public FloatInfo getFloatInfo() {
        return floatInfo;
    }

    public String getLandingUrl() {
        if (!TextUtils.isEmpty(landingUrl)) {
            landingUrl = landingUrl.trim();
        }
        return landingUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getTemplateId() {
        return templateId;
    }

    /**
     * True only when dynamicFlag is 1. toJson writes the raw flag separately in its last group.
     */
    public boolean isDynamic() {
        return dynamicFlag == 1;
    }

    public String getAppName() {
        return appName;
    }

    public String getInteractionTitle() {
        InteractionConfig interactionConfig = this.interactionConfig;
        if (interactionConfig == null) {
            return "";
        }
        return interactionConfig.getTitle();
    }

    public long getEndTime() {
        return endTime;
    }

    public String getAdSlotId() {
        return adSlotId;
    }

    public AdDisplayConfig getDisplayConfig() {
        return displayConfig;
    }

    public JSONObject getClickExtra() {
        return clickExtra;
    }

    public int getClickType() {
        return clickType;
    }

    public DownloadTask2 getDownloadTask() {
        return downloadTask;
    }

    public ClickRecord getClickRecord() {
        return clickRecord;
    }

    public int getInteractionHeight() {
        InteractionConfig interactionConfig = this.interactionConfig;
        if (interactionConfig == null) {
            return 56;
        }
        return interactionConfig.getHeight();
    }

    /**
     * Parses extra once and caches the result. When extra is empty or fails to parse, the cache
     * stays null and the next call tries again. setExtra does not clear the cache, so after one
     * successful parse this keeps returning the JSONObject parsed from the earlier extra.
     */
    public JSONObject getExtraJson() {
        if (extraJson == null) {
            try {
                if (!TextUtils.isEmpty(extra)) {
                    extraJson = new JSONObject(extra);
                }
            } catch (JSONException e) {}
        }
        return extraJson;
    }

    public RenderConfig getRenderConfig() {
        return renderConfig;
    }

    public boolean isFromCache() {
        return fromCache;
    }

    public int getInteractionMargin() {
        InteractionConfig interactionConfig = this.interactionConfig;
        if (interactionConfig == null) {
            return 50;
        }
        return interactionConfig.getMargin();
    }

    public int getInteractionStyle() {
        InteractionConfig interactionConfig = this.interactionConfig;
        if (interactionConfig == null) {
            return 0;
        }
        return interactionConfig.getStyle();
    }

    @Override
    public int hashCode() {
        // Computes 31 times the adId hash plus the extra hash, using 0 for null. Two nulls give 0;
        // with adId "a" (hash 97) and extra null, the result is 97 * 31 = 3007. Arithmetic wraps
        // on int overflow.
        int i1 = (adId == null ? 0 : adId.hashCode()) * 31;
        return (extra == null ? 0 : extra.hashCode()) + i1;
    }

    /**
     * Returns null when no interaction config is set. In toJson a null area is put as null, and
     * the Android JSONObject then drops that key.
     */
    public InteractionConfig.Area getSecondaryArea() {
        InteractionConfig interactionConfig = this.interactionConfig;
        if (interactionConfig != null) {
            return interactionConfig.getSecondaryArea();
        }
        return null;
    }

    public MarketInfo getMarketInfo() {
        return marketInfo;
    }

    public int getExpireSeconds() {
        return expireSeconds;
    }

    public ComplianceInfo getComplianceInfo() {
        return complianceInfo;
    }

    public boolean isDraggable() {
        return draggable;
    }

    public ToggleFlags getToggleFlags() {
        return toggleFlags;
    }

    public String getTemplateUrl() {
        return templateUrl;
    }

    public String getAdLabel() {
        return adLabel;
    }

    public long getSequenceId() {
        return sequenceId;
    }

    public JSONObject getPopupData() {
        return popupData;
    }

    public int getResultCode() {
        return resultCode;
    }

    public String getAdId() {
        return adId;
    }

    public boolean isPopupEnabled() {
        return popupEnabled;
    }

    /**
     * Builds a new JSONObject on each call. Calling it can change this instance: the normalizing
     * getters it uses (landing URL, screen mode, progress, ratio, offset) store their repaired
     * values. Nested parts add their own keys directly into the top-level object through their
     * writeTo, toJson, putJson or fillJson methods. The guarded stages swallow or log their
     * errors, and a failed stage keeps the keys it had already written.
     */
    public JSONObject toJson() {
        JSONObject object = new JSONObject();
        // First stage. An exception from any put or nested writer in this block jumps to the empty
        // catch at its end. Every key after the failing step in this block is then lost, while the
        // keys written earlier stay in the object.
        try {
            // On Android, putting a null value removes the key instead of storing JSON null. So a
            // null title, or any other null getter result in this method, leaves its key out.
            object.put(StringDecoder.decode(new byte[]{}, 108), getTitle());
            object.put(StringDecoder.decode(new byte[]{}, 38), getTimestamp());
            object.put(StringDecoder.decode(new byte[]{}, 125), getLinkType());
            object.put(StringDecoder.decode(new byte[]{}, 172), getSource());
            object.put(StringDecoder.decode(new byte[]{}, 94), getPreloadFlag());
            object.put(StringCipher.decode(new byte[]{}, 95),
                    getSourceIndex());
            object.put(StringCipher.decode(new byte[]{}, 112), getAdTag());
            object.put(StringDecoder.decode(new byte[]{}, 23), getMediaExt());
            object.put(StringDecoder.decode(new byte[]{}, 100), getExtInfo());
            object.put(StringCipher.decode(new byte[]{}, 247), getAdId());
            object.put(StringCipher.decode(new byte[]{}, 212), getIconUrl());
            object.put(StringDecoder.decode(new byte[]{}, 113), getButtonText());
            object.put(StringCipher.decode(new byte[]{}, 21), isSoundEnabled());
            // Writes the gated value from getEffectiveThreshold, not the raw thresholdValue. That
            // call also repairs progressPercent as a side effect.
            object.put(StringDecoder.decode(new byte[]{}, 109), getEffectiveThreshold());
            object.put(StringDecoder.decode(new byte[]{}, 118), getResultCode());
            object.put(StringDecoder.decode(new byte[]{}, 71), getAutoOpen());
            object.put(StringDecoder.decode(new byte[]{}, 141), getShowCount());
            object.put(StringDecoder.decode(new byte[]{}, 70), getExpireSeconds());
            object.put(StringDecoder.decode(new byte[]{}, 229), getCloseMode());
            object.put(StringCipher.decode(new byte[]{}, 197), isShakeEnabled());
            object.put(StringCipher.decode(new byte[]{}, 93), getSlotType());
            object.put(StringDecoder.decode(new byte[]{}, 192), getStartTime());
            object.put(StringCipher.decode(new byte[]{}, 129), getEndTime());
            object.put(StringDecoder.decode(new byte[]{}, 38), getInitialType());
            // Landscape and portrait modes go together in one nested object. Each is 1 or 2 when
            // stored by its setter, and 2 by default.
            JSONObject object25 = new JSONObject();
            object25.put(StringDecoder.decode(new byte[]{}, 142), getLandscapeMode());
            object25.put(StringDecoder.decode(new byte[]{}, 255), getPortraitMode());
            object.put(StringDecoder.decode(new byte[]{}, 121),
                    object25);
            // The icon entry is written only when an icon item exists and its URL is non-empty;
            // otherwise no icon key appears.
            AdItem item1 = getIconItem();
            if (item1 != null && !TextUtils.isEmpty(item1.getUrl())) {
                JSONObject object29 = new JSONObject();
                object29.put(StringCipher.decode(new byte[]{}, 6), item1.getUrl());
                object29.put(StringDecoder.decode(new byte[]{}, 97), item1.getWidth());
                object29.put(StringDecoder.decode(new byte[]{}, 129), item1.getHeight());
                object.put(StringCipher.decode(new byte[]{}, 140), object29);
            }
            JSONObject object29 = getReportData();
            if (object29 != null) {
                object.put(StringDecoder.decode(new byte[]{}, 66),
                        object29);
            }
            JSONObject object30 = getAdapterConfig();
            if (object30 != null) {
                object.put(StringDecoder.decode(new byte[]{}, 147),
                        object30);
            }
            // toggleSettings is non-null unless a caller cleared it, so these six show flags are
            // normally present in the output.
            ToggleSettings settings1 = getToggleSettings();
            if (settings1 != null) {
                JSONObject object31 = new JSONObject();
                object31.put(StringDecoder.decode(new byte[]{}, 194), settings1.showTitle);
                object31.put(StringCipher.decode(new byte[]{}, 122), settings1.showIcon);
                object31.put(StringCipher.decode(new byte[]{}, 188), settings1.showDesc);
                object31.put(StringDecoder.decode(new byte[]{}, 193), settings1.showButton);
                object31.put(StringCipher.decode(new byte[]{}, 200), settings1.showImage);
                object31.put(StringDecoder.decode(new byte[]{}, 125), settings1.showClose);
                object.put(StringDecoder.decode(new byte[]{}, 74), object31);
            }
            // ExtensionInfoConverter builds the nested extension object. An exception from it ends
            // this stage like any failed put.
            ExtensionInfo extension1 = getExtensionInfo();
            if (extension1 != null) {
                JSONObject object31 = ExtensionInfoConverter.toJson(extension1);
                object.put(StringDecoder.decode(new byte[]{}, 86), object31);
            }
            // Each image becomes an object holding its URL, width, height, format and duration.
            // The array keeps the order of the images list, which addImage only appends to.
            List<AdItem> list = getImages();
            if (list != null) {
                JSONArray array = new JSONArray();
                for (AdItem item2 : list) {
                    JSONObject object31 = new JSONObject();
                    object31.put(StringCipher.decode(new byte[]{}, 230), item2.getUrl());
                    JSONObject object33 = object31;
                    object33.put(StringDecoder.decode(new byte[]{}, 120), item2.getWidth());
                    object33.put(StringDecoder.decode(new byte[]{}, 162), item2.getHeight());
                    object33.put(StringCipher.decode(new byte[]{}, 140), item2.getFormat());
                    object33.put(StringCipher.decode(new byte[]{},
                            17), item2.getDuration());
                    array.put(object33);
                }
                object.put(StringCipher.decode(new byte[]{}, 149), array);
            }
            // The show and click tracking URLs are copied into new arrays one element at a time,
            // in list order. A null entry becomes JSON null inside the array.
            List<String> list1 = getShowTrackUrls();
            if (list1 != null) {
                JSONArray array = new JSONArray();
                for (String s2 : list1) {
                    array.put(s2);
                }
                object.put(StringDecoder.decode(new byte[]{}, 124), array);
            }
            List<String> list2 = getClickTrackUrls();
            if (list2 != null) {
                JSONArray array = new JSONArray();
                for (String s2 : list2) {
                    array.put(s2);
                }
                object.put(StringDecoder.decode(new byte[]{}, 144), array);
            }
            object.put(StringCipher.decode(new byte[]{}, 133), getAppVersion());
            object.put(StringCipher.decode(new byte[]{}, 121), getSourceName());
            object.put(StringDecoder.decode(new byte[]{}, 196), getExpireTime());
            object.put(StringDecoder.decode(new byte[]{}, 42), getGroupId());
            object.put(StringDecoder.decode(new byte[]{}, 227), getExtra());
            object.put(StringCipher.decode(new byte[]{}, 100), getCreativeId());
            object.put(StringDecoder.decode(new byte[]{}, 223), getImageMode());
            object.put(StringDecoder.decode(new byte[]{}, 249), getRewardType());
            object.put(StringDecoder.decode(new byte[]{}, 195), getButtonStyle());
            object.put(StringCipher.decode(new byte[]{}, 111), getTargetUrl());
            object.put(StringDecoder.decode(new byte[]{}, 167), getPlayMode());
            object.put(StringDecoder.decode(new byte[]{}, 179),
                    getSkipMode());
            object.put(StringDecoder.decode(new byte[]{}, 198), getOrientation());
            object.put(StringCipher.decode(new byte[]{}, 6), getPriority());
            // getScreenMode, getProgressPercent, getRatio and getOffsetPercent each store a
            // repaired value back into their field when the current one is out of range.
            // Serializing can therefore change these fields on this instance.
            object.put(StringDecoder.decode(new byte[]{}, 200), getScreenMode());
            object.put(StringCipher.decode(new byte[]{},
                    182), getProgressPercent());
            object.put(StringCipher.decode(new byte[]{}, 183), getRatio());
            object.put(StringDecoder.decode(new byte[]{}, 125), getOffsetPercent());
            // The download task's name, size, version, package, developer, icon and privacy URL
            // are grouped into one nested object, written only when a task is set.
            DownloadTask2 task1 = getDownloadTask();
            if (task1 != null) {
                JSONObject object49 = new JSONObject();
                object49.put(StringDecoder.decode(new byte[]{}, 42), task1.getName());
                object49.put(StringDecoder.decode(new byte[]{}, 10),
                        task1.getSize());
                object49.put(StringDecoder.decode(new byte[]{}, 92),
                        task1.getVersion());
                object49.put(StringCipher.decode(new byte[]{}, 203), task1.getPackageName());
                object49.put(StringCipher.decode(new byte[]{}, 195), task1.getDeveloper());
                object49.put(StringCipher.decode(new byte[]{}, 115), task1.getIconUrl());
                object49.put(StringCipher.decode(new byte[]{}, 243),
                        task1.getPrivacyUrl());
                object.put(StringCipher.decode(new byte[]{}, 113), object49);
            }
            ToggleFlags flags1 = getToggleFlags();
            if (flags1 != null) {
                object.put(StringCipher.decode(new byte[]{}, 126), flags1.toJson());
            }
            // From here on, each nested part that is present writes its own keys directly into the
            // top-level object. If one of them uses a key that was already written, put replaces
            // the earlier value with the later one.
            if (getPrivacyInfo() != null) {
                getPrivacyInfo().writeTo(object);
            }
            if (getDownloadConfig() != null) {
                getDownloadConfig().putJson(object);
            }
            if (getComplianceInfo() != null) {
                getComplianceInfo().writeTo(object);
            }
            // getDislikeInfo runs DislikeConfig.ensureLoaded on every call, so serializing also
            // triggers it.
            if (getDislikeInfo() != null) {
                getDislikeInfo().toJson(object);
            }
            if (getBrandInfo() != null) {
                getBrandInfo().writeTo(object);
            }
            if (getRewardInfo() != null) {
                getRewardInfo().toJson(object);
            }
            if (getTrackConfig() != null) {
                getTrackConfig().writeTo(object);
            }
            if (getRequestParams() != null) {
                getRequestParams().writeTo(object);
            }
            if (getRiskInfo() != null) {
                getRiskInfo().writeTo(object);
            }
            if (getSwitchConfig() != null) {
                getSwitchConfig().putJson(object);
            }
            if (getDisplayConfig() != null) {
                getDisplayConfig().toJson(object);
            }
            if (getAdResponse() != null) {
                getAdResponse().writeTo(object);
            }
            // Reward amount, load time, label, material key, scene, max count and weight are
            // written straight from their fields with no normalization.
            object.put(StringDecoder.decode(new byte[]{}, 157), getRewardAmount());
            object.put(StringDecoder.decode(new byte[]{},
                    126), getLoadTime());
            object.put(StringDecoder.decode(new byte[]{}, 185), getAdLabel());
            object.put(StringDecoder.decode(new byte[]{}, 159), getMaterialKey());
            object.put(StringDecoder.decode(new byte[]{}, 65), getScene());
            object.put(StringDecoder.decode(new byte[]{}, 164), getMaxCount());
            object.put(StringDecoder.decode(new byte[]{}, 205), getWeight());
            if (getVideoInfo() != null) {
                getVideoInfo().writeToJson(object);
            }
            if (getBannerInfo() != null) {
                getBannerInfo().writeTo(object);
            }
            object.put(StringCipher.decode(new byte[]{}, 38), getMuteFlag());
            object.put(StringDecoder.decode(new byte[]{}, 178), getFullScreen());
            // The interaction block is built entirely from the defaulting getters. It is present
            // even with no interaction config and then holds the defaults: mode 1, margin 50,
            // offset 236, width 82, height 56, delay 0, style 0 and threshold 5.0.
            JSONObject object58 = new JSONObject();
            object58.put(StringCipher.decode(new byte[]{}, 27), getInteractionMode());
            object58.put(StringDecoder.decode(new byte[]{}, 4), getInteractionTitle());
            object58.put(StringDecoder.decode(new byte[]{}, 183), getInteractionMargin());
            object58.put(StringCipher.decode(new byte[]{}, 124), getInteractionOffset());
            object58.put(StringCipher.decode(new byte[]{}, 123), getInteractionWidth());
            object58.put(StringCipher.decode(new byte[]{}, 129), getInteractionHeight());
            object58.put(StringDecoder.decode(new byte[]{},
                    178), getInteractionDelay());
            object58.put(StringDecoder.decode(new byte[]{}, 47), getInteractionColor());
            object58.put(StringCipher.decode(new byte[]{}, 54), getInteractionText());
            object58.put(StringDecoder.decode(new byte[]{}, 36), getInteractionStyle());
            // The area and animation entries are null when the config or that part is missing. put
            // then drops those keys, so such a block holds only the scalar values.
            object58.put(StringCipher.decode(new byte[]{}, 237), getPrimaryArea() != null ? getPrimaryArea().toJson() : null);
            object58.put(StringCipher.decode(new byte[]{}, 25), getSecondaryArea() != null ? getSecondaryArea().toJson() : null);
            object58.put(StringCipher.decode(new byte[]{}, 101), getInteractionThreshold());
            object58.put(StringCipher.decode(new byte[]{}, 25), getInteractionAnimation() != null ? getInteractionAnimation().toJson() : null);
            object.put(StringCipher.decode(new byte[]{}, 213), object58);
            // The countdown block reads position and offset inline from countdownConfig, using 1
            // and 0 when there is no config, next to the style, font size and duration getters.
            JSONObject object74 = new JSONObject();
            object74.put(StringCipher.decode(new byte[]{}, 248),
                    getCountdownStyle());
            object74.put(StringCipher.decode(new byte[]{}, 208), getCountdownFontSize());
            object74.put(StringDecoder.decode(new byte[]{}, 130), getCountdownDuration());
            String s2 = StringDecoder.decode(new byte[]{}, 106);
            CountdownConfig countdownConfig = this.countdownConfig;
            object74.put(s2, countdownConfig == null ? 1 : countdownConfig.getPosition());
            String s3 = StringDecoder.decode(new byte[]{}, 74);
            CountdownConfig countdownConfig1 = this.countdownConfig;
            object74.put(s3, countdownConfig1 == null ? 0 : countdownConfig1.getOffset());
            object.put(StringCipher.decode(new byte[]{}, 75), object74);
            // The plugin block defaults to mode 0 and width and height 90 when no plugin config is
            // set.
            JSONObject object81 = new JSONObject();
            object81.put(StringDecoder.decode(new byte[]{}, 136), getPluginMode());
            object81.put(StringDecoder.decode(new byte[]{}, 129), getPluginWidth());
            object81.put(StringCipher.decode(new byte[]{}, 38), getPluginHeight());
            object.put(StringDecoder.decode(new byte[]{}, 212), object81);
            // Custom params are copied entry by entry into a new nested object. An empty map still
            // produces an empty object under its key, and an entry with a null value is left out
            // by put.
            if (getCustomParams() != null) {
                JSONObject object86 = new JSONObject();
                Set<Map.Entry<String, Object>> set = getCustomParams().entrySet();
                if (set != null && !set.isEmpty()) {
                    for (Map.Entry<String, Object> entry : set) {
                        object86.put(entry.getKey(), entry.getValue());
                    }
                }
                object.put(StringCipher.decode(new byte[]{}, 45),
                        object86);
            }
            object.put(StringCipher.decode(new byte[]{}, 195), isBidding());
            object.put(StringCipher.decode(new byte[]{}, 145), getSkipTime());
            object.put(StringCipher.decode(new byte[]{}, 17), getRetryCount());
            object.put(StringCipher.decode(new byte[]{}, 222), openType);
            object.put(StringDecoder.decode(new byte[]{}, 94), clickInterval);
            UgenoTemplateInfo templateInfo1 = getUgenoTemplateInfo();
            if (templateInfo1 != null) {
                JSONObject object91 = new JSONObject();
                object91.put(StringCipher.decode(new byte[]{}, 224), templateInfo1.getId());
                object91.put(StringCipher.decode(new byte[]{}, 156), templateInfo1.getUrl());
                object91.put(StringCipher.decode(new byte[]{}, 88), templateInfo1.getVersion());
                object91.put(StringCipher.decode(new byte[]{}, 33), templateInfo1.getName());
                object.put(StringCipher.decode(new byte[]{}, 47), object91);
            }
            UgenoStyleInfo styleInfo1 = getUgenoStyleInfo();
            if (styleInfo1 != null) {
                JSONObject object91 = new JSONObject();
                object91.put(StringCipher.decode(new byte[]{}, 79), styleInfo1.getId());
                object91.put(StringCipher.decode(new byte[]{}, 211), styleInfo1.getUrl());
                object91.put(StringCipher.decode(new byte[]{}, 129), styleInfo1.getVersion());
                object91.put(StringCipher.decode(new byte[]{}, 168), styleInfo1.getName());
                object91.putOpt(StringDecoder.decode(new byte[]{}, 181),
                        styleInfo1.getData());
                object.put(StringDecoder.decode(new byte[]{}, 159), object91);
            }
            object.put(StringCipher.decode(new byte[]{}, 19), getPlayableUrl());
            object.put(StringCipher.decode(new byte[]{}, 228), getSlotIndex());
            object.put(StringCipher.decode(new byte[]{}, 4), getDownloadUrl());
            object.put(StringCipher.decode(new byte[]{}, 144), getDescription());
            object.put(StringDecoder.decode(new byte[]{}, 76), getPackageName());
            // The enabled flag is always written, but the popup data itself only when the flag is
            // true. A disabled popup never exposes stale data.
            object.put(StringDecoder.decode(new byte[]{}, 180), isPopupEnabled());
            if (isPopupEnabled()) {
                object.put(StringDecoder.decode(new byte[]{}, 157), getPopupData());
            }
            object.put(StringCipher.decode(new byte[]{}, 61), getStoreUrl());
            object.put(StringCipher.decode(new byte[]{}, 135), isRepeated());
            AdAssets assets1 = getAdAssets();
            if (assets1 != null) {
                JSONObject object99 = new JSONObject();
                object99.put(StringDecoder.decode(new byte[]{}, 65),
                        assets1.getLogoUrl());
                object99.put(StringDecoder.decode(new byte[]{}, 47), assets1.getAppIcon());
                object99.put(StringDecoder.decode(new byte[]{}, 125), assets1.getAppName());
                object99.put(StringDecoder.decode(new byte[]{}, 170), assets1.getAppVersion());
                object99.put(StringDecoder.decode(new byte[]{}, 239),
                        assets1.getDeveloper());
                object99.put(StringCipher.decode(new byte[]{}, 183),
                        assets1.getPermissions());
                object99.put(StringDecoder.decode(new byte[]{}, 253), assets1.getPrivacyPolicy());
                object99.put(StringCipher.decode(new byte[]{}, 20), assets1.getScore());
                object99.put(StringCipher.decode(new byte[]{}, 44), assets1.getCommentCount());
                object99.put(StringDecoder.decode(new byte[]{}, 226), assets1.getDownloadCount());
                object99.put(StringCipher.decode(new byte[]{}, 165), assets1.getPackageSize());
                object99.put(StringDecoder.decode(new byte[]{}, 158), assets1.getDescription());
                object.put(StringDecoder.decode(new byte[]{}, 252), object99);
            }
            TemplateBundle bundle1 = getTemplateBundle();
            if (bundle1 != null) {
                JSONObject object99 = new JSONObject();
                object99.put(StringDecoder.decode(new byte[]{}, 26),
                        bundle1.getId());
                object99.put(StringDecoder.decode(new byte[]{},
                        73), bundle1.getContent());
                object99.put(StringCipher.decode(new byte[]{}, 39), bundle1.getVersion());
                object.put(StringCipher.decode(new byte[]{}, 102), object99);
            }
            if (getRenderData() != null) {
                object.put(StringCipher.decode(new byte[]{}, 208), getRenderData());
            }
            object.put(StringCipher.decode(new byte[]{}, 116), getSourceType());
            object.put(StringDecoder.decode(new byte[]{},
                    10), getDisplayMode());
            // Normalizes autoClose to 1 or 0, even though setAutoClose already stores only those
            // two values.
            object.put(StringCipher.decode(new byte[]{}, 104), getAutoClose() == 1 ? 1 : 0);
            object.put(StringDecoder.decode(new byte[]{}, 106),
                    getPrivacyUrl());
            object.put(StringCipher.decode(new byte[]{}, 54), getCategory());
            object.put(StringDecoder.decode(new byte[]{}, 244), getDeepLink());
            object.put(StringCipher.decode(new byte[]{}, 212), getLandingUrl());
            object.put(StringDecoder.decode(new byte[]{}, 204), getRenderType());
            object.put(StringDecoder.decode(new byte[]{}, 157), getCloseDelay());
            object.put(StringCipher.decode(new byte[]{}, 16), getClickPercent());
            object.put(StringDecoder.decode(new byte[]{},
                    99), getLevel());
            object.put(StringDecoder.decode(new byte[]{}, 222), getFontSize());
            // Writes getEffectiveStoreType, which is the store type only for link type 4 with an
            // empty store URL, and 0 otherwise.
            object.put(StringDecoder.decode(new byte[]{},
                    160), getEffectiveStoreType());
            object.put(StringCipher.decode(new byte[]{}, 133), getRotateAngle());
            object.put(StringDecoder.decode(new byte[]{}, 19), getVideoPosition());
            object.put(StringCipher.decode(new byte[]{}, 82), getShowDelay());
            object.put(StringDecoder.decode(new byte[]{}, 177), getClickDelay());
            object.put(StringCipher.decode(new byte[]{}, 53), getAdStyle());
            object.put(StringCipher.decode(new byte[]{}, 86), getImageUrl());
            object.put(StringDecoder.decode(new byte[]{}, 169), getReceiveTime());
            object.put(StringDecoder.decode(new byte[]{}, 136), getTemplateId());
            object.put(StringCipher.decode(new byte[]{}, 57), isSkippable());
            object.put(StringDecoder.decode(new byte[]{}, 173), getStyleId());
            object.put(StringCipher.decode(new byte[]{}, 125), getDeveloper());
            object.put(StringCipher.decode(new byte[]{}, 203), isDraggable());
            object.put(StringDecoder.decode(new byte[]{}, 254), getCacheTime());
            object.put(StringDecoder.decode(new byte[]{}, 196), getSequenceId());
            // The price is included only when priceInfo is set. The field is read directly, not
            // through getPriceInfo.
            if (priceInfo != null) {
                object.put(StringDecoder.decode(new byte[]{}, 110),
                        priceInfo.getPrice());
            }
            StoreInfo store1 = getStoreInfo();
            if (store1 != null) {
                JSONObject object126 = new JSONObject();
                object126.put(StringCipher.decode(new byte[]{}, 82), store1.getName());
                object126.put(StringDecoder.decode(new byte[]{}, 200), store1.getScore());
                object126.put(StringDecoder.decode(new byte[]{}, 246),
                        store1.getUrl());
                object.put(StringCipher.decode(new byte[]{}, 254), object126);
            }
            object.put(StringCipher.decode(new byte[]{}, 17), getVersion());
        } catch (Exception e) {}
        // Market info is written outside any try block, so an unchecked exception from its writeTo
        // propagates out of toJson instead of being swallowed.
        if (getMarketInfo() != null) {
            getMarketInfo().writeTo(object);
        }
        // From here each group has its own try. A failure drops only the keys that follow it in
        // the same group. Some groups log the JSONException through ExceptionLogger, and others
        // discard it.
        try {
            object.put(StringDecoder.decode(new byte[]{}, 85), getRequestId());
            object.put(StringCipher.decode(new byte[]{}, 34), getLayoutType());
            object.put(StringDecoder.decode(new byte[]{}, 69), getBackupType());
            object.put(StringCipher.decode(new byte[]{}, 213), getAppName());
        } catch (JSONException e) {
            ExceptionLogger.log(e);
        }
        try {
            object.put(StringCipher.decode(new byte[]{}, 210), getPermissionsUrl());
        } catch (JSONException e) {
            ExceptionLogger.log(e);
        }
        // Ad config and playable info also write outside any try, with the same exposure to
        // unchecked exceptions as market info.
        AdConfig config1 = getAdConfig();
        if (config1 != null) {
            config1.fillJson(object);
        }
        PlayableInfo playable1 = getPlayableInfo();
        if (playable1 != null) {
            playable1.writeTo(object);
        }
        // The extra info's status, type, title, score, count and level form one nested object. Any
        // exception here drops the whole object.
        AdExtraInfo extraInfo1 = getAdExtraInfo();
        if (extraInfo1 != null) {
            try {
                JSONObject object1 = new JSONObject();
                object1.put(StringDecoder.decode(new byte[]{}, 192), extraInfo1.getStatus());
                object1.put(StringDecoder.decode(new byte[]{}, 155),
                        extraInfo1.getType());
                object1.put(StringCipher.decode(new byte[]{}, 143), extraInfo1.getTitle());
                object1.put(StringDecoder.decode(new byte[]{}, 110), extraInfo1.getScore());
                object1.put(StringCipher.decode(new byte[]{}, 130), extraInfo1.getCount());
                object1.put(StringDecoder.decode(new byte[]{}, 121), extraInfo1.getLevel());
                object.put(StringCipher.decode(new byte[]{}, 155), object1);
            } catch (Exception e) {}
        }
        // The gesture config becomes a nested object of type, direction, distance, angle,
        // duration, sensitivity and tip. Any exception drops it without logging.
        GestureConfig gesture1 = getGestureConfig();
        if (gesture1 != null) {
            try {
                JSONObject object1 = new JSONObject();
                object1.put(StringCipher.decode(new byte[]{}, 193), gesture1.getType());
                object1.put(StringCipher.decode(new byte[]{}, 73),
                        gesture1.getDirection());
                object1.put(StringCipher.decode(new byte[]{}, 56),
                        gesture1.getDistance());
                object1.put(StringCipher.decode(new byte[]{}, 118), gesture1.getAngle());
                object1.put(StringCipher.decode(new byte[]{}, 33), gesture1.getDuration());
                object1.put(StringDecoder.decode(new byte[]{}, 128),
                        gesture1.getSensitivity());
                object1.put(StringCipher.decode(new byte[]{}, 166), gesture1.getTip());
                object.put(StringDecoder.decode(new byte[]{}, 155), object1);
            } catch (Exception e) {}
        }
        ScaleConfig scale1 = getScaleConfig();
        if (scale1 != null) {
            try {
                object.put(StringDecoder.decode(new byte[]{}, 227), scale1.toJson());
            } catch (JSONException e) {
                ExceptionLogger.log(e);
            }
        }
        // AdInfo3 and FloatInfo each serialize themselves. A JSONException from either is dropped,
        // and only that key is missing.
        AdInfo3 info3 = getAdInfo3();
        if (info3 != null) {
            try {
                object.put(StringDecoder.decode(new byte[]{}, 171), info3.toJson());
            } catch (JSONException e) {}
        }
        FloatInfo float1 = getFloatInfo();
        if (float1 != null) {
            try {
                object.put(StringCipher.decode(new byte[]{}, 171),
                        float1.toJson());
            } catch (JSONException e) {}
        }
        JSONObject object1 = getEventConfig();
        if (object1 != null) {
            try {
                object.put(StringDecoder.decode(new byte[]{}, 95), object1);
            } catch (Exception e) {}
        }
        // Card info contributes its type and URL as one nested object, written only when a card is
        // set.
        CardInfo card1 = getCardInfo();
        if (card1 != null) {
            try {
                JSONObject object2 = new JSONObject();
                object2.put(StringDecoder.decode(new byte[]{}, 194), card1.getType());
                object2.put(StringDecoder.decode(new byte[]{},
                        0), card1.getUrl());
                object.put(StringDecoder.decode(new byte[]{}, 251), object2);
            } catch (Exception e) {}
        }
        try {
            object.put(StringDecoder.decode(new byte[]{}, 60), isFromCache());
        } catch (JSONException e) {
            ExceptionLogger.log(e);
        }
        // The cache version is always attempted. The cache key and cache type are added only when
        // the cache key is non-empty, so a cache type set without a key never reaches the output.
        try {
            object.put(StringCipher.decode(new byte[]{}, 161), getCacheVersion());
            String s1 = getCacheKey();
            if (!TextUtils.isEmpty(s1)) {
                object.put(StringCipher.decode(new byte[]{}, 19), s1);
                object.put(StringCipher.decode(new byte[]{}, 18), getCacheType());
            }
        } catch (JSONException e) {
            ExceptionLogger.log(e);
        }
        try {
            object.put(StringDecoder.decode(new byte[]{}, 101), getClickExtra());
            object.put(StringDecoder.decode(new byte[]{}, 154), getViewExtra());
            object.put(StringDecoder.decode(new byte[]{}, 203), getSdkConfig());
        } catch (JSONException e) {
            ExceptionLogger.log(e);
        }
        // The feedback and ad-response writers are guarded by Throwable, so even Errors from them
        // are swallowed. adResponse also writes here, so its keys are present even if the first
        // stage failed before it reached that part.
        try {
            FeedbackInfo feedbackInfo = this.feedbackInfo;
            if (feedbackInfo != null) {
                feedbackInfo.writeTo(object);
            }
        } catch (Throwable e) {}
        try {
            AdResponse2 adResponse = this.adResponse;
            if (adResponse != null) {
                adResponse.writeTo(object);
            }
        } catch (Throwable e) {}
        // Material resources become a wrapper object with two children: one holds the version, and
        // the other holds an images array (height, width, URL) and a videos array (URL, cover,
        // duration, resolution). Null list entries are skipped.
        MaterialResources resources1 = getMaterialResources();
        if (resources1 != null) {
            try {
                JSONObject object2 = new JSONObject();
                object2.put(StringDecoder.decode(new byte[]{},
                        102), resources1.getVersion());
                JSONArray array = new JSONArray();
                List<AdItem> list = resources1.getImages();
                if (list != null) {
                    for (AdItem item1 : list) {
                        if (item1 != null) {
                            JSONObject object4 = new JSONObject();
                            object4.put(StringCipher.decode(new byte[]{}, 51),
                                    item1.getHeight());
                            object4.put(StringCipher.decode(new byte[]{}, 54), item1.getWidth());
                            object4.put(StringCipher.decode(new byte[]{}, 59), item1.getUrl());
                            array.put(object4);
                        }
                    }
                }
                JSONArray array1 = new JSONArray();
                List<VideoSource> list1 = resources1.getVideos();
                if (list1 != null) {
                    for (VideoSource video1 : list1) {
                        if (video1 != null) {
                            JSONObject object4 = new JSONObject();
                            object4.put(StringDecoder.decode(new byte[]{}, 252),
                                    video1.getUrl());
                            object4.put(StringDecoder.decode(new byte[]{}, 134),
                                    video1.getCoverUrl());
                            object4.put(StringCipher.decode(new byte[]{}, 69), video1.getDuration());
                            object4.put(StringDecoder.decode(new byte[]{}, 59), video1.getResolution());
                            array1.put(object4);
                        }
                    }
                }
                JSONObject object4 = new JSONObject();
                object4.put(StringDecoder.decode(new byte[]{}, 247), array);
                object4.put(StringDecoder.decode(new byte[]{}, 169), array1);
                JSONObject object7 = new JSONObject();
                object7.put(StringCipher.decode(new byte[]{}, 100), object2);
                object7.put(StringDecoder.decode(new byte[]{}, 40), object4);
                object.put(StringCipher.decode(new byte[]{}, 105), object7);
            } catch (JSONException e) {}
        }
        // The last group writes the download mode, splash flag, click type, the combined
        // isSplashActive result and the dynamic flag. Any Throwable is swallowed.
        try {
            object.put(StringDecoder.decode(new byte[]{}, 86), getDownloadMode());
            object.put(StringDecoder.decode(new byte[]{}, 78), getSplashFlag());
            object.put(StringDecoder.decode(new byte[]{}, 50), getClickType());
            object.put(StringCipher.decode(new byte[]{}, 69), isSplashActive());
            object.put(StringDecoder.decode(new byte[]{}, 127), getDynamicFlag());
        } catch (Throwable e) {}
        return object;
    }

    public String getPrivacyUrl() {
        return privacyUrl;
    }

    public String getTargetUrl() {
        return targetUrl;
    }

    public String getCacheKey() {
        return cacheKey;
    }

    public String getFallbackKey() {
        // This is string concatenation: the int hash comes first, then the creative ID and the
        // sequence ID. For a hash of 12, creative ID "c9" and sequence 7, the result is "12c97". A
        // null creative ID appears as the text "null".
        return hashCode() + getCreativeId() + getSequenceId();
    }

    public boolean isIndirectOpen() {
        // renderType defaults to 0, so this returns true for a fresh instance. Only a render type
        // of exactly 1 makes it false.
        return getRenderType() != 1;
    }

    public String getDeveloper() {
        return developer;
    }

    public int getMuteFlag() {
        return muteFlag;
    }

    public InteractionConfig getInteractionConfig() {
        return interactionConfig;
    }

    public int getButtonStyle() {
        return buttonStyle;
    }

    public List<AdItem> getImages() {
        return images;
    }

    public int getPlayMode() {
        return playMode;
    }

    public int getSlotType() {
        return slotType;
    }

    public String getStoreUrl() {
        return storeUrl;
    }

    public float getOffsetPercent() {
        float offsetPercent = this.offsetPercent;
        // Stores 0 back when the value is below 0 or above 50. For example, 60 reads as 0 and
        // stays 0, while 25 passes through unchanged.
        if (offsetPercent < 0.0F || offsetPercent > 50.0F) {
            this.offsetPercent = 0.0F;
        }
        return this.offsetPercent;
    }

    public String getStyleId() {
        return styleId;
    }

    public boolean isMuted() {
        // True only when muteFlag is 1. Any other stored value, including 2, counts as not muted.
        return getMuteFlag() == 1;
    }

    public int getMaxCount() {
        return maxCount;
    }

    public ScaleConfig getScaleConfig() {
        return scaleConfig;
    }

    public boolean isBidding() {
        return bidding;
    }

    public AdAssets getAdAssets() {
        return adAssets;
    }

    public AdExtraInfo getAdExtraInfo() {
        return adExtraInfo;
    }

    public JSONObject getMediaExt() {
        return mediaExt;
    }

    public TemplateBundle getTemplateBundle() {
        return templateBundle;
    }

    public int getAutoOpen() {
        return autoOpen;
    }

    public StoreInfo getStoreInfo() {
        return storeInfo;
    }

    public SwitchConfig getSwitchConfig() {
        return switchConfig;
    }

    public boolean isShakeEnabled() {
        return shakeEnabled;
    }

    public int getCloseDelay() {
        return closeDelay;
    }

    public int getVideoPosition() {
        return videoPosition;
    }

    public boolean isBanner() {
        // bannerFlag is set only through setBannerFlag. Only the value 1 counts as a banner.
        return bannerFlag == 1;
    }

    public ExtensionInfo getExtensionInfo() {
        return extensionInfo;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public String getPermissionsUrl() {
        return permissionsUrl;
    }

    public float getRatio() {
        float ratio = this.ratio;
        // Stores 0.07 back when the value lies outside 0.07..0.175. For example, 0.2 becomes 0.07,
        // and 0.1 is kept.
        if (ratio < 0.07F || ratio > 0.175F) {
            this.ratio = 0.07F;
        }
        return this.ratio;
    }

    public UgenoStyleInfo getUgenoStyleInfo() {
        return ugenoStyleInfo;
    }

    public int getInteractionWidth() {
        InteractionConfig interactionConfig = this.interactionConfig;
        if (interactionConfig == null) {
            return 82;
        }
        return interactionConfig.getWidth();
    }

    public boolean isFullScreen() {
        return getFullScreen() == 1;
    }

    public int getBackupType() {
        return backupType;
    }

    public int getSplashFlag() {
        return splashFlag;
    }

    public String getRequestId() {
        return requestId;
    }

    public int getPreloadFlag() {
        return preloadFlag;
    }

    public int getRewardType() {
        return rewardType;
    }

    public boolean isRepeated() {
        return repeated;
    }

    public FeedbackInfo getFeedbackInfo() {
        return feedbackInfo;
    }

    public int getShowDelay() {
        return showDelay;
    }

    public AdItem getIconItem() {
        return iconItem;
    }

    public boolean isSoundEnabled() {
        return soundEnabled;
    }

    public int getCloseMode() {
        return closeMode;
    }

    public AdConfig getAdConfig() {
        return adConfig;
    }

    public InteractionConfig.Animation getInteractionAnimation() {
        InteractionConfig interactionConfig = this.interactionConfig;
        if (interactionConfig != null) {
            return interactionConfig.getAnimation();
        }
        return null;
    }

    public AdRequestParams getRequestParams() {
        return requestParams;
    }

    public Map<String, Object> getCustomParams() {
        return customParams;
    }

    public boolean isSplash() {
        return getSplashFlag() == 1;
    }

    public int getSkipTime() {
        // TrackConfig decides whether the skip time applies to this ad. When it says the skip time
        // is ignored, callers and toJson see 0 regardless of the stored skipTime.
        if (TrackConfig.isSkipTimeIgnored(this)) {
            return 0;
        }
        return skipTime;
    }

    public int getShowCount() {
        return showCount;
    }

    public String getAdTag() {
        return adTag;
    }

    public int getAutoClose() {
        return autoClose;
    }

    public int getOrientation() {
        return orientation;
    }

    public CardInfo getCardInfo() {
        return cardInfo;
    }

    public VideoInfo getVideoInfo() {
        return videoInfo;
    }

    public int getRewardAmount() {
        return rewardAmount;
    }

    public MaterialResources getMaterialResources() {
        return materialResources;
    }

    public int getImageMode() {
        return imageMode;
    }

    public int getPluginWidth() {
        PluginConfig pluginConfig = this.pluginConfig;
        if (pluginConfig == null) {
            return 90;
        }
        return pluginConfig.getWidth();
    }

    public int getMediaExtValue() {
        JSONObject mediaExt1 = mediaExt;
        if (mediaExt1 != null) {
            // Reads one int from mediaExt, using 0 when the key is missing or not numeric. A null
            // mediaExt also gives 0.
            return mediaExt1.optInt(StringDecoder.decode(new byte[]{}, 215), 0);
        }
        return 0;
    }

    public int getInteractionOffset() {
        InteractionConfig interactionConfig = this.interactionConfig;
        if (interactionConfig == null) {
            return 236;
        }
        return interactionConfig.getOffset();
    }

    public int getRotateAngle() {
        return rotateAngle;
    }

    public GestureConfig getGestureConfig() {
        return gestureConfig;
    }

    public boolean isSplashActive() {
        // Both conditions must hold: setSplashAllowed(true) and a splash flag of 1. Either one
        // alone returns false.
        return splashAllowed && isSplash();
    }

    public int getPluginMode() {
        PluginConfig pluginConfig = this.pluginConfig;
        if (pluginConfig == null) {
            return 0;
        }
        return pluginConfig.getMode();
    }

    public float getProgressPercent() {
        // A stored value of 0 or below is replaced with 100 and kept. Positive values come back
        // unchanged; for example, 80.5 scaled by 1000 and back returns 80.5.
        if (progressPercent <= 0.0F) {
            progressPercent = 100.0F;
        }
        return progressPercent * 1000.0F / 1000.0F;
    }

    public int getSourceIndex() {
        return sourceIndex;
    }

    public RiskInfo getRiskInfo() {
        return riskInfo;
    }

    public String getSourceName() {
        return sourceName;
    }

    public int getVersion() {
        return version;
    }

    public String getSource() {
        return source;
    }

    public JSONObject getSdkConfig() {
        return sdkConfig;
    }

    public String getCategory() {
        return category;
    }

    public int getPluginHeight() {
        PluginConfig pluginConfig = this.pluginConfig;
        if (pluginConfig == null) {
            return 90;
        }
        return pluginConfig.getHeight();
    }

    public ToggleSettings getToggleSettings() {
        return toggleSettings;
    }

    public long getCreateTime() {
        return createTime;
    }

    public AdResponse2 getAdResponse() {
        return adResponse;
    }

    public FilterConfig getDislikeInfo() {
        // Runs DislikeConfig.ensureLoaded before returning the field. Every read goes through that
        // call, including toJson and isDislikeEnabled, which calls this getter twice.
        DislikeConfig.ensureLoaded();
        return dislikeInfo;
    }

    public int getFullScreen() {
        return fullScreen;
    }

    public boolean isInteractionEnabled() {
        InteractionConfig interactionConfig = this.interactionConfig;
        // A missing interaction config counts as enabled. Only an existing config whose isEnabled
        // returns false turns interaction off; isInteractive returns the same answer.
        return interactionConfig == null || interactionConfig.isEnabled();
    }

    public String getExtraValue() {
        String s1 = null;
        try {
            // When extra is empty or unparsable, getExtraJson returns null and this call throws a
            // NullPointerException. The Throwable catch turns that into a null result. A missing
            // key also yields null, because of the explicit null fallback.
            s1 = getExtraJson()
                    .optString(StringCipher.decode(new byte[]{}, 246), null);
        } catch (Throwable e) {}
        return s1;
    }

    public AdInfo3 getAdInfo3() {
        return adInfo3;
    }

    public PlayableInfo getPlayableInfo() {
        return playableInfo;
    }

    public boolean isReportEnabled() {
        return reportEnabled;
    }

    public long getLoadTime() {
        return loadTime;
    }

    public int getSlotIndex() {
        return slotIndex;
    }

    public boolean isSpecialRenderType() {
        // True when MaterialMetaHelper reports display style 3 or 6. Any other style, including an
        // unknown one, returns false.
        int style1 = MaterialMetaHelper.getDisplayStyle(this);
        return style1 == 3 || style1 == 6;
    }

    public int getFeedType() {
        return feedType;
    }

    public String getPlayableUrl() {
        return playableUrl;
    }

    public boolean isAutoOpen() {
        return autoOpen == 1;
    }

    public List<String> getClickTrackUrls() {
        return clickTrackUrls;
    }

    public boolean hasValidImages() {
        // An ad with a valid video passes without any image checks. Otherwise the image list must
        // be non-empty; image mode 4 needs at least three images, and every image must pass
        // isValid. For example, mode 4 with two valid images and no valid video returns false, and
        // mode 3 with one valid image returns true.
        if (VideoChecker.isValid(this)) {
            return true;
        }
        if (images.isEmpty()) {
            return false;
        }
        if (imageMode == 4 && images.size() < 3) {
            return false;
        }
        for (AdItem item1 : images) {
            if (!item1.isValid()) {
                return false;
            }
        }
        return true;
    }

    public int getFontSize() {
        return fontSize;
    }

    public boolean isDownloadMode() {
        return getDownloadMode() == 1;
    }

    public boolean isReported() {
        return reported;
    }

    public JSONObject getViewExtra() {
        return viewExtra;
    }

    public PriceInfo getPriceInfo() {
        return priceInfo;
    }

    public String getInteractionColor() {
        InteractionConfig interactionConfig = this.interactionConfig;
        if (interactionConfig == null) {
            return StringCipher.decode(new byte[]{}, 178);
        }
        return interactionConfig.getColor();
    }

    public InteractionConfig.Area getPrimaryArea() {
        InteractionConfig interactionConfig = this.interactionConfig;
        if (interactionConfig != null) {
            return interactionConfig.getPrimaryArea();
        }
        return null;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public int getEffectiveStoreType() {
        // Returns the store type only for link type 4 with an empty or null store URL. A non-empty
        // store URL or any other link type gives 0, which is what toJson writes.
        if (linkType == 4 && TextUtils.isEmpty(storeUrl)) {
            return storeType;
        }
        return 0;
    }

    public int getClickPercent() {
        return clickPercent;
    }

    public int getInteractionDelay() {
        InteractionConfig interactionConfig = this.interactionConfig;
        if (interactionConfig == null) {
            return 0;
        }
        return interactionConfig.getDelay();
    }

    public long getExpireTime() {
        return expireTime;
    }

    public int getSourceType() {
        return sourceType;
    }

    public int getTrackLevel() {
        // Delegates to TrackConfig, which receives the whole ad to derive the level.
        return TrackConfig.getTrackLevel(this);
    }

    public String getPackageName() {
        return packageName;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public int getAdStyle() {
        return adStyle;
    }

    public String getCacheVersion() {
        return cacheVersion;
    }

    public PluginConfig getPluginConfig() {
        return pluginConfig;
    }

    public String getExtra() {
        return extra;
    }

    public boolean isMaterialKeyMismatch() {
        // True only when the tag keys and the material key are both non-empty and the tag keys do
        // not contain the material key. For example, tags "a,b" with key "b" give false, and key
        // "c" gives true. An empty material key never counts as a mismatch.
        return !TextUtils.isEmpty(MaterialMetaHelper.getTagKeys(this)) && !TextUtils.isEmpty(materialKey)
                && !MaterialMetaHelper.getTagKeys(this).contains(materialKey);
    }

    public BannerInfo getBannerInfo() {
        return bannerInfo;
    }

    public int getCountdownStyle() {
        CountdownConfig countdownConfig = this.countdownConfig;
        if (countdownConfig == null) {
            return 2;
        }
        return countdownConfig.getStyle();
    }

    public boolean isDislikeEnabled() {
        // False when no dislike info is set. Otherwise it returns that info's own isEnabled
        // answer.
        if (getDislikeInfo() != null) {
            return getDislikeInfo().isEnabled();
        }
        return false;
    }

    public int getClickDelay() {
        return clickDelay;
    }

    public long getCacheTime() {
        return cacheTime;
    }

    public int getWeight() {
        return weight;
    }

    public String getReportKey() {
        JSONObject reportData = this.reportData;
        String s1;
        if (reportData != null) {
            // optString returns an empty string when the key is missing, and that empty string,
            // like a null reportData, switches to the fallback key built from the hash, creative
            // ID and sequence ID.
            s1 = reportData.optString(StringDecoder.decode(new byte[]{}, 151));
        } else {
            s1 = "";
        }
        return TextUtils.isEmpty(s1) ? getFallbackKey() : s1;
    }

    public long getReceiveTime() {
        return receiveTime;
    }

    public int getPortraitMode() {
        return portraitMode;
    }

    public TrackConfig getTrackConfig() {
        return trackConfig;
    }

    public int getCacheType() {
        return cacheType;
    }

    public long getStartTime() {
        return startTime;
    }

    public int getPriority() {
        return priority;
    }

    public JSONObject getExtInfo() {
        return extInfo;
    }

    public int getLevel() {
        return level;
    }

    public int getLandscapeMode() {
        return landscapeMode;
    }

    public String getGroupId() {
        return groupId;
    }

    public CountdownConfig getCountdownConfig() {
        return countdownConfig;
    }

    public String getCreativeId() {
        return creativeId;
    }

    public void setClickDelay(int i1) {
        // Integer.MIN_VALUE means no delay was given. It is replaced with 500 for ad type 3 and
        // 1000 otherwise, and the result is then clamped to 500..3000. For example, 200 becomes
        // 500, 4000 becomes 3000, 1200 stays 1200, and MIN_VALUE for another ad type becomes 1000.
        int i2 = 500;
        if (i1 == Integer.MIN_VALUE) {
            if (MaterialMetaHelper.getAdType(this) == 3) {
                i1 = 500;
            } else {
                i1 = 1000;
            }
        }
        clickDelay = i1 >= 500 ? i1 > 3000 ? 3000 : i1 : i2;
    }

    public void setSkipTime(int skipTime) {
        this.skipTime = skipTime;
    }

    public void setButtonStyle(int buttonStyle1) {
        buttonStyle = buttonStyle1;
    }

    public void setLinkType(int linkType) {
        this.linkType = linkType;
    }

    public void setRotateAngle(int rotateAngle) {
        // Accepts 0..180 inclusive. Any other value, such as -10 or 270, is replaced with 50, not
        // rejected.
        if (rotateAngle >= 0 && rotateAngle <= 180) {
            this.rotateAngle = rotateAngle;
            return;
        }
        this.rotateAngle = 50;
    }

    public void setRewardType(int rewardType1) {
        rewardType = rewardType1;
    }

    public void setInitialType(int initialType) {
        // Stores the first non-zero type and ignores later calls. Passing 0 keeps the field at 0,
        // so a later call can still set it.
        if (this.initialType == 0) {
            this.initialType = initialType;
        }
    }

    public void setFeedType(int feedType) {
        this.feedType = feedType;
    }

    public void setLayoutType(int layoutType) {
        this.layoutType = layoutType;
    }

    public void setDisplayMode(int displayMode) {
        this.displayMode = displayMode;
    }

    public int getDownloadMode() {
        return downloadMode;
    }

    public void setCloseMode(int closeMode) {
        this.closeMode = closeMode;
    }

    public void setMaxCount(int maxCount1) {
        maxCount = maxCount1;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public void setBackupType(int backupType) {
        this.backupType = backupType;
    }

    public void setAutoOpen(int autoOpen1) {
        autoOpen = autoOpen1;
    }

    public void setImageMode(int imageMode) {
        this.imageMode = imageMode;
    }

    public void setVideoPosition(int videoPosition) {
        this.videoPosition = videoPosition;
    }

    public void setShowCount(int showCount) {
        this.showCount = showCount;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public void setAdStyle(int adStyle) {
        this.adStyle = adStyle;
    }

    public void setSourceIndex(int sourceIndex) {
        this.sourceIndex = sourceIndex;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setClickPercent(int clickPercent) {
        // Values outside 0..100 are ignored, and the previous value, 100 by default, is kept.
        if (clickPercent >= 0 && clickPercent <= 100) {
            this.clickPercent = clickPercent;
        }
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public void setMuteFlag(int muteFlag) {
        this.muteFlag = muteFlag;
    }

    public void setAutoClose(int i1) {
        // Stores 1 only for 1; every other input, including 2 or -1, becomes 0.
        autoClose = i1 != 1 ? 0 : i1;
    }

    public void setWeight(int weight1) {
        weight = weight1;
    }

    public void setFontSize(int i1) {
        // Clamps to 12..20. For example, 8 becomes 12, 25 becomes 20, and 15 is kept.
        if (i1 < 12) {
            i1 = 12;
        }
        fontSize = i1 > 20 ? 20 : i1;
    }

    public void setPreloadFlag(int preloadFlag1) {
        preloadFlag = preloadFlag1;
    }

    public void setClickInterval(int clickInterval) {
        this.clickInterval = clickInterval;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public void setDownloadMode(int downloadMode) {
        this.downloadMode = downloadMode;
    }

    public void setCacheType(int cacheType) {
        this.cacheType = cacheType;
    }

    public void setBannerFlag(int bannerFlag) {
        this.bannerFlag = bannerFlag;
    }

    public void setRewardAmount(int rewardAmount1) {
        rewardAmount = rewardAmount1;
    }

    public void setCloseDelay(int closeDelay) {
        this.closeDelay = closeDelay;
    }

    public void setThresholdValue(int thresholdValue1) {
        thresholdValue = thresholdValue1;
    }

    public void setLevel(int level) {
        // Accepts 1..9. Zero, negatives and values of 10 or more become 3, which differs from the
        // field default of 2.
        if (level > 0 && level <= 9) {
            this.level = level;
            return;
        }
        this.level = 3;
    }

    public void setPlayMode(int playMode1) {
        playMode = playMode1;
    }

    public void setScene(int scene) {
        this.scene = scene;
    }

    public int getInitialType() {
        return initialType;
    }

    public void setSlotIndex(int slotIndex) {
        this.slotIndex = slotIndex;
    }

    public void setReported(boolean reported) {
        this.reported = reported;
    }

    public void setDynamicFlag(int dynamicFlag) {
        this.dynamicFlag = dynamicFlag;
    }

    public void setSkipMode(int skipMode1) {
        skipMode = skipMode1;
    }

    public void setSlotType(int slotType1) {
        slotType = slotType1;
    }

    public void setScreenMode(int screenMode) {
        this.screenMode = screenMode;
    }

    public void setExpireSeconds(int expireSeconds) {
        this.expireSeconds = expireSeconds;
    }

    public void setFullScreen(int fullScreen1) {
        fullScreen = fullScreen1;
    }

    public void setStoreType(int storeType) {
        this.storeType = storeType;
    }

    public void setOpenType(int openType) {
        this.openType = openType;
    }

    public void setRenderType(int renderType) {
        this.renderType = renderType;
    }

    public void setCustomData(String customData) {
        this.customData = customData;
    }

    public void setCreativeId(String creativeId1) {
        creativeId = creativeId1;
    }

    public void setCacheVersion(String cacheVersion) {
        this.cacheVersion = cacheVersion;
    }

    public void setExtra(String extra1) {
        // extra is half of the equality and hash key, and getExtraJson caches its parse. Changing
        // it after the instance is stored in a hash-based collection, or after getExtraJson has
        // run, leaves those views out of step.
        extra = extra1;
    }

    public void setAdTag(String adTag) {
        this.adTag = adTag;
    }

    public void setDeepLink(String deepLink) {
        this.deepLink = deepLink;
    }

    public void setClickType(int clickType) {
        this.clickType = clickType;
    }

    public void setStoreUrl(String storeUrl) {
        this.storeUrl = storeUrl;
    }

    public void setLandingUrl(String landingUrl) {
        // Stored as given; getLandingUrl trims it on the first read.
        this.landingUrl = landingUrl;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setSource(String source1) {
        source = source1;
    }

    public void setAdLabel(String adLabel) {
        this.adLabel = adLabel;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setTemplateUrl(String templateUrl) {
        this.templateUrl = templateUrl;
    }

    public void setPermissionsUrl(String permissionsUrl) {
        this.permissionsUrl = permissionsUrl;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setSourceName(String sourceName1) {
        sourceName = sourceName1;
    }

    public void setBidding(boolean bidding) {
        this.bidding = bidding;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setAdSlotId(String adSlotId) {
        this.adSlotId = adSlotId;
    }

    public void setIconUrl(String iconUrl1) {
        iconUrl = iconUrl1;
    }

    public void setShowDelay(int showDelay) {
        this.showDelay = showDelay;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setSplashAllowed(boolean splashAllowed) {
        // Only gates isSplashActive, together with splashFlag.
        this.splashAllowed = splashAllowed;
    }

    public void setCacheKey(String cacheKey) {
        this.cacheKey = cacheKey;
    }

    public void setAdId(String adId) {
        // adId is the other half of the equality and hash key. Changing it moves the instance to a
        // different hash bucket, so a copy already kept as a key in a HashMap or HashSet is no
        // longer found.
        this.adId = adId;
    }

    public void setTargetUrl(String targetUrl1) {
        targetUrl = targetUrl1;
    }

    public void setSplashFlag(int splashFlag) {
        this.splashFlag = splashFlag;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }

    public void setGroupId(String groupId1) {
        groupId = groupId1;
    }

    public void setMaterialKey(String materialKey1) {
        materialKey = materialKey1;
    }

    public void setFromCache(boolean fromCache) {
        this.fromCache = fromCache;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setDeveloper(String developer) {
        this.developer = developer;
    }

    public void setRepeated(boolean repeated) {
        this.repeated = repeated;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public void setReportEnabled(boolean reportEnabled) {
        this.reportEnabled = reportEnabled;
    }

    public void setPrivacyUrl(String privacyUrl) {
        this.privacyUrl = privacyUrl;
    }

    public void setPopupEnabled(boolean popupEnabled) {
        this.popupEnabled = popupEnabled;
    }

    public void setPlayableUrl(String playableUrl) {
        this.playableUrl = playableUrl;
    }

    public void setStyleId(String styleId) {
        this.styleId = styleId;
    }

    public void setPreloaded(boolean preloaded1) {
        preloaded = preloaded1;
    }

    public void parseMaterialResources(JSONObject object) {
        // A null input leaves the current resources untouched. Any non-null input replaces them
        // with a new MaterialResources, even if none of the expected keys are present.
        if (object != null) {
            materialResources = new MaterialResources();
            // The version is read from its own nested object. optString gives an empty string when
            // the version key is missing.
            JSONObject object1 = object.optJSONObject(StringDecoder.decode(new byte[]{}, 217));
            if (object1 != null) {
                materialResources.setVersion(object1.optString(StringCipher.decode(new byte[]{}, 181)));
            }
            JSONObject object2 = object.optJSONObject(StringDecoder.decode(new byte[]{}, 41));
            if (object2 != null) {
                JSONArray array = object2.optJSONArray(StringCipher.decode(new byte[]{}, 123));
                int i1 = 0;
                // The image list is attached before it is filled, so resources always end up with
                // a list when the array exists, even an empty one. Entries that are not JSON
                // objects are skipped.
                if (array != null) {
                    ArrayList<AdItem> list = new ArrayList<>();
                    materialResources.setImages(list);
                    for (int i2 = 0; i2 < array.length(); i2++) {
                        JSONObject object3 = array.optJSONObject(i2);
                        if (object3 != null) {
                            AdItem item1 = new AdItem();
                            // optInt gives 0 for a missing width or height, and optString gives an
                            // empty string for a missing URL, so partial entries still produce
                            // items.
                            item1.setWidth(object3.optInt(StringCipher.decode(new byte[]{},
                                    44)));
                            item1.setHeight(object3.optInt(StringDecoder.decode(new byte[]{}, 169)));
                            item1.setUrl(object3.optString(StringDecoder.decode(new byte[]{}, 102)));
                            list.add(item1);
                        }
                    }
                }
                JSONArray array1 = object2.optJSONArray(StringCipher.decode(new byte[]{}, 167));
                if (array1 != null) {
                    ArrayList<VideoSource> list = new ArrayList<>();
                    materialResources.setVideos(list);
                    // i1 was declared before the image loop and not touched by it, so the video
                    // index starts at 0.
                    for (; i1 < array1.length(); i1++) {
                        JSONObject object3 = array1.optJSONObject(i1);
                        if (object3 != null) {
                            VideoSource video1 = new VideoSource();
                            video1.setUrl(object3.optString(StringCipher.decode(new byte[]{}, 221)));
                            video1.setCoverUrl(object3.optString(StringCipher.decode(new byte[]{}, 30)));
                            // optDouble gives NaN when the duration is missing or not numeric.
                            // That NaN is stored on the video as is.
                            video1.setDuration(object3.optDouble(StringDecoder.decode(new byte[]{}, 94)));
                            video1.setResolution(object3.optString(StringCipher.decode(new byte[]{}, 138)));
                            list.add(video1);
                        }
                    }
                }
            }
        }
    }

    public void setDraggable(boolean draggable) {
        this.draggable = draggable;
    }

    public static boolean isReportFlagSet(AdInfo4 info) {
        try {
            // True only when reportData exists and holds the int 1 under its key. A missing key
            // reads as 0 and gives false, and any exception also gives false.
            if (info.getReportData() != null && info.getReportData()
                    .optInt(StringDecoder.decode(new byte[]{}, 221)) == 1) {
                return true;
            }
        } catch (Exception e) {}
        return false;
    }

    public void setViewExtra(JSONObject viewExtra) {
        this.viewExtra = viewExtra;
    }

    public void setSkippable(boolean skippable) {
        this.skippable = skippable;
    }

    public void setShakeEnabled(boolean shakeEnabled) {
        this.shakeEnabled = shakeEnabled;
    }

    public void setSdkConfig(JSONObject sdkConfig) {
        this.sdkConfig = sdkConfig;
    }

    public void setMediaExt(JSONObject mediaExt1) {
        mediaExt = mediaExt1;
    }

    public void setPopupData(JSONObject popupData) {
        this.popupData = popupData;
    }

    public void setSoundEnabled(boolean soundEnabled) {
        this.soundEnabled = soundEnabled;
    }

    // 传入 0 时使用当前时间（秒）
    public void setTimestamp(long timestamp) {
        // Any non-zero value, including a negative one, is stored as given without a unit check;
        // only 0 triggers the clock.
        if (timestamp != 0L) {
            this.timestamp = timestamp;
            return;
        }
        this.timestamp = System.currentTimeMillis() / 1000L;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public static boolean isVideoMode(AdInfo4 info) {
        // A null ad is never in video mode. Otherwise only image modes 5, 15 and 166 qualify.
        if (info == null) {
            return false;
        }
        return info.getImageMode() == 5 || info.getImageMode() == 15 || info.getImageMode() == 166;
    }

    public void setExtInfo(JSONObject extInfo) {
        this.extInfo = extInfo;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setCacheTime(long cacheTime) {
        this.cacheTime = cacheTime;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public void setStartTime(long startTime1) {
        startTime = startTime1;
    }

    public void setReportData(JSONObject reportData) {
        this.reportData = reportData;
    }

    public static boolean isDirectOpen(AdInfo4 info) {
        // A null ad returns false. Otherwise only openType 1 counts, and openType defaults to 0.
        if (info == null) {
            return false;
        }
        return info.openType == 1;
    }

    public static void markClickTime(AdInfo4 info) {
        // Records the click time in milliseconds. checkRepeatClick measures from this value and
        // does not update it, so each real click has to be recorded here separately.
        if (info == null) {
            return;
        }
        info.lastClickTime = System.currentTimeMillis();
    }

    public void setLoadTime(long loadTime) {
        this.loadTime = loadTime;
    }

    public void setRenderData(JSONObject renderData) {
        this.renderData = renderData;
    }

    public void setEventConfig(JSONObject eventConfig) {
        this.eventConfig = eventConfig;
    }

    public void setAdapterConfig(JSONObject adapterConfig) {
        this.adapterConfig = adapterConfig;
    }

    public void setClickExtra(JSONObject clickExtra) {
        this.clickExtra = clickExtra;
    }

    // 距上次记录的点击时间小于点击间隔时，计为重复点击并上报
    public static boolean checkRepeatClick(AdInfo4 info) {
        boolean z1 = false;
        if (info == null) {
            return false;
        }
        // No recorded click or a non-positive interval means nothing to compare against, so no
        // repeat is counted and no report is queued.
        if (info.lastClickTime <= 0L) {
            return false;
        }
        if (info.clickInterval <= 0) {
            return false;
        }
        // Counts a repeat when the time since the recorded click is below the interval. For
        // example, with a click at 1000 ms, an interval of 500 and now at 1300, the gap of 300 is
        // under 500, so it is a repeat; at 1600 the gap of 600 is not.
        if (System.currentTimeMillis() - info.lastClickTime < info.clickInterval) {
            z1 = true;
        }
        if (z1) {
            // The counter is bumped before the task is queued. The event built later reads the
            // count through getRepeatClickCount, so it reflects any further repeats counted by
            // then.
            info.repeatClickCount++;
            // The report carries the repeat count and the interval as a JSON string, plus the ad's
            // extra. It is submitted to the shared ReportQueue with a tag produced by
            // StringDecoder.
            ReportQueue.getInstance().submit(new ReportTask() {
                @Override
                public ReportEvent createEvent() throws Exception {
                    JSONObject object = new JSONObject();
                    object.put(StringCipher.decode(new byte[]{}, 201), AdInfo4.getRepeatClickCount(info));
                    object.put(StringDecoder.decode(new byte[]{}, 29),
                            AdInfo4.getClickInterval(info));
                    return BasicReportEvent.create()
                            .setType(StringDecoder.decode(new byte[]{},
                            136)).setExtra(info.getExtra()).setData(object.toString());
                }
            }, StringDecoder.decode(new byte[]{}, 81));
        }
        return z1;
    }

    public void setOffsetPercent(float offsetPercent) {
        this.offsetPercent = offsetPercent;
    }

    public void setSequenceId(long sequenceId) {
        this.sequenceId = sequenceId;
    }

    public void setLandscapeMode(double d1) {
        // The argument is a double, so only exactly 1.0 or 2.0 are accepted and cast to int.
        // Anything else, such as 1.5 or 0, stores 2.
        if (d1 != 2.0 && d1 != 1.0) {
            landscapeMode = 2;
            return;
        }
        landscapeMode = (int) d1;
    }

    public void addImage(AdItem item1) {
        // Appends with no null or duplicate check. A null item makes hasValidImages throw when it
        // calls isValid.
        images.add(item1);
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public static boolean isPreload(AdInfo4 info) {
        return info != null && info.getPreloadFlag() == 1;
    }

    public void setReceiveTime(long receiveTime) {
        this.receiveTime = receiveTime;
    }

    public void setUgenoTemplateInfo(UgenoTemplateInfo ugenoTemplateInfo) {
        this.ugenoTemplateInfo = ugenoTemplateInfo;
    }

    public void setUgenoStyleInfo(UgenoStyleInfo ugenoStyleInfo) {
        this.ugenoStyleInfo = ugenoStyleInfo;
    }

    public void setPortraitMode(double d1) {
        // Same rule as setLandscapeMode: exactly 1.0 or 2.0 are kept, and every other value stores
        // 2.
        if (d1 != 2.0 && d1 != 1.0) {
            portraitMode = 2;
            return;
        }
        portraitMode = (int) d1;
    }

    public void setPrivacyInfo(PrivacyInfo privacyInfo1) {
        privacyInfo = privacyInfo1;
    }

    public void setAdResponse(AdResponse2 adResponse) {
        this.adResponse = adResponse;
    }

    public void setRewardInfo(ReminderConfig rewardInfo) {
        this.rewardInfo = rewardInfo;
    }

    public void setBrandInfo(BrandInfo brandInfo) {
        this.brandInfo = brandInfo;
    }

    public void setTrackConfig(TrackConfig trackConfig) {
        this.trackConfig = trackConfig;
    }

    public void setRiskInfo(RiskInfo riskInfo) {
        this.riskInfo = riskInfo;
    }

    public void setToggleSettings(ToggleSettings toggleSettings) {
        this.toggleSettings = toggleSettings;
    }

    // 传入 null 时，以当前对象的副本替换已有的扩展信息
    public void setExtensionInfo(ExtensionInfo extensionInfo) {
        // With null and an existing value, the stored object is replaced by a new
        // ExtensionInfoCopy built from it. With null and nothing stored, the field stays null. A
        // non-null argument is stored as is.
        if (extensionInfo == null) {
            ExtensionInfo extensionInfo1 = this.extensionInfo;
            if (extensionInfo1 != null) {
                this.extensionInfo = new ExtensionInfoCopy(extensionInfo1);
                return;
            }
        } else {
            this.extensionInfo = extensionInfo;
        }
    }

    public void setBannerInfo(BannerInfo bannerInfo) {
        this.bannerInfo = bannerInfo;
    }

    public void setInteractionConfig(InteractionConfig interactionConfig) {
        this.interactionConfig = interactionConfig;
    }

    public void setAdAssets(AdAssets adAssets) {
        this.adAssets = adAssets;
    }

    public void setVideoInfo(VideoInfo videoInfo1) {
        videoInfo = videoInfo1;
    }

    public void setIconItem(AdItem iconItem1) {
        iconItem = iconItem1;
    }

    public void setDownloadTask(DownloadTask2 downloadTask1) {
        downloadTask = downloadTask1;
    }

    public void setToggleFlags(ToggleFlags toggleFlags1) {
        toggleFlags = toggleFlags1;
    }

    public void setComplianceInfo(ComplianceInfo complianceInfo) {
        this.complianceInfo = complianceInfo;
    }

    public void setCustomParams(Map<String, Object> customParams1) {
        customParams = customParams1;
    }

    public void setDislikeInfo(FilterConfig dislikeInfo1) {
        dislikeInfo = dislikeInfo1;
    }

    public void setRequestParams(AdRequestParams requestParams) {
        this.requestParams = requestParams;
    }

    public void setSwitchConfig(SwitchConfig switchConfig) {
        this.switchConfig = switchConfig;
    }

    public void setProgressPercent(float progressPercent) {
        this.progressPercent = progressPercent;
    }

    public void setTemplateBundle(TemplateBundle templateBundle) {
        this.templateBundle = templateBundle;
        // When the bundle has a non-empty ID, its ID and content are registered with
        // UgenoConfigManager as the bundle is stored. A bundle without an ID is stored but not
        // registered. Setting null clears only the field and registers nothing.
        if (templateBundle != null) {
            String s1 = templateBundle.getId();
            String s2 = this.templateBundle.getContent();
            if (!TextUtils.isEmpty(s1)) {
                UgenoConfigManager.register(s1, s2);
            }
        }
    }

    public void setClickRecord(ClickRecord clickRecord) {
        this.clickRecord = clickRecord;
    }

    public void setDisplayConfig(AdDisplayConfig displayConfig) {
        this.displayConfig = displayConfig;
    }

    public void setAdExtraInfo(AdExtraInfo adExtraInfo) {
        this.adExtraInfo = adExtraInfo;
    }

    public void setPriceInfo(PriceInfo priceInfo) {
        this.priceInfo = priceInfo;
    }

    public void setCountdownConfig(CountdownConfig countdownConfig) {
        this.countdownConfig = countdownConfig;
    }

    public void setPluginConfig(PluginConfig pluginConfig) {
        this.pluginConfig = pluginConfig;
    }

    public void setDownloadConfig(DownloadConfig downloadConfig) {
        this.downloadConfig = downloadConfig;
    }

    public void setScaleConfig(ScaleConfig scaleConfig) {
        this.scaleConfig = scaleConfig;
    }

    public void setAdInfo3(AdInfo3 adInfo3) {
        this.adInfo3 = adInfo3;
    }

    public void setFloatInfo(FloatInfo floatInfo) {
        this.floatInfo = floatInfo;
    }

    public void setGestureConfig(GestureConfig gestureConfig) {
        this.gestureConfig = gestureConfig;
    }

    public void setCardInfo(CardInfo cardInfo) {
        this.cardInfo = cardInfo;
    }

    public void setStoreInfo(StoreInfo storeInfo) {
        this.storeInfo = storeInfo;
    }

    public void setMarketInfo(MarketInfo marketInfo1) {
        marketInfo = marketInfo1;
    }

    public void addVideo(VideoSource video1) {
        // Creates the VideoInfo on the first added video, so getVideoInfo stays null until a video
        // is added or setVideoInfo is called.
        if (videoInfo == null) {
            videoInfo = new VideoInfo();
        }
        videoInfo.addVideo(video1);
    }

    public void setAdConfig(AdConfig adConfig) {
        this.adConfig = adConfig;
    }

    public void setPlayableInfo(PlayableInfo playableInfo) {
        this.playableInfo = playableInfo;
    }

    public void setFeedbackInfo(FeedbackInfo feedbackInfo) {
        this.feedbackInfo = feedbackInfo;
    }

    public void setRenderConfig(RenderConfig renderConfig) {
        this.renderConfig = renderConfig;
    }

    // Parts of the ad that callers read under other names, and plain values set where the ad is parsed
    private String titleHint;
    private int creativeType;
    private int errorCode;
    private String requestSn;
    private boolean ready;
    private JSONObject adConfigJson;
    private int ctrlFlag;
    private AdItem coverImage;
    private int skipSec;
    private int layoutMode;
    private String adMarkup;
    private SplashConfig dataParser;
    private WebUrlFilter extraMeta;
    private boolean playableVideo;
    private boolean skipEntry;
    private int parseStatus;
    private int serverTime;
    private TrackingRecord tracker;
    private JSONObject logExtra;
    private AdSwitchConfig2 eventHandler;
    private String zoneId;
    private String adFlagText;
    private String sessionToken;
    private AdInfo2 dpInfo;
    private int bidPrice;
    private JSONObject configJson;
    private int fallbackType;
    private String adSign;
    private String pageTitle;
    private String pageUrl;
    private String userId;
    private String titleText;
    private boolean interactable;
    private com.bytedance.sdk.openadsdk.render.model.meta.AdRenderInfo adRenderInfo;

    public String getUniqueKey() {
        // These accessors return other fields under different names. getUniqueKey returns the
        // creative ID, getBrandName the request ID, and getRequestUuid the session ID.
        return getCreativeId();
    }

    public String getBrandName() {
        return getRequestId();
    }

    public String getRequestUuid() {
        return getSessionId();
    }

    /**
     * Reads and writes the same cacheType field as getCacheType and setCacheType. toJson writes
     * that value only when a cache key is present.
     */
    public int getDislikeCount() {
        return getCacheType();
    }

    public void setDislikeCount(int cacheType) {
        setCacheType(cacheType);
    }

    public List<AdItem> getMaterials() {
        return getImages();
    }

    public VideoInfo getMaterialInfo() {
        return getVideoInfo();
    }

    /**
     * getAdCategory returns the image mode itself, and isImageModeOne tests that same field for 1.
     */
    public int getAdCategory() {
        return getImageMode();
    }

    public boolean isImageModeOne() {
        return getImageMode() == 1;
    }

    /**
     * These return the render config, display config, plugin config and download task under other
     * names. The objects are the same ones the primary getters return.
     */
    public RenderConfig getEndCardInfo() {
        return getRenderConfig();
    }

    public AdDisplayConfig getClickHandler() {
        return getDisplayConfig();
    }

    public PluginConfig getReportInfo() {
        return getPluginConfig();
    }

    public DownloadTask2 getMediaInfo() {
        return getDownloadTask();
    }

    /**
     * getKeyword and getSlotId both return the ad slot ID.
     */
    public String getKeyword() {
        return getAdSlotId();
    }

    public String getCacheKeyOrDefault() {
        // Uses the cache key when it is non-empty; otherwise it uses the fallback key made from
        // the hash, creative ID and sequence ID. buildCacheKey returns the same result.
        return TextUtils.isEmpty(getCacheKey()) ? getFallbackKey() : getCacheKey();
    }

    public Map<String, Object> getExtraParams() {
        return getCustomParams();
    }

    /**
     * These return the AdInfo3, the extra info and the assets under other names. setPlayerInfo
     * writes the same assets field as setAdAssets.
     */
    public AdInfo3 getSummaryInfo() {
        return getAdInfo3();
    }

    public AdExtraInfo getGameInfo() {
        return getAdExtraInfo();
    }

    public AdAssets getPlayerInfo() {
        return getAdAssets();
    }

    public void setPlayerInfo(AdAssets adAssets) {
        setAdAssets(adAssets);
    }

    /**
     * Returns the orientation field, which defaults to 0.
     */
    public int getAdOrientation() {
        return getOrientation();
    }

    public String getTitleHint() {
        return titleHint;
    }

    public int getCreativeType() {
        return creativeType;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getRequestSn() {
        return requestSn;
    }

    public boolean isReady() {
        return ready;
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }

    public JSONObject getAdConfigJson() {
        return adConfigJson;
    }

    public void setAdConfigJson(JSONObject adConfigJson) {
        this.adConfigJson = adConfigJson;
    }

    public int getCtrlFlag() {
        return ctrlFlag;
    }

    public AdItem getCoverImage() {
        return coverImage;
    }

    public int getSkipSec() {
        return skipSec;
    }

    public int getLayoutMode() {
        return layoutMode;
    }

    public void setLayoutMode(int layoutMode) {
        this.layoutMode = layoutMode;
    }

    public String getAdMarkup() {
        return adMarkup;
    }

    public SplashConfig getDataParser() {
        return dataParser;
    }

    public WebUrlFilter getExtraMeta() {
        return extraMeta;
    }

    public boolean isPlayableVideo() {
        return playableVideo;
    }

    public boolean isSkipEntry() {
        return skipEntry;
    }

    public void setSkipEntry(boolean skipEntry) {
        this.skipEntry = skipEntry;
    }

    public int getParseStatus() {
        return parseStatus;
    }

    public void setParseStatus(int parseStatus) {
        this.parseStatus = parseStatus;
    }

    public int getServerTime() {
        return serverTime;
    }

    public void setServerTime(int serverTime) {
        this.serverTime = serverTime;
    }

    public TrackingRecord getTracker() {
        return tracker;
    }

    public JSONObject getLogExtra() {
        return logExtra;
    }

    public void setLogExtra(JSONObject logExtra) {
        this.logExtra = logExtra;
    }

    public AdSwitchConfig2 getEventHandler() {
        return eventHandler;
    }

    public String getZoneId() {
        return zoneId;
    }

    public String getAdFlagText() {
        return adFlagText;
    }

    public String getSessionToken() {
        return sessionToken;
    }

    public void setSessionToken(String sessionToken) {
        this.sessionToken = sessionToken;
    }

    public AdInfo2 getDpInfo() {
        return dpInfo;
    }

    public void setDpInfo(AdInfo2 dpInfo) {
        this.dpInfo = dpInfo;
    }

    public int getBidPrice() {
        return bidPrice;
    }

    public void setBidPrice(int bidPrice) {
        this.bidPrice = bidPrice;
    }

    public JSONObject getConfigJson() {
        return configJson;
    }

    public int getFallbackType() {
        return fallbackType;
    }

    public String getAdSign() {
        return adSign;
    }

    public String getPageTitle() {
        return pageTitle;
    }

    public String getPageUrl() {
        return pageUrl;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getTitleText() {
        return titleText;
    }

    public void setTitleText(String titleText) {
        this.titleText = titleText;
    }

    public boolean isInteractable() {
        return interactable;
    }

    public com.bytedance.sdk.openadsdk.render.model.meta.AdRenderInfo getAdRenderInfo() {
        return adRenderInfo;
    }

    public static boolean isSpecialAdType(AdInfo4 ad) {
        // Returns false for a null ad. Otherwise it is true only when sourceType is 3.
        return ad != null && ad.isSpecialSource();
    }


    private AdConfig2 pairInfo;

    public AdConfig2 getPairInfo() {
        return pairInfo;
    }


    private ShowConfig showConfig;

    public ShowConfig getShowConfig() {
        return showConfig;
    }


    // More plain values set where the ad is parsed
    private JSONObject parsedJson;
    private String sessionKey;
    private boolean browserFallback;
    private String actionUrl;
    private int videoWidth;
    private boolean downloadDisabled;
    private int imageWidth;
    private JSONObject openAdJson;
    private boolean adModeOne;
    private boolean blocked;
    private String statsTag;
    private JSONObject statsExtra;
    private String browserTime;
    private String h5Link;
    private String templateKey;
    private String adLogo;
    private String sdkVersion;
    private long sequence;
    private long adTime;
    private String dislikeTag;
    private int splashDuration;
    private int playState;
    private int compatFlag;
    private int adStatus;
    private boolean displayTimeOne;
    private boolean adFlagOne;
    private JSONObject extraData;
    private int rewardFlag;
    private DynamicInfoMap richInfo;
    private String bidId;
    private boolean selectable;
    private int maxRate;
    private int reportMode;
    private boolean hostNotOne;
    private List<String> imageUrls;
    private String bidToken;
    private List<String> dislikeReasons;
    private DisplayConfig adModel;
    private int interactableFlag;

    public JSONObject getParsedJson() {
        return parsedJson;
    }

    public String getSessionKey() {
        return sessionKey;
    }

    public boolean isBrowserFallback() {
        return browserFallback;
    }

    public String getActionUrl() {
        return actionUrl;
    }

    public void setActionUrl(String actionUrl) {
        this.actionUrl = actionUrl;
    }

    public int getVideoWidth() {
        return videoWidth;
    }

    public void setVideoWidth(int videoWidth) {
        this.videoWidth = videoWidth;
    }

    public boolean isDownloadDisabled() {
        return downloadDisabled;
    }

    public int getImageWidth() {
        return imageWidth;
    }

    public void setImageWidth(int imageWidth) {
        this.imageWidth = imageWidth;
    }

    public JSONObject getOpenAdJson() {
        return openAdJson;
    }

    public boolean isAdModeOne() {
        return adModeOne;
    }

    public boolean isBlocked() {
        return blocked;
    }

    public String getStatsTag() {
        return statsTag;
    }

    public JSONObject getStatsExtra() {
        return statsExtra;
    }

    public String getBrowserTime() {
        return browserTime;
    }

    public String getH5Link() {
        return h5Link;
    }

    public String getTemplateKey() {
        return templateKey;
    }

    public String getAdLogo() {
        return adLogo;
    }

    public String getSdkVersion() {
        return sdkVersion;
    }

    public void setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    public long getSequence() {
        return sequence;
    }

    public void setSequence(long sequence) {
        this.sequence = sequence;
    }

    public long getAdTime() {
        return adTime;
    }

    public String getDislikeTag() {
        return dislikeTag;
    }

    public int getSplashDuration() {
        return splashDuration;
    }

    public int getPlayState() {
        return playState;
    }

    public void setPlayState(int playState) {
        this.playState = playState;
    }

    public int getCompatFlag() {
        return compatFlag;
    }

    public int getAdStatus() {
        return adStatus;
    }

    public boolean isDisplayTimeOne() {
        return displayTimeOne;
    }

    public boolean isAdFlagOne() {
        return adFlagOne;
    }

    public JSONObject getExtraData() {
        return extraData;
    }

    public void setExtraData(JSONObject extraData) {
        this.extraData = extraData;
    }

    public int getRewardFlag() {
        return rewardFlag;
    }

    public DynamicInfoMap getRichInfo() {
        return richInfo;
    }

    public String getBidId() {
        return bidId;
    }

    public void setBidId(String bidId) {
        this.bidId = bidId;
    }

    public boolean isSelectable() {
        return selectable;
    }

    public int getMaxRate() {
        return maxRate;
    }

    public int getReportMode() {
        return reportMode;
    }

    public boolean isHostNotOne() {
        return hostNotOne;
    }

    public List<String> getImageUrls() {
        return imageUrls;
    }

    public String getBidToken() {
        return bidToken;
    }

    public List<String> getDislikeReasons() {
        return dislikeReasons;
    }

    public DisplayConfig getAdModel() {
        return adModel;
    }

    public void setAdModel(DisplayConfig adModel) {
        this.adModel = adModel;
    }

    public int getInteractableFlag() {
        return interactableFlag;
    }

    public String getSlotId() {
        return getAdSlotId();
    }

    public String buildCacheKey() {
        // Same result as getCacheKeyOrDefault, so the key changes whenever the cache key, adId,
        // extra, creative ID or sequence ID changes.
        return getCacheKeyOrDefault();
    }

    public String getVideoUrl() {
        // VideoInfo derives the URL from the whole ad, not just from the stored videoInfo field.
        return VideoInfo.getVideoUrl(this);
    }

    public void setExtraParams(Map<String, Object> params) {
        // Writes the same map as setCustomParams; toJson serializes it under the custom-params
        // key.
        setCustomParams(params);
    }

    public boolean isInteractive() {
        // Same answer as isInteractionEnabled, so an ad without an interaction config counts as
        // interactive.
        return isInteractionEnabled();
    }

    public JSONObject getExtraInfo() {
        return getExtInfo();
    }

    public static boolean isInteractableFlagOne(AdInfo4 ad) {
        // Returns false for a null ad. Otherwise it is true only when interactableFlag is exactly
        // 1.
        return ad != null && ad.getInteractableFlag() == 1;
    }


    // The ad's switch and settings parts beside its switch/render configs
    private AdSwitchConfig adSwitchConfig;
    private AdSettings adSettings;

    public AdSwitchConfig getAdSwitchConfig() {
        return adSwitchConfig;
    }

    public AdSettings getAdSettings() {
        return adSettings;
    }


    private ConfigInfo adEventInfo;

    public ConfigInfo getAdEventInfo() {
        return adEventInfo;
    }

    private ReportData loadInfo;

    // How the ad's splash material was loaded (the splash sets it when the ad shows)
    public void setLoadInfo(ReportData loadInfo) {
        this.loadInfo = loadInfo;
    }
}
