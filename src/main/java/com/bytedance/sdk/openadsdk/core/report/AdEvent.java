/*
 * Builds one ad-report event as a JSON payload and hands it to a report sender and to
 * EventReportManager. Builder collects strings, extras and a listener. send() checks a feature
 * switch and constructs an AdEvent, whose constructor copies the builder fields, stamps a creation
 * time and takes the next process-wide serial; send() then passes the event on. build() fills the
 * payload once, in this order: the event's own fields, the listener's additions, then nested
 * report fields. load() calls build() and adds a further nested JSON string, while getOrder and
 * getSubOrder give DataLoader a creation time plus a serial to break ties.
 */
package com.bytedance.sdk.openadsdk.core.report;

import app.text.strings.decode.TextDecoder;

import android.text.TextUtils;

import com.text.strings.codec.StringDecoder;
import com.bytedance.sdk.component.event.report.EventReporter;
import com.bytedance.sdk.component.cache.entry.DataLoader;
import com.bytedance.sdk.component.utils.DeviceUtils;
import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.openadsdk.core.AdSdkManager;
import com.bytedance.sdk.openadsdk.core.SdkContext;
import com.bytedance.sdk.openadsdk.core.device2.AdUtils;
import com.bytedance.sdk.openadsdk.core.device.DeviceInfo;
import com.bytedance.sdk.openadsdk.core.live.LiveManager;
import com.bytedance.sdk.openadsdk.core.network.NetworkInfo2;
import com.bytedance.sdk.openadsdk.core.tt.EventReportManager;
import com.bytedance.sdk.openadsdk.core.tt.FeatureSwitch;
import com.bytedance.sdk.openadsdk.reporting.hooks.DefaultReportSender;
import com.bytedance.sdk.openadsdk.event.listener.ReportListener;
import com.bytedance.sdk.openadsdk.reporting.hooks.ReportSender;

import java.util.Iterator;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

import org.json.JSONException;
import org.json.JSONObject;

public class AdEvent implements DataLoader {
    /**
     * Mutable collector of event inputs. The AdEvent constructor reads these fields only through
     * the static accessors below, so each setter's value lands wherever that accessor's result is
     * stored, not necessarily in the AdEvent field of the same name.
     */
    public static final class Builder {
        private String adId;
        private String category;
        private String label;
        private String packageName;
        private String sceneId;
        private JSONObject extras;
        private String type;
        private ReportListener listener;
        private String tag;
        private ReportSender sender;

        public Builder setAdId(String str) {
            this.adId = str;
            return this;
        }

        public Builder setCategory(String str) {
            this.category = str;
            return this;
        }

        public Builder setPackageName(String str) {
            this.packageName = str;
            return this;
        }

        public Builder setType(String str) {
            this.type = str;
            return this;
        }

        public Builder setLabel(String str) {
            this.label = str;
            return this;
        }

        /**
         * The value goes into tag, which the AdEvent constructor reads through getTag and stores
         * as the event's type.
         */
        public Builder setSceneId(String str) {
            this.tag = str;
            return this;
        }

        /**
         * A null argument keeps any extras set earlier; the constructor later replaces extras that
         * are still null with an empty object.
         */
        public Builder setExtras(JSONObject jSONObject) {
            if (jSONObject == null) {
                return this;
            }
            this.extras = jSONObject;
            return this;
        }

        /**
         * When the switch rejects the adId, nothing is built or sent. The listener is stored
         * before construction so the constructor can copy it into the event.
         */
        public void send(ReportListener reportListener) {
            if (!FeatureSwitch.isFeatureEnabled(this.adId, 1.0d)) {
                return;
            }
            this.listener = reportListener;
            // The payload handed to the sender here is the same JSONObject instance that build()
            // later fills in place.
            AdEvent event = new AdEvent(this);
            try {
                ReportSender sender2 = this.sender;
                if (sender2 != null) {
                    sender2.send(event.payload);
                } else {
                    new DefaultReportSender().send(event.payload);
                }
            } catch (Throwable th) {
                LogUtils.error(StringDecoder.decode(new byte[]{}, 155), th);
            }
            EventReportManager.sendAdEvent(event, this.adId);
        }

        public static String getAdId(Builder builder) {
            return builder.adId;
        }

        public static String getSceneId(Builder builder) {
            return builder.sceneId;
        }

