/*
 * Reports the screen's display-cutout safe insets, plus an interactivity flag from the ad model,
 * to a bridge caller. handle stores the result of getDisplayCutoutInfo under one key and adds the
 * model's isInteractive value when a model was given. getDisplayCutoutInfo walks from the weakly
 * held session to its Context, then to the Activity window, decor view and root window insets.
 */
package com.bytedance.sdk.openadsdk.core.jsbridge.handler;

import app.codec.Base64Decoder;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.DisplayCutout;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;

import com.text.decode.util.StringDecoder;
import com.bytedance.sdk.component.cache2.InvokeContext;
import com.bytedance.sdk.component.cache2.Request2;
import com.bytedance.sdk.component.cache2.ConfigListener;
import com.bytedance.sdk.openadsdk.core.AdSession;
import com.bytedance.sdk.openadsdk.core.settings.AdInfo4;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

public class DisplayCutoutHandler extends ConfigListener<JSONObject, JSONObject> {

    private WeakReference<AdSession> adRef;
    private AdInfo4 adModel;

    public DisplayCutoutHandler(AdSession adObject, AdInfo4 adModel) {
        this.adRef = new WeakReference<>(adObject);
        this.adModel = adModel;
    }

    public static void register(Request2 registry, final AdInfo4 model, final AdSession adObject) {
        registry.putCallback(Base64Decoder.decodeAndDecrypt(new byte[]{}, 64), new DisplayCutoutHandler(adObject, model));
    }

    @Override
    public JSONObject handle(JSONObject input, InvokeContext context) throws Exception {
        JSONObject resultObj = new JSONObject();
        // putOpt skips null values, so when no insets are available the caller sees no cutout
        // entry at all rather than a null entry.
        resultObj.putOpt(Base64Decoder.decodeAndDecrypt(new byte[]{}, 9), getDisplayCutoutInfo());
        if (adModel != null) {
            resultObj.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 238), adModel.isInteractive());
        }
        return resultObj;
    }

    /**
     * Returns null at each missing link: a collected session, no context, a context that is not an
     * Activity, no window or decor view, an API level below 28, insets not yet attached, or no
     * cutout.
     */
    private JSONObject getDisplayCutoutInfo() {
        if (adRef == null) return null;
        AdSession adObject = adRef.get();
        if (adObject == null) return null;
        Context context = adObject.getContext();
        if (context == null) return null;
        if (context instanceof Activity) {
            Window w = ((Activity) context).getWindow();
            if (w == null) return null;
            View decor = w.getDecorView();
            if (decor == null) return null;
            // WindowInsets.getDisplayCutout and the DisplayCutout class exist only from API 28, so
            // on older devices the method falls through to null.
            if (Build.VERSION.SDK_INT >= 28) {
                // getRootWindowInsets returns null until the view is attached to a window, so a
                // call made that early yields no cutout data.
                WindowInsets windowInsets = decor.getRootWindowInsets();
                if (windowInsets == null) return null;
                DisplayCutout displayCutout = windowInsets.getDisplayCutout();
                // no cutout on this screen
                if (displayCutout == null) return null;
                try {
                    JSONObject utils = new JSONObject();
                    // The four values are pixel distances from each screen edge that content must
                    // stay inside to avoid the cutout. For example, a top notch 80 px tall would
                    // typically give 80 for top and 0 for the other three sides.
                    utils.put(Base64Decoder.decodeAndDecrypt(new byte[]{}, 125), displayCutout.getSafeInsetTop());
                    utils.put(Base64Decoder.decodeAndDecrypt(new byte[]{}, 183), displayCutout.getSafeInsetBottom());
                    utils.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 60), displayCutout.getSafeInsetLeft());
                    utils.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 5), displayCutout.getSafeInsetRight());
                    return utils;
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
            }
        }
        return null;
    }
}
