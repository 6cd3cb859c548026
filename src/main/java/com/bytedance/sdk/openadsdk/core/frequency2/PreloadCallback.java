/*
 * Receives the result of the bitmap request started by ImagePreloader.loadBitmap and rounds the
 * image. It checks whether the package named by packageName is installed, reports that outcome,
 * and hands the rounded bitmap to PreloadRunnable on ThreadPool. Its fields only carry
 * loadBitmap's arguments through to the report and to PreloadRunnable. onFailed has an empty body,
 * so a failed load produces neither report nor preview.
 */
package com.bytedance.sdk.openadsdk.core.frequency2;

import app.codec.Base64DecoderKt;

import android.graphics.Bitmap;

import com.protect.strings.codec.StringDecoder;
import com.bytedance.sdk.component.image.AdError2;
import com.bytedance.sdk.component.image.LoadCallback;
import com.bytedance.sdk.openadsdk.ats.ATSMethod;
import com.bytedance.sdk.openadsdk.core.SdkContext;
import com.bytedance.sdk.openadsdk.core.device2.AdUtils;
import com.bytedance.sdk.openadsdk.playback.ThreadPool;

public class PreloadCallback implements LoadCallback<Bitmap> {
    public final ImagePreloader owner;
    public final String imageUrl;
    public final String packageName;
    public final String slot;
    public final String tag;
    public final String adType;
    public final String codeId;
    public final String placement;
    public final int type;

    /**
     * The constructor order differs from both the field order and loadBitmap's argument order, so
     * a new call site must match these positions exactly.
     */
    public PreloadCallback(ImagePreloader owner, String packageName, String imageUrl, String slot, String tag, String adType, String codeId, int type, String placement) {
        this.owner = owner;
        this.packageName = packageName;
        this.imageUrl = imageUrl;
        this.slot = slot;
        this.tag = tag;
        this.adType = adType;
        this.codeId = codeId;
        this.type = type;
        this.placement = placement;
    }

    @Override
    @ATSMethod(1)
    public void onSuccess(AdError2<Bitmap> error) {
        // A null wrapper or a null bitmap ends the callback with no report and no preview.
        if (error == null) {
            return;
        }
        Bitmap bitmap = error.getResult();
        if (bitmap == null) {
            return;
        }
        // Rounding with a 10-pixel radius happens before both the report and the handoff, so
        // PreloadRunnable only ever sees the rounded copy.
        Bitmap roundBitmap = ImagePreloader.roundCorners(bitmap, 10.0f);
        boolean installed = AdUtils.isPackageInstalled(SdkContext.getContext(), packageName);
        // The event type branches on the install check, and errCode is tag and packageName joined
        // by a separator string.
        ImagePreloader.reportEvent(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 36), imageUrl, slot,
                installed ? StringDecoder.decode(new byte[]{}, 49) : StringDecoder.decode(new byte[]{}, 93), packageName,
                StringDecoder.decode(new byte[]{}, 127),
                tag + StringDecoder.decode(new byte[]{}, 5) + packageName,
                StringDecoder.decode(new byte[]{}, 233));
        PreloadRunnable action = new PreloadRunnable(this, installed, roundBitmap);
        ThreadPool.execute(action);
    }

    @Override
    @ATSMethod(2)
    public void onFailed(int code, String message, Throwable throwable) {
    }
}
