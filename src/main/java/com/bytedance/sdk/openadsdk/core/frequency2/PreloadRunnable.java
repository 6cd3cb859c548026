/*
 * Runs on ThreadPool after a successful load. It forwards the rounded bitmap, together with the
 * request data held by its PreloadCallback, to AdEventBridge.sendPreview.
 */
package com.bytedance.sdk.openadsdk.core.frequency2;

import app.codec.Base64DecoderKt;

import android.graphics.Bitmap;

import com.bytedance.sdk.openadsdk.core.fc.bridge.events.AdEventBridge;

public class PreloadRunnable implements Runnable {
    public final PreloadCallback owner;
    public final boolean installed;
    public final Bitmap bitmap;

    public PreloadRunnable(PreloadCallback owner, boolean installed, Bitmap bitmap) {
        this.owner = owner;
        this.installed = installed;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        String adType = owner.adType;
        String codeId = owner.codeId;
        String slot = owner.slot;
        // The install state is encoded as 1 when installed and 2 when not.
        AdEventBridge.sendPreview(adType, codeId, slot, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 32), owner.type,
                installed ? 1 : 2, bitmap, owner.packageName, owner.placement, owner.imageUrl);
    }
}
