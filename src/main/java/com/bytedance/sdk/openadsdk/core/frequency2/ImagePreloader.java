/*
 * Gates bitmap preloads behind config flags, an Android 13 (API 33) permission check and a
 * persisted frequency cap, then starts the load; a rejection is reported with its reason. There
 * are two entry points. preload runs checkDispatch and schedules loadBitmap on the main-thread
 * handler after the configured delay, while preloadSimple runs checkCondition and loads at once.
 * Both checks end in tryAcquire, which reads and rewrites a separator-joined list of success
 * timestamps through loadTimestamps and saveTimestamps. Each load hands a PreloadCallback to the
 * image request, which rounds the bitmap and continues in PreloadRunnable.
 */
package com.bytedance.sdk.openadsdk.core.frequency2;

import app.codec.Base64DecoderKt;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.text.TextUtils;

import com.protect.strings.codec.StringDecoder;
import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.component.utils.MainThreadHandler;
import com.bytedance.sdk.openadsdk.api.model.settings.SdkSettings;
import com.bytedance.sdk.openadsdk.core.AdSdkManager;
import com.bytedance.sdk.openadsdk.core.PrefsStore;
import com.bytedance.sdk.openadsdk.core.SdkContext;
import com.bytedance.sdk.openadsdk.core.permission.PermissionChecker;
import com.bytedance.sdk.openadsdk.core.report.EventReporter;
import com.bytedance.sdk.openadsdk.event.listener.ReportListener;
import com.bytedance.sdk.openadsdk.trace.AdRequestFactory;

import org.json.JSONException;
import org.json.JSONObject;

public class ImagePreloader implements PreloadHandler {

    /**
     * Supplies the flags, delay, maxCount and expiry, and is queried on every call rather than
     * cached.
     */
    private AdConfig config;

    public ImagePreloader(AdConfig config) {
        this.config = config;
    }

