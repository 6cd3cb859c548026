/*
 * Samples a JSON-configured check on whether an ad WebView shows a blank white screen. The
 * WebView's parent container is drawn into a reduced bitmap on the caller's thread. A background
 * task then shrinks the bitmap again and counts pure-white pixels. When more than 95 percent are
 * white, a config object carrying three of the ad's fields goes to AdEventReporter. Instances come
 * only from parse or fromJson. Their single piece of state is the wrapped JSON, which gates every
 * capture through isEnabled.
 */
package com.bytedance.sdk.openadsdk.core.cache.check;

import app.codec.Base64DecoderKt;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import com.codec.strings.text.StringDecoder;
import com.bytedance.sdk.component.pool.NamedRunnable;
import com.bytedance.sdk.component.pool.TaskExecutor;
import com.bytedance.sdk.openadsdk.core.SdkContext;
import com.bytedance.sdk.openadsdk.core.settings.AdInfo4;
import com.bytedance.sdk.openadsdk.core.trace.TraceUtils;
import com.bytedance.sdk.openadsdk.core.tt.AdEventReporter;

import org.json.JSONException;
import org.json.JSONObject;

public class WhiteScreenChecker {

    /**
     * Config held as given; null disables every check, and toString then yields an empty string.
     */
    private JSONObject adJson;

    public boolean isEnabled() {
        if (adJson == null) {
            return false;
        }
        // A missing or non-positive integer under this key disables the check before any sampling
        // happens.
        int e = adJson.optInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 99));
        if (e <= 0) {
            return false;
        }
        // optDouble gives NaN when the key is absent; TraceUtils.shouldSample decides afresh on
        // each call whether this check runs.
        float rate = (float) adJson.optDouble(StringDecoder.decodeAndDecrypt(new byte[]{}, 150));
        return TraceUtils.shouldSample(rate, false);
    }

    /**
     * Returns null for empty text or malformed JSON, so callers must null-check before calling
     * checkWebView.
     */
    public static WhiteScreenChecker parse(String data) {
        if (TextUtils.isEmpty(data)) return null;
        try {
            return fromJson(new JSONObject(data));
        } catch (JSONException e) {
            return null;
        }
    }

    @Override
    public String toString() {
        return adJson == null ? "" : adJson.toString();
    }

    /**
     * Stores the object by reference, so later changes to it change what isEnabled reads.
     */
    public static WhiteScreenChecker fromJson(JSONObject json) {
        WhiteScreenChecker check = new WhiteScreenChecker();
        check.adJson = json;
        return check;
    }

    public void checkWebView(final WebView webView, final AdInfo4 ad) {
        if (!isEnabled()) return;
        if (webView == null) return;
        try {
            System.currentTimeMillis();
            // Below API 28, or when the WebView is not on a hardware layer, nothing is captured.
            if (Build.VERSION.SDK_INT < 28) {
                return;
            }
            if (webView.getLayerType() != View.LAYER_TYPE_HARDWARE) {
                return;
            }
            // The parent is drawn rather than the WebView; a parent that is not a View fails the
            // cast, and the outer catch absorbs it.
            View container = (View) webView.getParent();
            if (container == null) return;
            // Capture is 60 percent of the measured size, e.g. 1080x1920 gives 648x1152; an
            // unmeasured container gives zero, createBitmap then throws, and the outer catch
            // absorbs it.
            int width = (int) (container.getMeasuredWidth() * 0.6);
            int height = (int) (container.getMeasuredHeight() * 0.6);
            if (!hasEnoughMemory(SdkContext.getContext(), width, height)) {
                return;
            }
            // RGB_565 holds two bytes per pixel; drawing happens synchronously here, before
            // analysis is queued.
            final Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
            container.draw(new Canvas(bitmap));
            System.currentTimeMillis();
            // Pixel counting runs on the executor; the finally recycles the bitmap unless
            // reportWhiteScreen already did.
            TaskExecutor.execute(new NamedRunnable("") {
                @Override
                public void run() {
                    try {
                        System.currentTimeMillis();
                        runCheck(WhiteScreenChecker.this, bitmap, ad);
                        System.currentTimeMillis();
                    } catch (Throwable e) {
                        e.getMessage();
                    } finally {
                        try {
                            if (!bitmap.isRecycled()) {
                                bitmap.recycle();
                            }
                        } catch (Throwable e) {
                            // ignore
                        }
                    }
                }
            });
        } catch (Throwable e) {
            e.getMessage();
        }
    }

    /**
     * Static entry point that forwards to reportWhiteScreen on the given instance, letting its
     * JSONException reach the task's catch.
     */
    public static void runCheck(WhiteScreenChecker thiz, Bitmap bitmap, AdInfo4 ad) throws JSONException {
        thiz.reportWhiteScreen(bitmap, ad);
    }

    private void reportWhiteScreen(Bitmap bitmap, AdInfo4 ad) throws JSONException {
        Matrix matrix = new Matrix();
        // A further 0.4 scale turns 648x1152 into about 259x461, roughly 119,000 pixels to test;
        // the source bitmap is recycled right after.
        matrix.setScale(0.4f, 0.4f);
        final Bitmap scaled = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        try {
            bitmap.recycle();
        } catch (Throwable t) {
            t.getMessage();
        }

        int count = 0;
        int width, height;
        int allPixels = (width = scaled.getWidth()) * (height = scaled.getHeight());
        for (int m = 0; m < scaled.getWidth(); m++) {
            for (int n = 0; n < scaled.getHeight(); n++) {
                int pixel = scaled.getPixel(m, n);
                // Only exact opaque white counts; near-white shades do not.
                if (pixel == Color.WHITE) {
                    count += 1;
                }
            }
        }
        try {
            scaled.recycle();
        } catch (Throwable t) {
            t.getMessage();
        }
        // Fraction of white pixels: e.g. 115,000 of 119,399 is about 96.3 percent, above the 95
        // threshold, so a report is sent.
        float factor = count / (float) allPixels;
        float percent = factor * 100;

        if (percent > 95) {
            // report white screen!
            JSONObject config = new JSONObject();
            // With no ad, an empty object is still reported.
            if (ad != null) {
                config.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 180), ad.getKeyword());
                config.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 210), ad.getTitleHint());
                config.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 217), ad.getUniqueKey());
            }
            AdEventReporter.getInstance().reportConfig(config);
        }
    }

    /*
     * Free memory must exceed both the larger of 2% of total memory and 50 MB,
     * and the size estimate of the captured area.
     */
    public boolean hasEnoughMemory(Context context, int width, int height) {
        boolean result = false;
        try {
            ActivityManager am = (ActivityManager) context.getSystemService(StringDecoder.decodeAndDecrypt(new byte[]{}, 102));
            ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
            am.getMemoryInfo(memoryInfo);
            // A system low-memory flag skips the capture outright.
            if (memoryInfo.lowMemory) {
                return false;
            }
            // Floor is 2 percent of total memory or 50 MiB, whichever is larger; e.g. 4 GiB total
            // gives about 82 MiB.
            long criticalMemory = (long) Math.max(memoryInfo.totalMem * 0.02, 50 * 1024 * 1024);
            // Estimate is width*height*4 bytes, e.g. 648x1152 gives 2,985,984 bytes.
            long surfaceMemory = (long) (width * height * 2 * 2.0f);
            if (memoryInfo.availMem > Math.max(criticalMemory, surfaceMemory)) {
                result = true;
            }
        } catch (Exception e) {

        }
        // Any exception while querying memory leaves result false, so the capture is skipped.
        return result;
    }
}