        public static String getLabel(Builder builder) {
            return builder.label;
        }

        public static String getPackageName(Builder builder) {
            return builder.packageName;
        }

        public static String getType(Builder builder) {
            return builder.type;
        }

        public static String getTag(Builder builder) {
            return builder.tag;
        }

        public static ReportListener getListener(Builder builder) {
            return builder.listener;
        }

        public static String getCategory(Builder builder) {
            return builder.category;
        }

        public static JSONObject getExtras(Builder builder) {
            return builder.extras;
        }

        /**
         * Writes the normalised extras back so that builder and event share one JSONObject;
         * returning the argument lets the constructor assign it in a single expression.
         */
        public static JSONObject assignExtras(Builder builder, JSONObject jSONObject) {
            builder.extras = jSONObject;
            return jSONObject;
        }
    }

    /**
     * Shared by all events in the process. incrementAndGet gives the first event serial 1, and
     * fillReportFields treats serial 0 as having no serial.
     */
    private static final AtomicLong sNextSerial = new AtomicLong(0);
    public final String requestId;
    public final JSONObject payload;
    private long serial;
    private String category;
    /**
     * Set only after build() succeeds, so a build that throws is attempted again on the next call.
     */
    private AtomicBoolean built = new AtomicBoolean(false);
    private String tag;
    private JSONObject extras = new JSONObject();
    private String label;
    private String elapsed;
    private String note;
    private ReportListener listener;
    private String type;
    private long createTime;

    /**
     * Copies the event's own fields into payload, then device context and SDK report info, and
     * finally every extras entry, so an extras key overrides anything written earlier under the
     * same key. putOpt skips null values, so unset strings add no key.
     */
    private void fillPayload() throws JSONException {
        this.payload.putOpt(StringDecoder.decode(new byte[]{}, 3), this.type);
        this.payload.putOpt(TextDecoder.decode(new byte[]{}, 39), this.category);
        this.payload.putOpt(TextDecoder.decode(new byte[]{}, 176), this.label);
        // Example: elapsed "1500" is stored as the number 1500; "12ms" fails to parse, and 0 is
        // stored under a separate key instead.
        if (!TextUtils.isEmpty(this.elapsed)) {
            try {
                this.payload.putOpt(StringDecoder.decode(new byte[]{}, 14), Long.parseLong(this.elapsed));
            } catch (NumberFormatException e) {
                this.payload.putOpt(StringDecoder.decode(new byte[]{}, 118), 0L);
            }
        }
        if (!TextUtils.isEmpty(this.note)) {
            this.payload.putOpt(TextDecoder.decode(new byte[]{}, 206), this.note);
        }
        if (!TextUtils.isEmpty(this.tag)) {
            this.payload.putOpt(StringDecoder.decode(new byte[]{}, 44), this.tag);
        }
        // Every category other than one fixed value gets an extra constant entry.
        if (!TextUtils.equals(this.category, TextDecoder.decode(new byte[]{}, 238))) {
            this.payload.putOpt(TextDecoder.decode(new byte[]{}, 98), TextDecoder.decode(new byte[]{}, 240));
        }
        this.payload.putOpt(StringDecoder.decode(new byte[]{}, 51), DeviceUtils.getContextInfo(SdkContext.getContext()));
        this.payload.putOpt(TextDecoder.decode(new byte[]{}, 174), AdSdkManager.getInstance().getReportInfo());
        Iterator<String> it = this.extras.keys();
        while (it.hasNext()) {
            String next = it.next();
            Object opt = this.extras.opt(next);
            this.payload.putOpt(next, opt);
        }
    }

    private void assignSerial() {
        this.serial = sNextSerial.incrementAndGet();
    }

