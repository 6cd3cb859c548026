/*
 * Holds a reminder setting read from one nested section of a JSON object and answers questions
 * about it for a given ad, whose config comes from the ad's reward info. Static getters fall back
 * to fixed values when the ad or its config is null. shouldShow combines the config, the ad's
 * state, a daily show cap and the ad's materials into one yes/no answer. A per-day show counter is
 * kept in a disk cache keyed by day of week: recordShow bumps it and getTodayShowCount reads it.
 * toJson writes the fields back only when a section was parsed.
 */
package com.bytedance.sdk.openadsdk.core.settings;

import app.codec.Base64DecoderKt;

import android.text.TextUtils;

import com.text.codec.strings.StringDecoder;
import com.bytedance.sdk.component.storage.kv.DiskCache;
import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.openadsdk.core.SdkContext;
import com.bytedance.sdk.openadsdk.core.device2.SdkRequestFactory;
import com.bytedance.sdk.openadsdk.core.report.EventReporter;

import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

public class ReminderConfig {
    private boolean enabled;
    private String title;
    private String content;
    private int limit;
    private int mode;
    private int type;
    /**
     * Set only when the constructor finds the section. It gates shouldShow, trackShow and toJson,
     * so an object built from null or section-less JSON does nothing and keeps every field at its
     * Java default.
     */
    private boolean configured;

    /**
     * Returns null for a null ad, otherwise whatever config the ad carries, which may itself be
     * null.
     */
    private static ReminderConfig getConfig(AdInfo4 ad) {
        if (ad == null) {
            return null;
        }
        return ad.getRewardInfo();
    }

    /**
     * Each failed check returns false, in this order: missing config, interactable ad, orientation
     * 2, no parsed section, today's count at or over the SDK's daily maximum, then incomplete
     * materials. For example, a cap of 3 with 3 shows today returns false before canShow runs.
     */
    public static boolean shouldShow(AdInfo4 ad) {
        ReminderConfig config = getConfig(ad);
        if (config == null) {
            return false;
        }
        if (ad.isInteractable()) {
            return false;
        }
        if (ad.getAdOrientation() == 2) {
            return false;
        }
        if (!config.configured) {
            return false;
        }
        if (getTodayShowCount() >= SdkContext.getInstance().getMaxDailyShowCount()) {
            return false;
        }
        if (!canShow(ad)) {
            return false;
        }
        return config.configured;
    }

    /**
     * A missing config counts as enabled here, while shouldShow treats the same ad as not
     * showable.
     */
    public static boolean isEnabled(AdInfo4 ad) {
        ReminderConfig config = getConfig(ad);
        if (config == null) {
            return true;
        }
        return config.enabled;
    }

    public static int getLimit(AdInfo4 ad) {
        ReminderConfig config = getConfig(ad);
        int defaultLimit = 5;
        if (config == null) {
            return defaultLimit;
        }
        // Limits outside 1..5 fall back to 5: a configured 8 or 0 both give 5, while 3 is returned
        // as is.
        if (config.limit <= 0 || config.limit > defaultLimit) {
            return defaultLimit;
        }
        return config.limit;
    }

    /**
     * Mode 1 means mandatory. A missing config also gives true, but a parsed section without a
     * mode field gets mode 2 and gives false.
     */
    public static boolean isMandatory(AdInfo4 ad) {
        ReminderConfig config = getConfig(ad);
        if (config == null) {
            return true;
        }
        return config.mode == 1;
    }

    public static String getTitle(AdInfo4 ad) {
        ReminderConfig config = getConfig(ad);
        // A null config and an empty configured title fall back to different built-in strings.
        if (config == null) {
            return Base64DecoderKt.decode(new byte[]{}, 31);
        }
        if (TextUtils.isEmpty(config.title)) {
            return StringDecoder.decode(new byte[]{}, 178);
        }
        return config.title;
    }

    public static int getType(AdInfo4 ad) {
        ReminderConfig config = getConfig(ad);
        if (config == null) {
            return 0;
        }
        return config.type;
    }

    public static String getContent(AdInfo4 ad) {
        ReminderConfig config = getConfig(ad);
        if (config == null) {
            return Base64DecoderKt.decode(new byte[]{}, 218);
        }
        // Type 1 has its own fallback for empty content, and every other type shares a second
        // fallback.
        if (getType(ad) == 1) {
            if (TextUtils.isEmpty(config.content)) {
                return Base64DecoderKt.decode(new byte[]{}, 166);
            }
            return config.content;
        }
        if (TextUtils.isEmpty(config.content)) {
            return StringDecoder.decode(new byte[]{}, 36);
        }
        return config.content;
    }

