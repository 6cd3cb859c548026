/*
 * Turns one JSON object describing a dynamic ad into a mutable value object whose getters the
 * rendering code reads. parseFromJson builds the instance in a single pass. It reads each field
 * with the org.json opt accessors, so missing or mistyped keys fall back to defaults instead of
 * throwing. It then fills the optional tag list, the item list and the text and timestamp pair.
 * The nested objects it stores can later be replayed onto the instance by applyOpenExtra and
 * applyEndCardJson, which run fillFromJson and overwrite every field whose key they recognise, so
 * those calls have to follow the parse.
 */
package com.bytedance.sdk.component.adexpress.dynamic.data;

import app.codec.Base64DecoderKt;

import com.textcodec.runtime.util.StringDecoder;
import com.bytedance.sdk.component.adexpress.AdContextHolder;
import com.bytedance.sdk.component.utils.LogUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Plain holder with no locking or volatile fields. Each field is written by parseFromJson, by
 * fillFromJson or by a public setter, and nothing here guards concurrent writers, so an instance
 * is meant to be filled on one thread before others read it.
 */
public class DynamicAdInfo {

    private int sourceType;
    private boolean autoPlay;
    private String appName;
    private String adTitle;
    private int endCardType;
    private float scaleRatio;
    private String landingPage;
    private String dynamicUrl;
    private boolean shakeEnabled;
    private int clickDelay;
    private String iconUrl;
    private String creativeId;
    private int closeDelay;
    private boolean muted;
    private boolean showSkip;
    private String imageUrl;
    private boolean showCloseBtn;
    private boolean interactive;
    private double shakeThreshold;
    private float widthRatio;
    private JSONObject extraJson;
    private int playCount;
    private String tagText;
    /**
     * Read with optDouble and no fallback, so it is NaN, not 0, when the parse finds no usable
     * number. NaN makes the later duration > 0 test false, which leaves item totals unshifted.
     */
    private double duration;
    private boolean skippable;
    private int actionType;
    private boolean paused;
    private String groupName;
    private int pageIndex;
    private int orientation;
    /**
     * Its parse fallback depends on AdContextHolder.isDebug(): a missing key yields 0 when that
     * returns true and 120 otherwise. Neither fillFromJson nor any nested object can change it
     * later.
     */
    private int height;
    /**
     * Nested object kept whole so that applyOpenExtra can replay its top-level keys onto this
     * instance later; the parse itself stores it without applying its keys.
     */
    private JSONObject openExtra;
    private boolean ready;
    private boolean loaded;
    private int imageIndex;
    private String title;
    private String shortName;
    private String description;
    private String scriptUrl;
    private String headline;
    private int sortOrder;
    private String packageName;
    private int interval;
    private String buttonText;
    private int retryCount;
    private String callToAction;
    private int repeatCount;
    /**
     * Stays null unless the parse passes the presence check and finds a real JSON array. An empty
     * array gives an empty list, so readers have to tell null apart from empty.
     */
    private List<String> tags;
    private boolean looping;
    private boolean fullscreen;
    private float fontSize;
    private int clickCount;
    private int waitTime;
    private String videoPath;
    private int priority;
    /**
     * Like duration, read with optDouble and no fallback, so a missing or non-numeric value leaves
     * NaN here rather than 0.
     */
    private double weight;
    private int expireTime;
    private int cacheSize;
    private double bidPrice;
    private String text;
    private int maxRetry;
    /**
     * The parse gives -1 when the key is absent, unlike most ints here, which fall back to 0, so
     * -1 marks a missing width apart from a stated zero.
     */
    private int width;
    private String secondaryText;
    private double discount;
    private String deepLink;
    /**
     * Stored raw. getLandingType checks it against two accepted values and substitutes a default
     * for anything else, so readers never see an unaccepted value through the getter.
     */
    private String landingType;
    private boolean playable;
    private JSONObject templateJson;
    private int pageType;
    private String downloadUrl;
    private int minVersion;
    private int maxCount;
    private float pitch;
    private int minHeight;
    private String trackUrl;
    private String actionUrl;
    private float volume;
    private int showTimes;
    private int opacity;
    private int timeout;
    private int maxSize;
    /**
     * Null when the source array is absent or when any element fails to parse as an object,
     * because the list is assigned only after the whole loop has finished.
     */
    private List<AdItem> items;
    private String subtitle;
    private boolean enabled;
    private String labelText;
    private int pageCount;
    private float ratioX;
    private float ratioY;
    private int sourceType2;
    private String shadowColor;
    private int flipMode;
    private float alpha;
    private float cornerRadius;
    private boolean visible;
    private JSONObject endCardJson;
    private boolean videoAd;
    private float speed;
    private String linkUrl;
    private int videoWidth;
    private String explainText;
    private int clickArea;
    /**
     * The parse falls back to 1.2 rather than 0. fillFromJson reads it with no fallback, so a
     * present but non-numeric value there sets NaN.
     */
    private double rate;
    /**
     * Named finalFlag because final is a reserved word in Java; it is read through isFinal and
     * written through setFinal.
     */
    private boolean finalFlag;
    private int loopCount;
    private boolean soundOn;
    private int layer;
    private boolean autoDownload;
    private int tapArea;
    /**
     * Starts at -1 so that readers can tell whether the parse reached the text block. It stays -1
     * when the presence check fails or when an item throws first. A block that runs without a
     * timestamp key sets it to 0 instead.
     */
    private long timestamp = -1;

    /**
     * Leaves every field at its Java default (0, false or null) except timestamp, which is -1.
     * parseFromJson is the path that fills an instance from JSON.
     */
    public DynamicAdInfo() {
    }

