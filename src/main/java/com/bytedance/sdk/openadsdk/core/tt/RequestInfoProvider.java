/*
 * Assembles, compresses and encrypts event upload requests, acting as the network-info provider
 * for the event reporter. buildPayload turns a batch of cached events into one JSON object: it
 * first records a time and count from the first item via updateCacheInfo, tags some events with
 * the advertising ID, then attaches a device block from buildDeviceInfo. The reporter then passes
 * the payload to encodeBytes or encryptBytes, which gzip it through compressJson and encrypt it
 * according to the level from getLevel. The singleton keeps the cached time, count and device-form
 * string across calls, so later payloads reuse values read from earlier batches.
 */
package com.bytedance.sdk.openadsdk.core.tt;

import app.codec.Base64DecoderKt;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.text.codec.runtime.StringDecoder;
import com.bytedance.embedapplog.util.TTEncryptUtils;
import com.bytedance.sdk.component.ei.session.SessionRegistry;
import com.bytedance.sdk.component.event.report.EventReporter;
import com.bytedance.sdk.component.event.api.CacheItem;
import com.bytedance.sdk.component.event.api.NetworkInfo2;
import com.bytedance.sdk.component.event.api.net.RequestBuilder;
import com.bytedance.sdk.component.panglearmor.ArmorCipher;
import com.bytedance.sdk.component.utils.AccountUtils;
import com.bytedance.sdk.component.utils.CacheCodec;
import com.bytedance.sdk.component.utils.DeviceUtils;
import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.openadsdk.api.plugin.util.SecureTokenUtils;
import com.bytedance.sdk.openadsdk.core.AdSdkManager;
import com.bytedance.sdk.openadsdk.core.ActivityTracker;
import com.bytedance.sdk.openadsdk.core.SdkContext;
import com.bytedance.sdk.openadsdk.core.SdkVersion;
import com.bytedance.sdk.openadsdk.core.DeviceInfo2;
import com.bytedance.sdk.openadsdk.core.appinfo.AppInfo;
import com.bytedance.sdk.openadsdk.core.device2.AdUtils;
import com.bytedance.sdk.openadsdk.core.device2.DeviceIdHelper;
import com.bytedance.sdk.openadsdk.core.device2.DeviceInfo;
import com.bytedance.sdk.openadsdk.core.device2.DisplayUtils;
import com.bytedance.sdk.openadsdk.core.device2.RomInfo;
import com.bytedance.sdk.openadsdk.crash.ReportUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.zip.GZIPOutputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RequestInfoProvider implements NetworkInfo2 {

    /**
     * Shared instance; the private constructor keeps it the only one, so the cached fields below
     * hold across all requests.
     */
    public static final RequestInfoProvider INSTANCE = new RequestInfoProvider();

    /**
     * Filled lazily on the first buildDeviceInfo call that finds it empty, then reused for every
     * later payload.
     */
    private String networkType;
    /**
     * Last nonzero count derived from an event timestamp string in updateCacheInfo; starts at 0
     * and keeps its old value when a new item yields 0.
     */
    private int cachedCount;
    /**
     * Last nonzero time derived the same way as cachedCount; a zero result never overwrites a
     * value already stored.
     */
    private long cachedTime;

    private RequestInfoProvider() {}

    /**
     * Only the exact values 120, 160, 240, 320, 480 and 640 get their own decoded string; any
     * other density, such as 400 or 213, falls to the default branch.
     */
    public static String getDpiQualifier(int densityDpi) {
        switch (densityDpi) {
            case 120:
                return StringDecoder.decode(new byte[]{}, 241);
            case 160:
                return Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 55);
            case 240:
                return Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 226);
            case 320:
                return Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 181);
            case 480:
                return StringDecoder.decode(new byte[]{}, 64);
            case 640:
                return StringDecoder.decode(new byte[]{}, 14);
            default:
                return StringDecoder.decode(new byte[]{}, 228);
        }
    }

    public static int getTimezoneOffset() {
        // Integer division truncates the raw offset to whole hours, so a zone at +5:30 (19800000
        // ms) gives 5 and one at -3:30 gives -3; daylight saving is ignored because getRawOffset
        // is used.
        int offset = TimeZone.getDefault().getRawOffset() / 3600000;
        // Clamps to the range -12..12, so a raw offset of +13 or +14 hours is reported as 12.
        return offset < -12 ? -12 : (offset > 12 ? 12 : offset);
    }

    /**
     * Returns 4 when armor encryption is enabled in settings, otherwise 3; encodeBytes and
     * encryptBytes use the armor cipher only for levels above 3, so this setting picks the cipher.
     */
    @Override
    public int getLevel() {
        return SdkContext.getSettings().useArmorEncryption() ? 4 : 3;
    }

    @Override
    public RequestBuilder newRequest() {
        return new RequestBuilder();
    }

    public boolean isDebug() {
        return AdSdkManager.getInstance().isDebug();
    }

    public long getTimeout() {
        long timeout = SdkContext.getSettings().getEventTimeout();
        // A negative setting or Integer.MAX_VALUE, which the settings may use when no value is
        // configured, falls back to 5000; any other value, including 0, passes through unchanged.
        return (timeout < 0 || timeout == Integer.MAX_VALUE) ? 5000 : timeout;
    }

    public int getRetryCount() {
        // Same fallback rule as getTimeout, with 10 retries as the default.
        int retryCount = SdkContext.getSettings().getEventRetryCount();
        return (retryCount < 0 || retryCount == Integer.MAX_VALUE) ? 10 : retryCount;
    }

    /**
     * Returns null unless the body compresses, the armor cipher is available and the level is
     * above 3, so callers must handle null for level 3 and for any cipher failure.
     */
    @Override
    public byte[] encryptBytes(JSONObject body, int encryptLevel) {
        byte[] compressed = compressJson(body);
        if (compressed == null || !ArmorCipher.isAvailable() || encryptLevel <= 3) {
            return null;
        }
        byte[] result = ArmorCipher.getInstance().encrypt(compressed);
        // A null result from the cipher is counted through the reporter before null is returned,
        // so failed encryptions are still visible.
        if (result == null) {
            AdEventReporter.getInstance().reportCounter(3, -1L,
                    StringDecoder.decode(new byte[]{}, 235));
        }
        return result;
    }

    @Override
    public String getFallbackUrl() {
        return AdUtils.buildAppUrl();
    }

    @Override
    public String getEndpoint() {
        return AdUtils.buildUrl(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 85));
    }

    @Override
    public String getUrl() {
        return AdUtils.buildTrackingUrl();
    }

    /**
     * Wraps the common device info under a single decoded key; any exception while building it
     * yields null instead of a partial object.
     */
    @Override
    public JSONObject getDeviceInfo() {
        JSONObject result = new JSONObject();
        try {
            result.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 198),
                    DeviceInfo2.getCommonInfo());
            return result;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Returns null for a null or empty batch and also when a JSONException occurs, so callers
     * cannot assume a payload exists.
     */
    @Override
    public JSONObject buildPayload(List<CacheItem> items, boolean applicationRequest) {
        if (items == null || items.isEmpty()) {
            return null;
        }
        JSONObject result = new JSONObject();
        try {
            // Runs before buildDeviceInfo so that cachedTime and cachedCount already reflect the
            // first item of this batch when they are written into the device block.
            updateCacheInfo(items.get(0));
            JSONArray eventArray = new JSONArray();
            boolean needAaid = false;
            for (CacheItem item : items) {
                // The item's own JSONObject is changed in place when the advertising ID is added,
                // so the cached event carries that field afterwards.
                JSONObject json = item.getData();
                String eventType = json.optString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 251));
                // Only events whose type field matches the decoded constant get the advertising
                // ID; putOpt skips the put when the ID is null. Any single match sets the flag
                // that makes buildDeviceInfo add its extra fields.
                if (TextUtils.equals(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 87), eventType)) {
                    if (!needAaid) {
                        needAaid = true;
                    }
                    json.putOpt(StringDecoder.decode(new byte[]{}, 8),
                            DeviceUtils.getAaid(SdkContext.getContext()));
                }
                eventArray.put(json);
            }
            result.put(StringDecoder.decode(new byte[]{}, 165),
                    buildDeviceInfo(items, needAaid, applicationRequest));
            result.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 169), eventArray);
            result.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 3),
                    Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 59));
            // Upload time is taken now, at build time, not when the events were recorded.
            result.put(StringDecoder.decode(new byte[]{}, 71),
                    System.currentTimeMillis());
            return result;
        } catch (JSONException e) {
            LogUtils.logMessage(e.getMessage());
            return null;
        }
    }

    /**
     * Appends a prefix chosen by the RomInfo checks, then Build.VERSION.INCREMENTAL; any Throwable
     * stops appending and returns whatever was built so far, possibly an empty string.
     */
    public static String getRomVersion() {
        StringBuilder rom = new StringBuilder();
        try {
            if (RomInfo.isClassPresentA()) {
                rom.append(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 84));
            } else if (RomInfo.isCustomBuild()) {
                rom.append(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 174));
            } else {
                String romSignature = RomInfo.getRomSignature();
                // The prefix match and the non-empty check are separate, so a matching signature
                // gets both the extra prefix and the signature with its separator.
                if (RomInfo.isRomPrefixMatch(romSignature)) {
                    rom.append(StringDecoder.decode(new byte[]{}, 65));
                }
                if (!TextUtils.isEmpty(romSignature)) {
                    rom.append(romSignature)
                            .append(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 132));
                }
            }
            rom.append(Build.VERSION.INCREMENTAL);
        } catch (Throwable ignored) {
        }
        return rom.toString();
    }

    @Override
    public JSONObject encrypt(JSONObject data) {
        return SecureTokenUtils.encryptJson(data);
    }

    @Override
    public boolean isSigningEnabled() {
        return AdSdkManager.getInstance().isEventUploadEnabled();
    }

    /**
     * Unlike encryptBytes, this path always returns encrypted bytes for level 3 and below, using
     * TTEncryptUtils, so it gives an encoded body whatever the level.
     */
    @Override
    public byte[] encodeBytes(JSONObject body, int encryptLevel) {
        byte[] compressed = compressJson(body);
        if (compressed == null) {
            return null;
        }
        byte[] result;
        // Versions above 3 use the armor encryptor, older ones TTEncryptUtils
        if (encryptLevel > 3) {
            result = ArmorCipher.getInstance().encrypt(compressed);
            if (result == null) {
                AdEventReporter.getInstance().reportCounter(3, -1L,
                        StringDecoder.decode(new byte[]{}, 215));
            }
        } else {
            result = TTEncryptUtils.a(compressed, compressed.length);
        }
        return result;
    }

    /**
     * Gzips the JSON text, encoded with the platform default charset by getBytes(); a null object
     * gives null.
     */
    private byte[] compressJson(JSONObject json) {
        if (json == null) {
            return null;
        }
        ByteArrayOutputStream output = new ByteArrayOutputStream(8192);
        GZIPOutputStream zip = null;
        try {
            zip = new GZIPOutputStream(output);
            zip.write(json.toString().getBytes());
        } catch (Exception e) {
            LogUtils.logThrowable(e);
        } finally {
            // Closing the gzip stream writes its trailer, so toByteArray must run only after close
            // or the compressed data would be incomplete.
            if (zip != null) {
                try {
                    zip.close();
                } catch (IOException e) {
                    LogUtils.logThrowable(e);
                }
            }
        }
        // When writing fails the error is only logged and whatever bytes were written are still
        // returned, so a non-null result does not prove the write succeeded.
        return output.toByteArray();
    }

    /**
     * Starts from a default decoded string and replaces it only when the device is a television
     * or, failing that, a large screen; errors from those checks keep the default.
     */
    public String getNetworkType(Context ctx) {
        String result = Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 204);
        try {
            if (DeviceInfo.isTelevision(ctx)) {
                result = Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 242);
            } else if (DeviceInfo.isLargeScreen(ctx)) {
                result = StringDecoder.decode(new byte[]{}, 97);
            }
        } catch (Throwable ignored) {
        }
        return result;
    }

    /**
     * Always returns a JSONObject; a Throwable from any put stops filling and returns the fields
     * added up to that point, so field order decides what survives a failure.
     */
    @SuppressLint("HardwareIds")
    private JSONObject buildDeviceInfo(List<CacheItem> items, boolean hasAaid,
            boolean applicationRequest) {
        JSONObject device = new JSONObject();
        Context ctx = SdkContext.getContext();
        try {
            // The version, config, host, package, country, time zone, account and build-type
            // fields are added only when buildPayload found at least one matching event.
            if (hasAaid) {
                device.put(StringDecoder.decode(new byte[]{}, 105), SdkVersion.version);
                device.put(StringDecoder.decode(new byte[]{}, 232),
                        AppInfo.getConfigValue());
                device.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 205),
                        AppInfo.getHostInfo());
                device.put(StringDecoder.decode(new byte[]{}, 166),
                        AdUtils.getPackageName2());
                device.put(StringDecoder.decode(new byte[]{}, 71),
                        Locale.getDefault().getCountry());
                device.put(StringDecoder.decode(new byte[]{}, 214),
                        Calendar.getInstance().getTimeZone().getID());
                // Unlike getTimezoneOffset, this offset includes daylight saving and is in
                // seconds, for example 19800 for +5:30.
                device.put(StringDecoder.decode(new byte[]{}, 221),
                        Calendar.getInstance().getTimeZone()
                                .getOffset(System.currentTimeMillis()) / 1000);
                ArrayList<String> accounts = AccountUtils.getAccounts(ctx,
                        StringDecoder.decode(new byte[]{}, 201));
                // Only the first account of the requested type is sent, and only when at least one
                // exists.
                if (accounts != null && !accounts.isEmpty()) {
                    device.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 109),
                            accounts.get(0));
                }
                device.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 246),
                        AdUtils.getBuildTypeCode());
            }
            device.put(StringDecoder.decode(new byte[]{}, 117),
                    AdUtils.getUserAgentCached());
            // Lets ReportUtils add its own fields to the same object; a later put with one of its
            // keys would replace its value.
            ReportUtils.fillDeviceInfo(ctx, device);
            device.put(StringDecoder.decode(new byte[]{}, 189),
                    DeviceInfo2.getModelInfo());
            device.put(StringDecoder.decode(new byte[]{}, 187),
                    DeviceIdHelper.getDeviceId(false));
            device.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 248),
                    SdkVersion.version);
            device.put(StringDecoder.decode(new byte[]{}, 35),
                    Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 132));
            device.put(StringDecoder.decode(new byte[]{}, 96),
                    AdSdkManager.getInstance().isDebug());
            JSONObject ipInfo = new JSONObject();
            ipInfo.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 246),
                    DeviceInfo.getCachedIp(null));
            ipInfo.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 130),
                    DeviceInfo.getIpv6Address());
            device.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 48), ipInfo);
            device.put(StringDecoder.decode(new byte[]{}, 119),
                    DeviceInfo2.getDeviceType());
            device.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 80),
                    applicationRequest ? 1 : 0);
            device.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 202),
                    getTimezoneOffset());
            device.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 77),
                    DeviceUtils.getDeviceTag(ctx));
            device.put(StringDecoder.decode(new byte[]{}, 70),
                    Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 75));
            device.put(StringDecoder.decode(new byte[]{}, 169),
                    Build.VERSION.RELEASE);
            device.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 111),
                    Build.VERSION.SDK_INT);
            // The device-form string is computed once and cached in the field; it is recomputed
            // only while the cached value is empty.
            if (TextUtils.isEmpty(networkType)) {
                networkType = getNetworkType(ctx);
            }
            device.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 207),
                    networkType);
            device.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 245),
                    DeviceInfo2.getScreenInfo());
            device.put(StringDecoder.decode(new byte[]{}, 189),
                    Build.BRAND);
            device.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 14),
                    Build.MANUFACTURER);
            device.put(StringDecoder.decode(new byte[]{}, 139),
                    Locale.getDefault().getLanguage());
            // Height comes first, then the decoded separator, then width, so a 2400 by 1080 screen
            // gives "2400", separator, "1080".
            device.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 174),
                    DisplayUtils.getScreenHeight(ctx)
                            + Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 134)
                            + DisplayUtils.getScreenWidth(ctx));
            device.put(StringDecoder.decode(new byte[]{}, 245),
                    getDpiQualifier(DisplayUtils.getDensityDpi(ctx)));
            device.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 113),
                    DisplayUtils.getDensityDpi(ctx));
            device.put(StringDecoder.decode(new byte[]{}, 226),
                    DeviceInfo2.getCommonInfo());
            // A nonzero retry count taken from the batch is sent as a string; zero selects the
            // other branch, which writes a fixed decoded key and value instead.
            int repeatCount = EventReporter.extractRetryCount(items,
                    SessionRegistry.getConfig(
                            StringDecoder.decode(new byte[]{}, 182)));
            if (repeatCount != 0) {
                device.put(StringDecoder.decode(new byte[]{}, 234),
                        String.valueOf(repeatCount));
            } else {
                device.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 147),
                        Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 147));
            }
            device.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 0),
                    getRomVersion());
            device.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 128),
                    Build.CPU_ABI);
            device.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 44),
                    DeviceInfo2.getCpuInfo());
            // These values come from updateCacheInfo, which ran earlier in buildPayload for this
            // batch's first item.
            device.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 39), cachedCount);
            device.put(StringDecoder.decode(new byte[]{}, 205), cachedTime);
            device.put(StringDecoder.decode(new byte[]{}, 162),
                    DeviceInfo.getLanguageTag());
            float brightness = DeviceInfo.getBrightness();
            // Rounds brightness up to one decimal place: 0.43 becomes ceil(4.3) / 10 = 0.5, and
            // 0.5 stays 0.5.
            device.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 83),
                    Math.ceil((brightness * 10.0F)) / 10.0D);
            // The flag is inverted: 0 means the screen is on and 1 means it is off.
            device.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 24),
                    DeviceInfo.isScreenOn() ? 0 : 1);
            if (ctx != null) {
                device.put(StringDecoder.decode(new byte[]{}, 22),
                        AppInfo.getMetaDataJson(ctx));
            }
            // Start time is sent, as a string, only when the tracker has recorded a positive
            // value.
            if (ActivityTracker.getStartTime() > 0L) {
                device.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 36),
                        String.valueOf(ActivityTracker.getStartTime()));
            }
            device.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 226),
                    DeviceInfo2.getUserInfo());
            device.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 27),
                    DeviceInfo2.getInstallInfo());
            device.put(StringDecoder.decode(new byte[]{}, 105),
                    Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 55));
        } catch (Throwable throwable) {
            LogUtils.logTagged(StringDecoder.decode(new byte[]{}, 21),
                    throwable.getMessage());
        }
        return device;
    }

    /**
     * Takes the timestamp string from a nested object when one is present, else from a top-level
     * field, with an empty string as the fallback. It derives both the time and the count from
     * that one string.
     */
    private void updateCacheInfo(CacheItem item) {
        if (item == null) {
            return;
        }
        JSONObject envelope = item.getData();
        JSONObject meta = envelope.optJSONObject(StringDecoder.decode(new byte[]{}, 198));
        String timeStamp;
        if (meta != null) {
            timeStamp = meta.optString(StringDecoder.decode(new byte[]{}, 188), "");
        } else {
            timeStamp = envelope.optString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 187), "");
        }
        long currentTime = AdUtils.getTimeFromString(timeStamp);
        int currentCount = AdUtils.getAdTypeCode(timeStamp);
        // A zero result keeps the previous value, so an item with no usable timestamp leaves both
        // fields as the last batch set them.
        cachedTime = currentTime == 0 ? cachedTime : currentTime;
        cachedCount = currentCount == 0 ? cachedCount : currentCount;
    }
}