    /**
     * Returns false with a reported reason when checkDispatch rejects. True only means the delayed
     * load was scheduled, not that it succeeded.
     */
    @Override
    public boolean preload(String adNetwork, String creativeBucket, String adId, int bitmapSize, String imageUrl, String extraParam, int requestType, String secretSlot, String impressionId) {
        String error = checkDispatch(adNetwork, creativeBucket, adId, bitmapSize, imageUrl, extraParam, requestType, secretSlot, impressionId);
        if (!TextUtils.isEmpty(error)) {
            reportEvent(StringDecoder.decode(new byte[]{}, 203), impressionId, imageUrl,
                    StringDecoder.decode(new byte[]{}, 30),
                    adId, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 193), error,
                    StringDecoder.decode(new byte[]{}, 185));
            return false;
        }
        // The delay is getDelaySeconds() * 1000, so the 300 s default becomes 300,000 ms. The
        // rate-limit slot was already taken inside checkDispatch, so a scheduled load that later
        // fails still counts against the cap.
        MainThreadHandler.getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // secretSlot fills loadBitmap's sixth position and extraParam is not passed on;
                // the last argument becomes the callback's tag.
                loadAfterDelay(ImagePreloader.this, adNetwork, creativeBucket, adId, bitmapSize, imageUrl, secretSlot,
                        impressionId, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 170));
            }
        }, config.getDelaySeconds() * 1000L);
        return true;
    }

    public static void loadAfterDelay(ImagePreloader instance, String adNetwork, String creativeBucket, String adId,
                                int bitmapSize, String imageUrl, String extraParam, String impressionId, String creativeType) {
        instance.loadBitmap(adNetwork, creativeBucket, adId, bitmapSize, imageUrl, extraParam, impressionId, creativeType);
    }

    /**
     * The argument order differs from buildAndSend, where spaceCode moves to second place ahead of
     * impressionId and secretSlot. The listener builds a nested object that always holds eventType
     * and adId, and holds errCode and errMsg only when they are non-empty. That object is attached
     * only when the report's data object is non-null.
     */
    public static void reportEvent(String eventTag, String impressionId, String secretSlot, String eventType,
                            String adId, String spaceCode, String errCode, String errMsg) {
        EventReporter.buildAndSend(eventTag, spaceCode, impressionId, secretSlot,
                new ReportListener() {
                    @Override
                    public void fill(JSONObject data) throws JSONException {
                        JSONObject extra = new JSONObject();
                        extra.put(StringDecoder.decode(new byte[]{}, 215), eventType);
                        extra.put(StringDecoder.decode(new byte[]{}, 61), adId);
                        if (!TextUtils.isEmpty(errCode)) {
                            extra.put(StringDecoder.decode(new byte[]{}, 137), errCode);
                        }
                        if (!TextUtils.isEmpty(errMsg)) {
                            extra.put(StringDecoder.decode(new byte[]{}, 178), errMsg);
                        }
                        if (data != null) {
                            data.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 100), extra);
                        }
                    }
                });
    }

    /**
     * Returns null when every gate passes, otherwise a non-empty reason string from the first
     * failing check. The frequency cap runs last because tryAcquire records a timestamp on
     * success, so a request rejected by an earlier check does not use up quota.
     */
    private String checkDispatch(String adNetwork, String creativeRatio, String adId, int imageSize,
                                 String imageUrl, String extraParam, int requestType, String secretSlot, String impressionId) {
        if (!config.isEnabled()) {
            return Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 58);
        }
        SdkSettings settings = AdSdkManager.getInstance().getSettings();
        // A null settings object does not block; only settings that exist and report disabled do.
        if (settings != null && !settings.isEnabled()) {
            return StringDecoder.decode(new byte[]{}, 227);
        }
        // Only requestType 0 is rejected here, so any other value, including a negative one,
        // passes.
        if (requestType == 0) {
            return StringDecoder.decode(new byte[]{}, 109);
        }
        Context context = SdkContext.getContext();
        if (context != null) {
            ApplicationInfo appInfo = context.getApplicationInfo();
            // The permission is checked only when both the app's targetSdkVersion and the device
            // API level are 33 or higher. A null context skips the check entirely.
            boolean needsCheck = appInfo != null && appInfo.targetSdkVersion >= 33 && Build.VERSION.SDK_INT >= 33;
            if (needsCheck) {
                PermissionChecker checker = PermissionChecker.getInstance();
                if (!checker.hasPermission(SdkContext.getContext(), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 228))) {
                    return StringDecoder.decode(new byte[]{}, 87);
                }
            }
        }
        // 1440 minutes gives a one-day window of 86,400,000 ms. The expiry default of 1800 s
        // becomes a 1,800,000 ms minimum gap between successes.
        if (!tryAcquire(1440L, config.getMaxCount(), config.getExpireSeconds() * 1000L)) {
            return StringDecoder.decode(new byte[]{}, 161);
        }
        return null;
    }

    /**
     * Unlike preload, this path has no delay and no requestType or global-settings check.
     * adId.hashCode() fills loadBitmap's integer slot, so adId must be non-null.
     */
    @Override
    public boolean preloadSimple(String adNetwork, String creativeRatio, String adId, String imageUrl, int count, String secretSlot, String impressionId) {
        String msg = this.checkCondition(adNetwork, creativeRatio, adId, imageUrl, count, secretSlot, impressionId);
        if (!TextUtils.isEmpty(msg)) {
            reportEvent(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 229), impressionId, imageUrl,
                    Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 158),
                    adId, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 103), msg,
                    StringDecoder.decode(new byte[]{}, 68));
            return false;
        }
        loadBitmap(adNetwork, creativeRatio, adId, adId.hashCode(), imageUrl, secretSlot, impressionId, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 144));
        return true;
    }

    /**
     * preloadSimple's fifth argument, count, arrives here as adWidth, so a count of 0 is rejected;
     * none of the string parameters are read.
     */
    private String checkCondition(String adId, String pid, String adType, String slot, int adWidth,
                                  String extra, String impId) {
        if (!config.isLoadAllowed()) {
            return StringDecoder.decode(new byte[]{}, 167);
        }
        if (adWidth == 0) {
            return Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 64);
        }
        Context context = SdkContext.getContext();
        if (context != null) {
            ApplicationInfo appInfo = context.getApplicationInfo();
            boolean needsCheck = appInfo != null && appInfo.targetSdkVersion >= 33 && Build.VERSION.SDK_INT >= 33;
            if (needsCheck) {
                PermissionChecker checker = PermissionChecker.getInstance();
                if (!checker.hasPermission(SdkContext.getContext(),
                        StringDecoder.decode(new byte[]{}, 225))) {
                    return Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 101);
                }
            }
        }
        // Uses the same window and limits as checkDispatch and is placed last for the same reason.
        if (!tryAcquire(1440L, config.getMaxCount(), config.getExpireSeconds() * 1000L)) {
            return StringDecoder.decode(new byte[]{}, 230);
        }
        return null;
    }

    /**
     * The request is built from the second argument, not the first. ARGB_4444 uses 16 bits per
     * pixel against 32 for ARGB_8888. The callback gets the arguments reordered: third as
     * packageName, seventh as imageUrl, fifth as slot, eighth as tag, first as adType, second as
     * codeId, fourth as type and sixth as placement.
     */
    private void loadBitmap(String adId, String pid, String adType, int adWidth, String slot,
                            String extra, String impId, String preloadStr) {
        AdRequestFactory.create(pid)
                .bitmapConfig(Bitmap.Config.ARGB_4444)
                .mode(2)
                .execute(new PreloadCallback(this, adType, impId, slot, preloadStr, adId, pid, adWidth, extra), 4);
    }

    /**
     * Returns a new ARGB_8888 copy with transparent corners, and the source bitmap is only read.
     * The canvas is cleared, a filled rounded rect is drawn as a mask, and SRC_IN then keeps
     * source pixels only where the mask is opaque, so only the mask colour's full alpha matters.
     */
    public static Bitmap roundCorners(Bitmap src, float radius) {
        Bitmap output = Bitmap.createBitmap(src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint();
        Rect rect = new Rect(0, 0, src.getWidth(), src.getHeight());
        RectF rectF = new RectF(rect);
        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(0xFF424242);
        canvas.drawRoundRect(rectF, radius, radius, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(src, rect, rect, paint);
        return output;
    }

    // Allows at most maxCount events per expireMinutes window, at least expireMillis apart; timestamps are kept in prefs.
    public boolean tryAcquire(long expireMinutes, int maxCount, long expireMillis) {
        // An unparsable stored entry throws from Long.parseLong, and that exception is caught at
        // the end, logged, and turned into false.
        try {
            long windowMs = -1;
            int limit = -1;
            try {
                windowMs = expireMinutes * 60 * 1000L;
                limit = maxCount;
            } catch (Exception e) {
                LogUtils.error(StringDecoder.decode(new byte[]{}, 205),
                        Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 125), e.getMessage());
            }
            // A zero or negative window or limit denies outright, so a maxCount of 0 from config
            // stops every load.
            if (windowMs < 0 || limit < 0 || windowMs == 0 || limit == 0) {
                return false;
            }
            String stored = ImagePreloader.loadTimestamps();
            StringBuilder sb = new StringBuilder();
            long now = System.currentTimeMillis();
            // With no history, the first success stores just the current time.
            if (TextUtils.isEmpty(stored)) {
                sb.append(now);
                ImagePreloader.saveTimestamps(sb.toString());
                return true;
            }
            String[] items = stored.split(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 103));
            int count = items.length;
            // Below the limit only the gap rule applies. For example, with limit 3 and history
            // [t1, t2], now - t2 must exceed expireMillis; the new time is then appended, giving
            // three entries.
            if (count < limit) {
                if (now - Long.parseLong(items[count - 1]) > expireMillis) {
                    for (int i = 0; i < count; i++) {
                        sb.append(items[i]);
                        sb.append(StringDecoder.decode(new byte[]{}, 162));
                    }
                    sb.append(now);
                    ImagePreloader.saveTimestamps(sb.toString());
                    return true;
                }
                return false;
            }
            // At or above the limit, the oldest of the last limit entries must also be older than
            // windowMs. With limit 1, history [T], a 1,800,000 ms gap and a one-day window, now
            // must exceed both T + 1,800,000 and T + 86,400,000. On success the rebuilt list drops
            // items[from], everything before it and any empty entries, then appends now, so it
            // never grows past limit.
            int from = count - limit;
            long firstStamp = Long.parseLong(items[from]);
            long lastStamp = Long.parseLong(items[count - 1]);
            boolean valid = now - lastStamp > expireMillis;
            boolean valid2 = now - firstStamp > windowMs;
            if (valid && valid2) {
                for (int i = from; i < count; i++) {
                    String item = items[i];
                    if (i != from && !TextUtils.isEmpty(item)) {
                        sb.append(item);
                        sb.append(StringDecoder.decode(new byte[]{}, 206));
                    }
                }
                sb.append(now);
                ImagePreloader.saveTimestamps(sb.toString());
                return true;
            }
            return false;
        } catch (Exception e) {
            LogUtils.logException(e);
            LogUtils.error(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 4), StringDecoder.decode(new byte[]{}, 125) + e.getMessage());
        }
        return false;
    }

    /**
     * The whole history is a single string in PrefsStore, rewritten in full on each successful
     * acquire.
     */
    public static void saveTimestamps(String stamps) {
        PrefsStore store = PrefsStore.getInstance();
        store.putString(StringDecoder.decode(new byte[]{}, 142), stamps);
    }

    /**
     * The empty default makes a missing entry read as no history, which tryAcquire treats as a
     * first success.
     */
    public static String loadTimestamps() {
        PrefsStore store = PrefsStore.getInstance();
        return store.getString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 31), "");
    }
}