    /**
     * Builder fields are renamed on the way in: type and tag trade places, adId becomes category,
     * category becomes label (with a fixed default when it is empty), label becomes elapsed and
     * packageName becomes note.
     */
    public AdEvent(Builder builder) {
        // The request id is the builder's sceneId when that is non-empty, otherwise a fresh random
        // UUID.
        this.requestId = TextUtils.isEmpty(Builder.getSceneId(builder)) ? UUID.randomUUID().toString() : Builder.getSceneId(builder);
        this.listener = Builder.getListener(builder);
        this.tag = Builder.getType(builder);
        this.type = Builder.getTag(builder);
        this.category = Builder.getAdId(builder);
        if (TextUtils.isEmpty(Builder.getCategory(builder))) {
            this.label = TextDecoder.decode(new byte[]{}, 236);
        } else {
            this.label = Builder.getCategory(builder);
        }
        this.elapsed = Builder.getLabel(builder);
        this.note = Builder.getPackageName(builder);
        this.extras = Builder.assignExtras(builder, Builder.getExtras(builder) != null ? Builder.getExtras(builder) : new JSONObject());
        this.createTime = System.currentTimeMillis();
        // Starts empty; build() populates it on first use.
        this.payload = new JSONObject();
        try {
            assignSerial();
        } catch (Exception e) {
            LogUtils.printStackTrace(e);
        }
    }

    /**
     * After one successful run, later calls return the same payload untouched. The listener runs
     * after fillPayload, so it can overwrite or add keys, and before fillReportFields, which reads
     * a nested JSON string that either step may have placed.
     */
    public JSONObject build() {
        if (this.built.get()) {
            return this.payload;
        }
        try {
            fillPayload();
            if (this.listener != null) {
                this.listener.fill(this.payload);
            }
            fillReportFields(this.payload);
            this.built.set(true);
        } catch (Throwable th) {
            LogUtils.error(TextDecoder.decode(new byte[]{}, 221), th);
        }
        return this.payload;
    }

    /**
     * When the builder gave no adId, this falls back to a value read from the payload; optString
     * yields an empty string when that key is absent.
     */
    public String getCategory() {
        if (TextUtils.isEmpty(this.category)) {
            JSONObject jSONObject = this.payload;
            if (jSONObject != null) {
                return jSONObject.optString(StringDecoder.decode(new byte[]{}, 114));
            }
            return "";
        }
        return this.category;
    }

    public String getRequestId() {
        return this.requestId;
    }

    /**
     * Serial from the shared counter, used to order events whose createTime values are equal.
     */
    @Override
    public long getSubOrder() {
        return this.serial;
    }

    @Override
    public long getOrder() {
        return this.createTime;
    }

    /**
     * Looks up a name in the payload and falls back to category when that key is empty, then
     * reports whether the name is in BlockedNames.names. With both empty, the result is false.
     */
    public boolean isBlocked() {
        JSONObject jSONObject = this.payload;
        if (jSONObject == null) {
            return false;
        }
        String optString = jSONObject.optString(TextDecoder.decode(new byte[]{}, 43));
        if (TextUtils.isEmpty(optString)) {
            if (TextUtils.isEmpty(this.category)) {
                return false;
            }
            return BlockedNames.names.contains(this.category);
        }
        return BlockedNames.names.contains(optString);
    }

    /**
     * Calls build() first, so loading an event that was never built fills it. A nested JSON string
     * from the payload is parsed, or started empty. It may receive the str argument when the
     * extra-tag setting is on, then gets live info and the report flag, and is written back as a
     * string. Malformed nested JSON throws inside the try, and the payload is then returned
     * without that write.
     */
    @Override
    public JSONObject load(final String str) {
        final JSONObject build = build();
        try {
            String optString = build.optString(TextDecoder.decode(new byte[]{}, 91));
            JSONObject jSONObject;
            if (TextUtils.isEmpty(optString)) {
                jSONObject = new JSONObject();
                // str is added only when it is non-empty and the setting is on. For an existing
                // object, it is added only when the checked key is empty.
                if (SdkContext.getSettings().isExtraTagEnabled() && !TextUtils.isEmpty(str)) {
                    jSONObject.put(TextDecoder.decode(new byte[]{}, 7), str);
                }
            } else {
                jSONObject = new JSONObject(optString);
                if (SdkContext.getSettings().isExtraTagEnabled() && TextUtils.isEmpty(jSONObject.optString(StringDecoder.decode(new byte[]{}, 41))) && !TextUtils.isEmpty(str)) {
                    jSONObject.put(StringDecoder.decode(new byte[]{}, 50), str);
                }
            }
            String liveInfo = LiveManager.getInstance().getLiveInfo();
            if (liveInfo != null) {
                // Every match of a fixed pattern is removed from the live info before it is
                // stored.
                jSONObject.putOpt(TextDecoder.decode(new byte[]{}, 27), liveInfo.replaceAll(StringDecoder.decode(new byte[]{}, 169), ""));
            }
            if (AdSdkManager.getInstance().isReportFlagEnabled()) {
                jSONObject.putOpt(StringDecoder.decode(new byte[]{}, 91), 1);
            }
            build.put(StringDecoder.decode(new byte[]{}, 9), jSONObject.toString());
        } catch (Exception e) {
            LogUtils.printStackTrace(e);
        }
        return build;
    }