    /**
     * Returns null only for a null argument; otherwise it returns an instance, even when parts of
     * the input are malformed. Scalars are read through opt accessors, so a missing key or a wrong
     * type yields the given fallback. Where no fallback is passed, the result is an empty string,
     * 0, false or NaN, rather than an exception. The one call here that throws on bad JSON is
     * getJSONObject in the item loop. It sits inside the try, so a failure is logged and the
     * partly filled instance is still returned.
     */
    public static DynamicAdInfo parseFromJson(JSONObject obj) {
        if (obj == null) return null;
        DynamicAdInfo info = new DynamicAdInfo();
        // Many string fields take a fallback produced by a second decoder call. An absent key
        // therefore yields whatever that call returns, whereas fields such as linkUrl, trackUrl,
        // description and title pass an explicit empty string.
        info.setSecondaryText(
                obj.optString(Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 194),
                        Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 98)));
        info.setTagText(obj.optString(Base64DecoderKt
                .decodeAndDecrypt(new byte[] {}, 141), Base64DecoderKt
                .decodeAndDecrypt(new byte[] {}, 130)));
        info.setDynamicUrl(obj.optString(StringDecoder.decodeAndDecrypt(new byte[] {}, 61), Base64DecoderKt
                .decodeAndDecrypt(new byte[] {}, 60)));
        info.setGroupName(obj.optString(StringDecoder
                .decodeAndDecrypt(new byte[] {}, 97), Base64DecoderKt
                .decodeAndDecrypt(new byte[] {}, 60)));
        info.setImageUrl(obj.optString(Base64DecoderKt
                        .decodeAndDecrypt(new byte[] {}, 202),
                Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 80)));
        info.setDownloadUrl(obj.optString(StringDecoder
                .decodeAndDecrypt(new byte[] {}, 66), Base64DecoderKt
                .decodeAndDecrypt(new byte[] {}, 94)));
        info.setCallToAction(obj.optString(Base64DecoderKt
                        .decodeAndDecrypt(new byte[] {}, 176),
                Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 123)));
        info.setLinkUrl(obj.optString(StringDecoder.decodeAndDecrypt(new byte[] {}, 124), ""));
        info.setTrackUrl(obj.optString(Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 45), ""));
        info.setLabelText(
                obj.optString(StringDecoder.decodeAndDecrypt(new byte[] {}, 8), StringDecoder
                        .decodeAndDecrypt(new byte[] {}, 105)));
        info.setSubtitle(
                obj.optString(StringDecoder.decodeAndDecrypt(new byte[] {}, 144), StringDecoder
                        .decodeAndDecrypt(new byte[] {}, 24)));
        info.setIconUrl(
                obj.optString(Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 225), StringDecoder
                        .decodeAndDecrypt(new byte[] {}, 53)));
        info.setLandingPage(
                obj.optString(StringDecoder.decodeAndDecrypt(new byte[] {}, 171), Base64DecoderKt
                        .decodeAndDecrypt(new byte[] {}, 178)));
        info.setDescription(obj.optString(Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 28), ""));
        // optBoolean accepts a JSON boolean or the strings true and false in any case; every other
        // value falls back to false, as does a missing key.
        info.setFinal(obj.optBoolean(Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 69), false));
        info.setTitle(obj.optString(StringDecoder.decodeAndDecrypt(new byte[] {}, 231), ""));
        // The four values below come from this nested object only when it is present. If it is
        // absent or not an object, optJSONObject returns null and playCount, imageIndex, discount
        // and shakeThreshold keep their 0 defaults. When it is present, any missing inner key
        // still sets its field to 0 through the explicit fallbacks.
        JSONObject openExtra = obj
                .optJSONObject(Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 131));
        if (openExtra != null) {
            info.setPlayCount(
                    openExtra.optInt(Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 211),
                            0));
            info.setImageIndex(
                    openExtra.optInt(Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 11),
                            0));
            info.setDiscount(
                    openExtra.optDouble(Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 190),
                            0.0));
            info.setShakeThreshold(
                    openExtra.optDouble(Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 141),
                            0.0));
        }
        info.setVideoPath(obj.optString(StringDecoder.decodeAndDecrypt(new byte[] {}, 19), ""));
        // Example: an input without this key gives width -1, while an input with the value 0 gives
        // 0.
        info.setWidth(obj.optInt(StringDecoder.decodeAndDecrypt(new byte[] {}, 74), -1));
        info.setButtonText(
                obj.optString(StringDecoder.decodeAndDecrypt(new byte[] {}, 34), Base64DecoderKt
                        .decodeAndDecrypt(new byte[] {}, 250)));
        info.setScriptUrl(
                obj.optString(StringDecoder.decodeAndDecrypt(new byte[] {}, 82), StringDecoder
                        .decodeAndDecrypt(new byte[] {}, 44)));
        // No fallback here. Example: with the key missing, duration becomes NaN, so the later test
        // NaN > 0 is false and each item's total is stored exactly as read.
        info.setDuration(obj.optDouble(Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 236)));
        info.setWeight(obj.optDouble(StringDecoder.decodeAndDecrypt(new byte[] {}, 180)));
        // Style values are read as doubles and narrowed to float. A fallback of 0 makes an absent
        // key 0.0f; a double beyond float range becomes infinity on the cast, and a NaN stays NaN.
        info.setPitch((float) obj
                .optDouble(Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 207), 0));
        info.setFontSize((float) obj
                .optDouble(Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 83), 0));
        info.setCornerRadius((float) obj
                .optDouble(Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 124), 0));
        info.setVolume((float) obj
                .optDouble(Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 192), 0));
        info.setShowSkip(obj.optBoolean(Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 149), false));
        info.setScaleRatio((float) obj
                .optDouble(Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 237), 0));
        info.setSpeed((float) obj
                .optDouble(Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 163), 0));
        info.setRatioX((float) obj
                .optDouble(Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 101), 0));
        info.setWidthRatio((float) obj
                .optDouble(Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 18), 0));
        info.setAlpha((float) obj
                .optDouble(StringDecoder.decodeAndDecrypt(new byte[] {}, 180), 0));
        // Boolean and int reads from here on mix explicit fallbacks with none. Either way the
        // result for a missing key is false or 0, so the explicit false or 0 changes nothing
        // except readability.
        info.setLoaded(obj.optBoolean(StringDecoder.decodeAndDecrypt(new byte[] {}, 95), false));
        info.setShowTimes(obj.optInt(Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 191), 0));
        // Example: no such key gives rate 1.2, while a value of 2 gives 2.0. A non-numeric string
        // also falls back to 1.2.
        info.setRate(obj.optDouble(StringDecoder.decodeAndDecrypt(new byte[] {}, 175), 1.2));
        info.setExpireTime(obj.optInt(StringDecoder.decodeAndDecrypt(new byte[] {}, 116), 0));
        info.setShakeEnabled(obj.optBoolean(StringDecoder.decodeAndDecrypt(new byte[] {}, 76), false));
        // From here, most reads pass no fallback. An absent int becomes 0, an absent boolean
        // false, an absent string an empty string and an absent object null.
        info.setMaxSize(obj.optInt(StringDecoder.decodeAndDecrypt(new byte[] {}, 99)));
        info.setLooping(obj.optBoolean(StringDecoder.decodeAndDecrypt(new byte[] {}, 165)));
        info.setPageCount(obj.optInt(StringDecoder.decodeAndDecrypt(new byte[] {}, 147)));
        info.setAppName(obj.optString(Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 167)));
        info.setInteractive(obj.optBoolean(Base64DecoderKt
                .decodeAndDecrypt(new byte[] {}, 141)));
        info.setSkippable(obj.optBoolean(Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 100)));
        info.setEnabled(obj.optBoolean(StringDecoder.decodeAndDecrypt(new byte[] {}, 25)));
        info.setSoundOn(obj.optBoolean(StringDecoder.decodeAndDecrypt(new byte[] {}, 21)));
        info.setActionUrl(obj.optString(StringDecoder.decodeAndDecrypt(new byte[] {}, 120)));
        // Kept as the live JSONObject reference rather than copied into fields; no method of this
        // class reads its contents.
        info.setTemplateJson(obj.optJSONObject(StringDecoder
                .decodeAndDecrypt(new byte[] {}, 5)));
        info.setLoopCount(obj.optInt(StringDecoder.decodeAndDecrypt(new byte[] {}, 171)));
        info.setTapArea(obj.optInt(Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 201)));
        info.setClickArea(obj.optInt(Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 189)));
        info.setWaitTime(obj.optInt(Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 19)));
        info.setLayer(obj.optInt(StringDecoder.decodeAndDecrypt(new byte[] {}, 26)));
        info.setShowCloseBtn(obj.optBoolean(Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 76)));
        info.setInterval(obj.optInt(StringDecoder.decodeAndDecrypt(new byte[] {}, 164)));
        info.setEndCardType(obj.optInt(StringDecoder.decodeAndDecrypt(new byte[] {}, 222)));
        info.setTimeout(obj.optInt(Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 176)));
        info.setClickCount(obj.optInt(StringDecoder.decodeAndDecrypt(new byte[] {}, 28)));
        info.setCacheSize(obj.optInt(StringDecoder.decodeAndDecrypt(new byte[] {}, 73)));
        info.setSortOrder(obj.optInt(Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 103)));
        info.setShortName(obj.optString(StringDecoder.decodeAndDecrypt(new byte[] {}, 210), Base64DecoderKt
                .decodeAndDecrypt(new byte[] {}, 123)));
        info.setDeepLink(obj.optString(StringDecoder.decodeAndDecrypt(new byte[] {}, 232), ""));
        info.setReady(obj.optBoolean(StringDecoder.decodeAndDecrypt(new byte[] {}, 74), false));
        info.setMaxRetry(obj.optInt(Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 81)));
        info.setActionType(obj.optInt(StringDecoder.decodeAndDecrypt(new byte[] {}, 90)));
        info.setSourceType(obj.optInt(StringDecoder.decodeAndDecrypt(new byte[] {}, 219)));
        info.setPaused(obj.optBoolean(Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 185)));
        info.setAutoPlay(obj.optBoolean(Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 255)));
        info.setPackageName(obj.optString(StringDecoder.decodeAndDecrypt(new byte[] {}, 180)));
        info.setOrientation(obj.optInt(StringDecoder.decodeAndDecrypt(new byte[] {}, 211)));
        info.setMaxCount(obj.optInt(StringDecoder.decodeAndDecrypt(new byte[] {}, 26), 0));
        // Example: with the key absent, height is 0 when AdContextHolder.isDebug() returns true
        // and 120 otherwise. A present numeric value wins in both cases.
        info.setHeight(obj.optInt(StringDecoder.decodeAndDecrypt(new byte[] {}, 110),
                AdContextHolder.isDebug() ? 0 : 120));
        info.setFullscreen(obj.optBoolean(Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 129), false));
        // Stored whole so that applyEndCardJson can replay its keys later; none of its keys affect
        // the fields until that method runs.
        info.setEndCardJson(obj.optJSONObject(Base64DecoderKt
                .decodeAndDecrypt(new byte[] {}, 192)));
        // Overwrites the field with this object, or with null when the key is missing or not an
        // object, in which case a later applyOpenExtra does nothing.
        info.setOpenExtra(obj.optJSONObject(StringDecoder.decodeAndDecrypt(new byte[] {}, 151)));
        info.setPriority(obj.optInt(StringDecoder.decodeAndDecrypt(new byte[] {}, 53)));
        info.setVideoAd(obj.optBoolean(Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 27)));
        info.setPageIndex(obj.optInt(Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 222)));
        info.setVisible(obj.optBoolean(StringDecoder.decodeAndDecrypt(new byte[] {}, 151), false));
        info.setMuted(obj.optBoolean(Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 91), false));
        info.setBidPrice(obj.optDouble(Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 36), 0));
        info.setMinHeight(obj.optInt(Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 246), 0));
        info.setOpacity(obj.optInt(StringDecoder.decodeAndDecrypt(new byte[] {}, 34), 0));
        info.setMinVersion(obj.optInt(StringDecoder.decodeAndDecrypt(new byte[] {}, 130), 0));
        info.setClickDelay(obj.optInt(Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 132), 0));
        info.setVideoWidth(obj.optInt(Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 147), 0));
        info.setExtraJson(obj.optJSONObject(StringDecoder.decodeAndDecrypt(new byte[] {}, 94)));
        info.setHeadline(obj.optString(StringDecoder
                .decodeAndDecrypt(new byte[] {}, 231)));
        info.setCreativeId(obj.optString(StringDecoder.decodeAndDecrypt(new byte[] {}, 183)));
        info.setRepeatCount(obj.optInt(StringDecoder.decodeAndDecrypt(new byte[] {}, 175)));
        info.setAdTitle(obj.optString(Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 241)));
        info.setPlayable(obj.optBoolean(Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 215)));
        info.setPageType(obj.optInt(Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 1)));
        info.setCloseDelay(obj.optInt(StringDecoder.decodeAndDecrypt(new byte[] {}, 147)));
        info.setRetryCount(obj.optInt(Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 125)));
        info.setLandingType(obj.optString(StringDecoder.decodeAndDecrypt(new byte[] {}, 119)));
        info.setAutoDownload(obj.optBoolean(StringDecoder.decodeAndDecrypt(new byte[] {}, 147)));

        // The list is built only when the presence check passes. optJSONArray then returns null
        // for a non-array value, and tags is left null. Each element is read through optString, so
        // non-string elements are stored as text, and the order of the JSON array is kept.
        if (obj.has(StringDecoder.decodeAndDecrypt(new byte[] {}, 237))) {
            ArrayList<String> tagsList = new ArrayList<>();
            JSONArray tagArray = obj
                    .optJSONArray(StringDecoder.decodeAndDecrypt(new byte[] {}, 43));
            if (tagArray != null) {
                for (int i = 0; i < tagArray.length(); i++) {
                    tagsList.add(tagArray.optString(i));
                }
                info.setTags(tagsList);
            }
        }

        // One try wraps both the item list and the text block. An exception while building any
        // item therefore also skips the text and timestamp reads below; fields set before this
        // point are kept.
        try {
            JSONArray arr = obj.optJSONArray(Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 223));
            if (arr != null) {
                List<AdItem> items = new ArrayList<>();
                for (int i = 0; i < arr.length(); i++) {
                    // getJSONObject throws if an element is not an object, which ends the whole
                    // loop. items is then never assigned and stays null, even if earlier elements
                    // were fine.
                    JSONObject item = arr.getJSONObject(i);
                    AdItem adItem = new AdItem();
                    adItem.setId(item.optString(StringDecoder.decodeAndDecrypt(new byte[] {}, 15)));
                    adItem.setPrice(item.optDouble(StringDecoder
                            .decodeAndDecrypt(new byte[] {}, 187)));
                    adItem.setScore(item.optDouble(StringDecoder
                            .decodeAndDecrypt(new byte[] {}, 234)));
                    adItem.setWeight(item.optDouble(StringDecoder
                            .decodeAndDecrypt(new byte[] {}, 114)));
                    adItem.setLabel(item.optString(StringDecoder.decodeAndDecrypt(new byte[] {}, 78)));
                    adItem.setTotal(item.optDouble(StringDecoder
                            .decodeAndDecrypt(new byte[] {}, 88)));
                    // Item ints and longs are read without fallbacks, so a missing key gives 0,
                    // and a fractional value is truncated toward zero, for example 2.9 becomes 2.
                    adItem.setLevel(item.optInt(StringDecoder.decodeAndDecrypt(new byte[] {}, 245)));
                    adItem.setUrl(item.optString(Base64DecoderKt
                            .decodeAndDecrypt(new byte[] {}, 233)));
                    adItem.setRatio(item.optDouble(Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 74)));
                    adItem.setCount(item.optInt(StringDecoder.decodeAndDecrypt(new byte[] {}, 229)));
                    adItem.setTime(item.optLong(StringDecoder.decodeAndDecrypt(new byte[] {}, 182)));
                    adItem.setSortIndex(item.optInt(StringDecoder
                            .decodeAndDecrypt(new byte[] {}, 235)));
                    // minCount alone falls back to 1 instead of 0, so an item without that key
                    // reports a minimum of one.
                    adItem.setMinCount(item.optInt(StringDecoder.decodeAndDecrypt(new byte[] {}, 229), 1));
                    adItem.setSlot(item.optInt(Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 255)));
                    adItem.setType(item.optInt(Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 115)));
                    adItem.setDesc(item.optString(StringDecoder.decodeAndDecrypt(new byte[] {}, 163)));
                    adItem.setTag(item.optString(StringDecoder.decodeAndDecrypt(new byte[] {}, 122)));
                    adItem.setDelay(item.optInt(Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 29)));
                    adItem.setLimit(item.optInt(StringDecoder.decodeAndDecrypt(new byte[] {}, 110)));
                    adItem.setHint(item.optString(Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 164)));
                    adItem.setStep(item.optInt(StringDecoder.decodeAndDecrypt(new byte[] {}, 43)));
                    // offset each item by the overall duration when one is set
                    if (info.getDuration() > 0) {
                        // Example: with duration 5.0, an item total of 10.0 is stored as 15.0. If
                        // the item had no total, optDouble gave NaN and the sum stays NaN. A
                        // duration of 0, a negative duration or NaN leaves totals untouched.
                        adItem.setTotal(adItem.getTotal() + info.getDuration());
                    }
                    items.add(adItem);
                }
                // Assigned only after every element has succeeded. An empty array gives an empty,
                // non-null list.
                info.setItems(items);
            }

            // Runs only when the presence check passes. Inside, a missing timestamp key gives 0,
            // which distinguishes a block that ran from the -1 field default.
            if (obj.has(StringDecoder.decodeAndDecrypt(new byte[] {}, 177))) {
                info.setText(
                        obj.optString(Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 146),
                                StringDecoder
                                        .decodeAndDecrypt(new byte[] {}, 182)));
                info.setTimestamp(obj.optLong(StringDecoder.decodeAndDecrypt(new byte[] {}, 56), 0));
            }
        } catch (Exception e) {
            // Logs and swallows the exception so that callers still receive the instance. Items
            // stay set if the failure came after the list was assigned and stay null if it came
            // inside the loop.
            LogUtils.logError(e);
        }
        return info;
    }

    /**
     * Private, unlike the other setters, so trackUrl is assigned only by parseFromJson.
     * fillFromJson has no branch for it, and replaying a nested object cannot change it.
     */
    private void setTrackUrl(String str) {
        this.trackUrl = str;
    }

    /**
     * Returns the same field as getLandingPageText; the two getters cannot diverge.
     */
    public String getLandingPage() {
        return landingPage;
    }

    public int getCacheSize() {
        return cacheSize;
    }

    /**
     * Scans items in list order and stops at the first item whose tag equals a fixed decoded
     * string and whose delay is negative, returning that delay negated. Example: two matching
     * items with delays 5 and -30 give 30, because the 5 is not negative and is passed over. Null
     * items, an empty list or no match give 0. A null tag simply fails the equals test. Negating
     * Integer.MIN_VALUE overflows back to Integer.MIN_VALUE.
     */
    public int getDeductionAmount() {
        if (items != null) {
            for (AdItem item : items) {
                if (Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 108).equals(item.getTag())
                        && item.getDelay() < 0) {
                    return -item.getDelay();
                }
            }
        }
        return 0;
    }

    /**
     * Returns 1.2 for a parsed input that lacked the key, and 0.0 for an instance built with the
     * constructor and never filled.
     */
    public double getRate() {
        return rate;
    }

    public boolean isFullscreen() {
        return fullscreen;
    }

    public boolean isSoundOn() {
        return soundOn;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public int getPlayCount() {
        return playCount;
    }

    public int getClickArea() {
        return clickArea;
    }

    public boolean isVisible() {
        return visible;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getText() {
        return text;
    }

    /**
     * Replays every recognised key of the stored openExtra object onto this instance through
     * fillFromJson, overwriting values set by the parse. It does nothing when openExtra is null.
     * Because it reads the stored field, it has an effect only after parseFromJson or setOpenExtra
     * has run.
     */
    public void applyOpenExtra() {
        fillFromJson(this, openExtra);
    }

    public int getRetryCount() {
        return retryCount;
    }

    public int getClickDelay() {
        return clickDelay;
    }

    public float getRatioX() {
        return ratioX;
    }

    public boolean isSkippable() {
        return skippable;
    }

    public int getExpireTime() {
        return expireTime;
    }

    public String getDescription() {
        return description;
    }

    public double getBidPrice() {
        return bidPrice;
    }

    public int getOrientation() {
        return orientation;
    }

    public String getLabelText() {
        return labelText;
    }

    public boolean isFinal() {
        return finalFlag;
    }

    public float getCornerRadius() {
        return cornerRadius;
    }

    public boolean isShakeEnabled() {
        return shakeEnabled;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public String getExplainText() {
        return explainText;
    }

    public float getSpeed() {
        return speed;
    }

    public String getAdTitle() {
        return adTitle;
    }

    public String getDeepLink() {
        return deepLink;
    }

    public int getCloseDelay() {
        return closeDelay;
    }

    public String getHeadline() {
        return headline;
    }

    public int getTimeout() {
        return timeout;
    }

    public double getShakeThreshold() {
        return shakeThreshold;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public int getInterval() {
        return interval;
    }

    public String getCallToAction() {
        return callToAction;
    }

    public double getDiscount() {
        return discount;
    }

    public boolean isMuted() {
        return muted;
    }

    public boolean isShowCloseBtn() {
        return showCloseBtn;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public int getImageIndex() {
        return imageIndex;
    }

    /**
     * Same replay as applyOpenExtra but from endCardJson. When both are called, the later call
     * decides any field whose key appears in both objects.
     */
    public void applyEndCardJson() {
        fillFromJson(this, endCardJson);
    }

    public float getAlpha() {
        return alpha;
    }

    /**
     * Either the parsed value or, when the key was absent, 0 or 120 depending on
     * AdContextHolder.isDebug() at parse time.
     */
    public int getHeight() {
        return height;
    }

    public int getLoopCount() {
        return loopCount;
    }

    public boolean isPaused() {
        return paused;
    }

    public int getOpacity() {
        return opacity;
    }

    public JSONObject getTemplateJson() {
        return templateJson;
    }

    public String getDynamicUrl() {
        return dynamicUrl;
    }

    public String getTitle() {
        return title;
    }

    public int getSourceType() {
        return sourceType;
    }

    public float getVolume() {
        return volume;
    }

    public int getShowTimes() {
        return showTimes;
    }

    public int getLayer() {
        return layer;
    }

    public int getActionType() {
        return actionType;
    }

    /**
     * Returns -1 when the parse never reached the text block, 0 when the block ran without a
     * timestamp key, and otherwise the stored value.
     */
    public long getTimestamp() {
        return timestamp;
    }

    public int getClickCount() {
        return clickCount;
    }

    public int getRepeatCount() {
        return repeatCount;
    }

    public boolean isShowSkip() {
        return showSkip;
    }

    public int getEndCardType() {
        return endCardType;
    }

    public boolean isAutoDownload() {
        return autoDownload;
    }

    /**
     * Returns the stored reference itself. Changes a caller makes to this object are seen by a
     * later applyOpenExtra.
     */
    public JSONObject getOpenExtra() {
        return openExtra;
    }

    public String getAppName() {
        return appName;
    }

    public String getCreativeId() {
        return creativeId;
    }

    public float getWidthRatio() {
        return widthRatio;
    }

    public int getPriority() {
        return priority;
    }

    public int getMaxRetry() {
        return maxRetry;
    }

    public int getVideoWidth() {
        return videoWidth;
    }

    public int getMaxCount() {
        return maxCount;
    }

    /**
     * Returns the live list or null. A caller that adds to it changes this instance's tags
     * directly.
     */
    public List<String> getTags() {
        return tags;
    }

    public int getPageCount() {
        return pageCount;
    }

    public int getMinVersion() {
        return minVersion;
    }

    /**
     * Returns the stored value only when it equals one of two accepted decoded strings. Anything
     * else, including null or an empty string from the parse, is replaced by a third decoded
     * string. Because equals is called on the constant, a null landingType does not throw.
     */
    public String getLandingType() {
        if (StringDecoder.decodeAndDecrypt(new byte[] {}, 162).equals(landingType)
                || Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 246).equals(landingType)) {
            return landingType;
        }
        return Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 160);
    }

    public String getVideoPath() {
        return videoPath;
    }

    public boolean isVideoAd() {
        return videoAd;
    }

    public String getActionUrl() {
        return actionUrl;
    }

    public int getWaitTime() {
        return waitTime;
    }

    public String getShortName() {
        return shortName;
    }

    public double getWeight() {
        return weight;
    }

    public int getMaxSize() {
        return maxSize;
    }

    /**
     * May be NaN after a parse that found no number. NaN compares false with everything, so a
     * check such as duration == 0 is false for a missing duration.
     */
    public double getDuration() {
        return duration;
    }

    public int getTapArea() {
        return tapArea;
    }

    /**
     * -1 after a parse without the key; 0 for an instance built with the constructor and never
     * filled.
     */
    public int getWidth() {
        return width;
    }

    public int getMinHeight() {
        return minHeight;
    }

    public int getPageType() {
        return pageType;
    }

    public boolean isAutoPlay() {
        return autoPlay;
    }

    public boolean isPlayable() {
        return playable;
    }

    public JSONObject getExtraJson() {
        return extraJson;
    }

    public float getScaleRatio() {
        return scaleRatio;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    /**
     * Returns the live list, or null when the array was absent or an element failed to parse.
     * Totals inside it already include the duration offset.
     */
    public List<AdItem> getItems() {
        return items;
    }

    public String getTagText() {
        return tagText;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public String getTrackUrl() {
        return trackUrl;
    }

    public String getButtonText() {
        return buttonText;
    }

    public boolean isLooping() {
        return looping;
    }

    public boolean isInteractive() {
        return interactive;
    }

    public String getScriptUrl() {
        return scriptUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setCacheSize(int cacheSize) {
        this.cacheSize = cacheSize;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public void setClickCount(int clickCount) {
        this.clickCount = clickCount;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setTagText(String tagText) {
        this.tagText = tagText;
    }

    public void setActionType(int actionType) {
        this.actionType = actionType;
    }

    public void setAlpha(float alpha) {
        this.alpha = alpha;
    }

    public void setPageType(int pageType) {
        this.pageType = pageType;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public void setLandingPage(String landingPage) {
        this.landingPage = landingPage;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public void setMaxRetry(int maxRetry) {
        this.maxRetry = maxRetry;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public void setVideoWidth(int videoWidth) {
        this.videoWidth = videoWidth;
    }

    public void setRepeatCount(int repeatCount) {
        this.repeatCount = repeatCount;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Returns the same landingPage field as getLandingPage.
     */
    public String getLandingPageText() {
        return landingPage;
    }

    public void setDynamicUrl(String dynamicUrl) {
        this.dynamicUrl = dynamicUrl;
    }

    public void setClickDelay(int clickDelay) {
        this.clickDelay = clickDelay;
    }

    public void setOpacity(int opacity) {
        this.opacity = opacity;
    }

    public void setActionUrl(String actionUrl) {
        this.actionUrl = actionUrl;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setWidthRatio(float widthRatio) {
        this.widthRatio = widthRatio;
    }

    public void setScaleRatio(float scaleRatio) {
        this.scaleRatio = scaleRatio;
    }

    public void setMinHeight(int minHeight) {
        this.minHeight = minHeight;
    }

    public void setScriptUrl(String scriptUrl) {
        this.scriptUrl = scriptUrl;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public void setClickArea(int clickArea) {
        this.clickArea = clickArea;
    }

    public void setDeepLink(String deepLink) {
        this.deepLink = deepLink;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public void setMaxSize(int maxSize) {
        this.maxSize = maxSize;
    }

    public void setLabelText(String labelText) {
        this.labelText = labelText;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setWaitTime(int waitTime) {
        this.waitTime = waitTime;
    }

    public void setExpireTime(int expireTime) {
        this.expireTime = expireTime;
    }

    public void setLandingType(String landingType) {
        this.landingType = landingType;
    }

    public void setHeadline(String headline) {
        this.headline = headline;
    }

    public void setAdTitle(String adTitle) {
        this.adTitle = adTitle;
    }

    public void setLayer(int layer) {
        this.layer = layer;
    }

    public void setFontSize(float fontSize) {
        this.fontSize = fontSize;
    }

    public void setLoopCount(int loopCount) {
        this.loopCount = loopCount;
    }

    public void setTapArea(int tapArea) {
        this.tapArea = tapArea;
    }

    public void setCloseDelay(int closeDelay) {
        this.closeDelay = closeDelay;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public void setPitch(float pitch) {
        this.pitch = pitch;
    }

    public void setVolume(float volume) {
        this.volume = volume;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public void setEndCardType(int endCardType) {
        this.endCardType = endCardType;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setRatioX(float ratioX) {
        this.ratioX = ratioX;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    public void setCreativeId(String creativeId) {
        this.creativeId = creativeId;
    }

    public void setSoundOn(boolean soundOn) {
        this.soundOn = soundOn;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public void setVideoAd(boolean videoAd) {
        this.videoAd = videoAd;
    }

    public void setImageIndex(int imageIndex) {
        this.imageIndex = imageIndex;
    }

    public void setShowCloseBtn(boolean showCloseBtn) {
        this.showCloseBtn = showCloseBtn;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void setMuted(boolean muted) {
        this.muted = muted;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }

    public void setPlayable(boolean playable) {
        this.playable = playable;
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setShowSkip(boolean showSkip) {
        this.showSkip = showSkip;
    }

    public void setAutoDownload(boolean autoDownload) {
        this.autoDownload = autoDownload;
    }

    public void setPlayCount(int playCount) {
        this.playCount = playCount;
    }

    public void setShowTimes(int showTimes) {
        this.showTimes = showTimes;
    }

    public void setCallToAction(String callToAction) {
        this.callToAction = callToAction;
    }

    public void setFullscreen(boolean fullscreen) {
        this.fullscreen = fullscreen;
    }

    public void setShakeThreshold(double shakeThreshold) {
        this.shakeThreshold = shakeThreshold;
    }

    public void setSkippable(boolean skippable) {
        this.skippable = skippable;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setDiscount(double discount) {
        this.discount = discount;
    }

    public void setDuration(double duration) {
        this.duration = duration;
    }

    public void setInteractive(boolean interactive) {
        this.interactive = interactive;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setRate(double rate) {
        this.rate = rate;
    }

    public void setShakeEnabled(boolean shakeEnabled) {
        this.shakeEnabled = shakeEnabled;
    }

    public void setFinal(boolean finalFlag) {
        this.finalFlag = finalFlag;
    }

    public void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }

    public void setSecondaryText(String secondaryText) {
        this.secondaryText = secondaryText;
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    public void setExtraJson(JSONObject extraJson) {
        this.extraJson = extraJson;
    }

    public void setEndCardJson(JSONObject endCardJson) {
        this.endCardJson = endCardJson;
    }

    public void setOpenExtra(JSONObject openExtra) {
        this.openExtra = openExtra;
    }

    public void setTemplateJson(JSONObject templateJson) {
        this.templateJson = templateJson;
    }

    /**
     * Stores the caller's list reference as is, so later changes to that list show through
     * getTags.
     */
    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public boolean isReady() {
        return ready;
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }

    public void setMinVersion(int minVersion) {
        this.minVersion = minVersion;
    }

    public void setBidPrice(double bidPrice) {
        this.bidPrice = bidPrice;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setCornerRadius(float cornerRadius) {
        this.cornerRadius = cornerRadius;
    }

    /**
     * Stores the caller's list reference without copying. Unlike the parse, it does not add
     * duration to each item's total.
     */
    public void setItems(List<AdItem> items) {
        this.items = items;
    }

    /**
     * Overwrites the -1 default. fillFromJson calls it with optLong, which gives 0 for a present
     * but non-numeric value.
     */
    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    // Copies every recognised key of the given JSON object onto the target.
    private void fillFromJson(DynamicAdInfo target, JSONObject json) {
        // Returns at once if either argument is null, so applyOpenExtra and applyEndCardJson are
        // no-ops when their stored object is missing.
        if (target == null || json == null) {
            return;
        }
        // Walks only the keys present in json, so fields without a matching key keep whatever
        // value they already hold.
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            // Switches on the key's hashCode first and then confirms with equals, because
            // different strings can share a hash. A key whose hash matches a case but whose text
            // differs reaches break and is ignored, as is a key with no case at all.
            switch (key.hashCode()) {
                case -2067713583:
                    if (key.equals(Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 152))) {
                        target.setFinal(json.optBoolean(key, false));
                    }
                    break;
                case -1965619659:
                    if (key.equals(Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 243))) {
                        // String keys use optString without a fallback, so the field is
                        // overwritten even when the value is not text; numbers and booleans arrive
                        // as their text form.
                        target.setTagText(json.optString(key));
                    }
                    break;
                case -1912831834:
                    if (key.equals(Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 117))) {
                        target.setText(json.optString(key));
                    }
                    break;
                case -1885934767:
                    if (key.equals(Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 203))) {
                        target.setLinkUrl(json.optString(key));
                    }
                    break;
                case -1822062213:
                    if (key.equals(StringDecoder.decodeAndDecrypt(new byte[] {}, 60))) {
                        // Integers use optInt, which gives 0 when the value cannot be read as a
                        // number and truncates a fractional value toward zero, for example 2.9
                        // becomes 2.
                        target.setShowTimes(json.optInt(key));
                    }
                    break;
                case -1821293778:
                    if (key.equals(Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 172))) {
                        target.setFullscreen(json.optBoolean(key));
                    }
                    break;
                case -1813937113:
                    if (key.equals(Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 47))) {
                        target.setLooping(json.optBoolean(key));
                    }
                    break;
                case -1578250488:
                    if (key.equals(Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 247))) {
                        target.setTitle(json.optString(key));
                    }
                    break;
                case -1501175880:
                    if (key.equals(Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 136))) {
                        // Doubles are narrowed to float. A non-numeric value makes optDouble
                        // return NaN, and the cast keeps it as NaN.
                        target.setRatioX((float) json.optDouble(key));
                    }
                    break;
                case -1422965251:
                    if (key.equals(Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 97))) {
                        target.setSecondaryText(json.optString(key));
                    }
                    break;
                case -1383228885:
                    if (key.equals(Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 236))) {
                        target.setSortOrder(json.optInt(key));
                    }
                    break;
                case -1224696685:
                    if (key.equals(StringDecoder.decodeAndDecrypt(new byte[] {}, 30))) {
                        target.setGroupName(json.optString(key));
                    }
                    break;
                case -1221029593:
                    if (key.equals(StringDecoder.decodeAndDecrypt(new byte[] {}, 189))) {
                        target.setFontSize((float) json.optDouble(key));
                    }
                    break;
                case -1065511464:
                    if (key.equals(StringDecoder.decodeAndDecrypt(new byte[] {}, 251))) {
                        target.setImageUrl(json.optString(key));
                    }
                    break;
                case -1063257157:
                    if (key.equals(Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 205))) {
                        target.setShortName(json.optString(key));
                    }
                    break;
                case -1046708884:
                    if (key.equals(StringDecoder.decodeAndDecrypt(new byte[] {}, 75))) {
                        target.setShowSkip(json.optBoolean(key));
                    }
                    break;
                case -1044792121:
                    if (key.equals(Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 231))) {
                        target.setClickArea(json.optInt(key));
                    }
                    break;
                case -1019884910:
                    if (key.equals(Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 48))) {
                        target.setSoundOn(json.optBoolean(key));
                    }
                    break;
                case -1005195314:
                    if (key.equals(StringDecoder.decodeAndDecrypt(new byte[] {}, 68))) {
                        // optLong without a fallback gives 0 for an unreadable value, which
                        // replaces the -1 marker.
                        target.setTimestamp(json.optLong(key));
                    }
                    break;
                case -962590849:
                    if (key.equals(StringDecoder.decodeAndDecrypt(new byte[] {}, 54))) {
                        target.setDeepLink(json.optString(key));
                    }
                    break;
                case -912366651:
                    if (key.equals(Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 63))) {
                        target.setLayer(json.optInt(key));
                    }
                    break;
                case -848877971:
                    if (key.equals(Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 178))) {
                        target.setSourceType(json.optInt(key));
                    }
                    break;
                case -836058546:
                    if (key.equals(Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 175))) {
                        target.setEnabled(json.optBoolean(key));
                    }
                    break;
                case -734428249:
                    if (key.equals(Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 172))) {
                        target.setMaxSize(json.optInt(key));
                    }
                    break;
                case -731417480:
                    if (key.equals(Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 25))) {
                        target.setMaxRetry(json.optInt(key));
                    }
                    break;
                case -709393864:
                    if (key.equals(Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 31))) {
                        // Overwrites duration after the parse, but item totals were offset during
                        // parseFromJson, so a new duration arriving here does not change them.
                        target.setDuration(json.optDouble(key));
                    }
                    break;
                case -515807685:
                    if (key.equals(StringDecoder.decodeAndDecrypt(new byte[] {}, 2))) {
                        // No 1.2 fallback here, unlike the parse: a present but non-numeric value
                        // sets rate to NaN.
                        target.setRate(json.optDouble(key));
                    }
                    break;
                case -321658193:
                    if (key.equals(StringDecoder.decodeAndDecrypt(new byte[] {}, 231))) {
                        target.setEndCardType(json.optInt(key));
                    }
                    break;
                case -295409451:
                    if (key.equals(Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 224))) {
                        target.setSkippable(json.optBoolean(key));
                    }
                    break;
                case -289173127:
                    if (key.equals(StringDecoder.decodeAndDecrypt(new byte[] {}, 56))) {
                        target.setWaitTime(json.optInt(key));
                    }
                    break;
                case -204859874:
                    if (key.equals(Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 208))) {
                        target.setCallToAction(json.optString(key));
                    }
                    break;
                case -191748762:
                    if (key.equals(Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 172))) {
                        // Two separate cases both call setAutoPlay. If an object carries both
                        // matching keys, the one iterated later decides the value.
                        target.setAutoPlay(json.optBoolean(key));
                    }
                    break;
                case -148259282:
                    if (key.equals(Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 109))) {
                        target.setInteractive(json.optBoolean(key));
                    }
                    break;
                case -51738487:
                    if (key.equals(StringDecoder.decodeAndDecrypt(new byte[] {}, 2))) {
                        target.setLandingPage(json.optString(key));
                    }
                    break;
                case 115029:
                    if (key.equals(StringDecoder.decodeAndDecrypt(new byte[] {}, 238))) {
                        target.setCacheSize(json.optInt(key));
                    }
                    break;
                case 3076010:
                    if (key.equals(Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 101))) {
                        target.setActionUrl(json.optString(key));
                    }
                    break;
                case 3317767:
                    if (key.equals(StringDecoder.decodeAndDecrypt(new byte[] {}, 242))) {
                        target.setTimeout(json.optInt(key));
                    }
                    break;
                case 3327652:
                    if (key.equals(StringDecoder.decodeAndDecrypt(new byte[] {}, 13))) {
                        target.setReady(json.optBoolean(key));
                    }
                    break;
                case 90130308:
                    if (key.equals(Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 28))) {
                        target.setAlpha((float) json.optDouble(key));
                    }
                    break;
                case 92903173:
                    if (key.equals(Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 193))) {
                        target.setAppName(json.optString(key));
                    }
                    break;
                case 94842723:
                    if (key.equals(Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 176))) {
                        target.setDownloadUrl(json.optString(key));
                    }
                    break;
                case 108511772:
                    if (key.equals(StringDecoder.decodeAndDecrypt(new byte[] {}, 177))) {
                        target.setClickCount(json.optInt(key));
                    }
                    break;
                case 113126854:
                    if (key.equals(Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 211))) {
                        target.setPitch((float) json.optDouble(key));
                    }
                    break;
                case 164611121:
                    if (key.equals(Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 107))) {
                        target.setWeight(json.optDouble(key));
                    }
                    break;
                case 202355100:
                    if (key.equals(StringDecoder.decodeAndDecrypt(new byte[] {}, 85))) {
                        target.setSpeed((float) json.optDouble(key));
                    }
                    break;
                case 247204452:
                    if (key.equals(StringDecoder.decodeAndDecrypt(new byte[] {}, 54))) {
                        target.setShowCloseBtn(json.optBoolean(key));
                    }
                    break;
                case 302841174:
                    if (key.equals(Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 48))) {
                        target.setAutoPlay(json.optBoolean(key));
                    }
                    break;
                case 365601008:
                    if (key.equals(StringDecoder.decodeAndDecrypt(new byte[] {}, 242))) {
                        target.setScaleRatio((float) json.optDouble(key));
                    }
                    break;
                case 428975654:
                    if (key.equals(StringDecoder.decodeAndDecrypt(new byte[] {}, 9))) {
                        target.setScriptUrl(json.optString(key));
                    }
                    break;
                case 439444041:
                    if (key.equals(Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 136))) {
                        target.setActionType(json.optInt(key));
                    }
                    break;
                case 713848971:
                    if (key.equals(Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 244))) {
                        target.setWidthRatio((float) json.optDouble(key));
                    }
                    break;
                case 722830999:
                    if (key.equals(Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 126))) {
                        target.setLabelText(json.optString(key));
                    }
                    break;
                case 737768677:
                    if (key.equals(StringDecoder.decodeAndDecrypt(new byte[] {}, 237))) {
                        target.setSubtitle(json.optString(key));
                    }
                    break;
                case 747804969:
                    if (key.equals(StringDecoder.decodeAndDecrypt(new byte[] {}, 234))) {
                        target.setPageCount(json.optInt(key));
                    }
                    break;
                case 791643104:
                    if (key.equals(Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 79))) {
                        target.setShakeEnabled(json.optBoolean(key));
                    }
                    break;
                case 975087886:
                    if (key.equals(Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 80))) {
                        target.setTapArea(json.optInt(key));
                    }
                    break;
                case 1110826708:
                    if (key.equals(StringDecoder.decodeAndDecrypt(new byte[] {}, 185))) {
                        target.setButtonText(json.optString(key));
                    }
                    break;
                case 1122368895:
                    if (key.equals(Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 121))) {
                        // This case expects a nested object. optJSONObject gives null for any
                        // other value type, and the four fields are then left untouched. When the
                        // object is present, any missing inner key resets its field to 0 through
                        // the explicit fallbacks.
                        JSONObject nested = json.optJSONObject(key);
                        if (nested != null) {
                            target.setPlayCount(
                                    nested.optInt(StringDecoder.decodeAndDecrypt(new byte[] {}, 216), 0));
                            target.setImageIndex(
                                    nested.optInt(Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 123), 0));
                            target.setDiscount(
                                    nested.optDouble(StringDecoder.decodeAndDecrypt(new byte[] {}, 79), 0.0));
                            target.setShakeThreshold(
                                    nested.optDouble(StringDecoder.decodeAndDecrypt(new byte[] {}, 118), 0.0));
                        }
                    }
                    break;
                case 1188229042:
                    if (key.equals(StringDecoder.decodeAndDecrypt(new byte[] {}, 32))) {
                        target.setLoaded(json.optBoolean(key));
                    }
                    break;
                case 1332036739:
                    if (key.equals(StringDecoder.decodeAndDecrypt(new byte[] {}, 110))) {
                        target.setDescription(json.optString(key));
                    }
                    break;
                case 1332055696:
                    if (key.equals(StringDecoder.decodeAndDecrypt(new byte[] {}, 36))) {
                        target.setVideoPath(json.optString(key));
                    }
                    break;
                case 1349188574:
                    if (key.equals(Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 129))) {
                        target.setCornerRadius((float) json.optDouble(key));
                    }
                    break;
                case 1360828714:
                    if (key.equals(StringDecoder.decodeAndDecrypt(new byte[] {}, 16))) {
                        target.setDynamicUrl(json.optString(key));
                    }
                    break;
                case 1490178922:
                    if (key.equals(Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 188))) {
                        target.setIconUrl(json.optString(key));
                    }
                    break;
                case 1761274325:
                    if (key.equals(Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 122))) {
                        target.setInterval(json.optInt(key));
                    }
                    break;
                case 1824903757:
                    if (key.equals(StringDecoder.decodeAndDecrypt(new byte[] {}, 32))) {
                        // Volume is narrowed to float like the other style values; a non-numeric
                        // value sets NaN.
                        target.setVolume((float) json.optDouble(key));
                    }
                    break;
                case 1970934485:
                    if (key.equals(Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 195))) {
                        target.setLoopCount(json.optInt(key));
                    }
                    break;
                case 2111078717:
                    if (key.equals(Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 115))) {
                        target.setExpireTime(json.optInt(key));
                    }
                    break;
                // Fields whose setters are never called in this switch, such as trackUrl, items,
                // tags, width, height and the stored JSON objects, cannot be changed by replaying
                // a nested object.
                default:
                    break;
            }
        }
    }


    // Read by the widget props; the parse sets none of them, so they keep their defaults.
    public float getRatioY() {
        // Always 0.0f, since no code assigns ratioY, whereas ratioX is written by both the parse
        // and fillFromJson.
        return ratioY;
    }

    public int getSourceType2() {
        return sourceType2;
    }

    public String getShadowColor() {
        return shadowColor;
    }

    public int getFlipMode() {
        return flipMode;
    }
}