    /**
     * A null json or one without the section leaves all fields at their defaults. Otherwise each
     * field is read with an explicit default, for example limit 5, mode 2 and type 0.
     */
    public ReminderConfig(JSONObject json) {
        if (json == null) {
            return;
        }
        JSONObject section = json.optJSONObject(StringDecoder.decode(new byte[]{}, 222));
        if (section != null) {
            this.configured = true;
            this.enabled = section.optBoolean(Base64DecoderKt.decode(new byte[]{}, 201), false);
            this.limit = section.optInt(Base64DecoderKt.decode(new byte[]{}, 192), 5);
            this.mode = section.optInt(StringDecoder.decode(new byte[]{}, 149), 2);
            this.title = section.optString(Base64DecoderKt.decode(new byte[]{}, 2),
                    StringDecoder.decode(new byte[]{}, 209));
            this.type = section.optInt(StringDecoder.decode(new byte[]{}, 185), 0);
            // Content is read after type because both its key and its default depend on whether
            // type is 1.
            if (this.type == 1) {
                this.content = section.optString(Base64DecoderKt.decode(new byte[]{}, 157),
                        Base64DecoderKt.decode(new byte[]{}, 23));
            } else {
                this.content = section.optString(Base64DecoderKt.decode(new byte[]{}, 44),
                        StringDecoder.decode(new byte[]{}, 178));
            }
        }
    }

    /**
     * The section is attached to the caller's json only after all its puts succeed, so a
     * JSONException before the last put leaves json unchanged; the exception is logged, not
     * thrown.
     */
    public void toJson(JSONObject json) {
        try {
            if (!configured) {
                return;
            }
            JSONObject section = new JSONObject();
            section.put(Base64DecoderKt.decode(new byte[]{}, 191), enabled);
            section.put(Base64DecoderKt.decode(new byte[]{}, 63), limit);
            section.put(StringDecoder.decode(new byte[]{}, 62), mode);
            section.put(Base64DecoderKt.decode(new byte[]{}, 42), title);
            section.put(StringDecoder.decode(new byte[]{}, 109), content);
            section.put(Base64DecoderKt.decode(new byte[]{}, 100), type);
            json.put(StringDecoder.decode(new byte[]{}, 176), section);
        } catch (JSONException e) {
            LogUtils.printStackTrace(e);
        }
    }

    /**
     * Requires a valid cover image, a non-empty material list whose first entry is valid, a
     * non-empty session token, and either a page URL or media info with a name.
     */
    public static boolean canShow(AdInfo4 ad) {
        if(null == ad){
            return false;
        }
        if (ad.getCoverImage() == null || !ad.getCoverImage().isValid()) {
            return false;
        }
        if (ad.getMaterials() == null||ad.getMaterials().isEmpty()||!ad.getMaterials().get(0).isValid()) {
            return false;
        }
        if (TextUtils.isEmpty(ad.getSessionToken())) {
            return false;
        }
        // The ad is rejected only when both the URL and the media name are missing; either one
        // alone is enough.
        if (TextUtils.isEmpty(ad.getPageUrl()) &&
                (ad.getMediaInfo() == null || TextUtils.isEmpty(ad.getMediaInfo().getName()))) {
            return false;
        }
        return true;
    }

    // The stored count only applies while the stored day of week is today.
    public static int getTodayShowCount() {
        // DAY_OF_WEEK is 1..7, so the -1 default for a missing stored day never matches, and an
        // empty cache reads as zero shows.
        int day = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
        DiskCache cache = SdkRequestFactory.buildRequest(null);
        int storedDay = cache.getInt(StringDecoder.decode(new byte[]{}, 145), -1);
        int count = cache.getInt(StringDecoder.decode(new byte[]{}, 61), 0);
        if (storedDay == day) {
            return count;
        } else {
            return 0;
        }
    }

    // Increments today's count, restarting from zero on a new day.
    public static void recordShow() {
        int day = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
        DiskCache cache = SdkRequestFactory.buildRequest(null);
        int storedDay = cache.getInt(StringDecoder.decode(new byte[]{}, 206), -1);
        int count = cache.getInt(StringDecoder.decode(new byte[]{}, 73), 0);
        // A stored day different from today restarts the count: a stored Tuesday with count 4,
        // recorded on Wednesday, saves Wednesday and 1.
        if (storedDay != day) {
            count = 0;
        }
        count++;
        cache.putInt(StringDecoder.decode(new byte[]{}, 226), day);
        cache.putInt(StringDecoder.decode(new byte[]{}, 87), count);
    }

    /**
     * Repeats shouldShow's checks except canShow and reports one event. It reports a second event
     * only when canShow fails, and it leaves the daily count unchanged.
     */
    public static void trackShow(AdInfo4 ad) {
        ReminderConfig config = getConfig(ad);
        if (config == null) {
            return;
        }
        if (ad.isInteractable()) {
            return;
        }
        if (ad.getAdOrientation() == 2) {
            return;
        }
        if (!config.configured) {
            return;
        }
        if (getTodayShowCount() >= SdkContext.getInstance().getMaxDailyShowCount()) {
            return;
        }
        EventReporter.reportSimpleEvent(ad, Base64DecoderKt.decode(new byte[]{}, 232),
                StringDecoder.decode(new byte[]{}, 215));
        if (!canShow(ad)) {
            EventReporter.reportSimpleEvent(ad, Base64DecoderKt.decode(new byte[]{}, 101),
                    StringDecoder.decode(new byte[]{}, 176));
        }
    }
}