    /**
     * Adds ordering and environment fields inside a nested JSON string of the payload, and is
     * skipped entirely when serial is 0. Any exception, such as one from malformed nested JSON, is
     * swallowed, which leaves the payload without these fields.
     */
    private void fillReportFields(JSONObject jSONObject) {
        try {
            if (this.serial != 0) {
                String optString = jSONObject.optString(StringDecoder.decode(new byte[]{}, 53));
                // An existing nested object keeps its own serial and count. optInt returns 0 for a
                // missing or non-numeric value, and only then is each one filled. Timestamp,
                // status flag, network status, session id and device info are written on every
                // call.
                if (!TextUtils.isEmpty(optString)) {
                    JSONObject jSONObject2 = new JSONObject(optString);
                    if (jSONObject2.optInt(StringDecoder.decode(new byte[]{}, 71)) == 0) {
                        jSONObject2.put(StringDecoder.decode(new byte[]{}, 237), this.serial);
                    }
                    if (jSONObject2.optInt(StringDecoder.decode(new byte[]{}, 17)) == 0) {
                        jSONObject2.put(StringDecoder.decode(new byte[]{}, 230), EventReporter.incrementCount(this.category));
                    }
                    jSONObject2.put(StringDecoder.decode(new byte[]{}, 204), System.currentTimeMillis());
                    jSONObject2.put(TextDecoder.decode(new byte[]{}, 190), AdSdkManager.getInstance().isStatusFlagSet() ? 1 : 0);
                    jSONObject2.put(TextDecoder.decode(new byte[]{}, 51), NetworkInfo2.getStatus());
                    jSONObject2.put(TextDecoder.decode(new byte[]{}, 6), EventReportManager.sessionId);
                    // The last parsed id and domain from AdUtils are included only when they are
                    // non-empty.
                    if (!TextUtils.isEmpty(AdUtils.lastParsedId)) {
                        jSONObject2.put(TextDecoder.decode(new byte[]{}, 27), AdUtils.lastParsedId);
                    }
                    if (!TextUtils.isEmpty(AdUtils.lastDomain)) {
                        jSONObject2.put(StringDecoder.decode(new byte[]{}, 99), AdUtils.lastDomain);
                    }
                    DeviceInfo.getInstance().fillInfo(jSONObject2);
                    jSONObject.put(StringDecoder.decode(new byte[]{}, 112), jSONObject2.toString());
                    return;
                }
                // With no nested string, a fresh object is built with the same kinds of fields,
                // and incrementCount is always called for this category.
                JSONObject jSONObject3 = new JSONObject();
                jSONObject3.put(StringDecoder.decode(new byte[]{}, 92), this.serial);
                jSONObject3.put(TextDecoder.decode(new byte[]{}, 87), EventReporter.incrementCount(this.category));
                jSONObject3.put(StringDecoder.decode(new byte[]{}, 181), EventReportManager.sessionId);
                jSONObject3.put(TextDecoder.decode(new byte[]{}, 246), AdSdkManager.getInstance().isStatusFlagSet() ? 1 : 0);
                jSONObject3.put(TextDecoder.decode(new byte[]{}, 53), NetworkInfo2.getStatus());
                jSONObject3.put(TextDecoder.decode(new byte[]{}, 76), System.currentTimeMillis());
                if (!TextUtils.isEmpty(AdUtils.lastParsedId)) {
                    jSONObject3.put(TextDecoder.decode(new byte[]{}, 151), AdUtils.lastParsedId);
                }
                if (!TextUtils.isEmpty(AdUtils.lastDomain)) {
                    jSONObject3.put(TextDecoder.decode(new byte[]{}, 22), AdUtils.lastDomain);
                }
                DeviceInfo.getInstance().fillInfo(jSONObject3);
                jSONObject.put(TextDecoder.decode(new byte[]{}, 99), jSONObject3.toString());
            }
        } catch (Exception e) {
        }
    }
}
