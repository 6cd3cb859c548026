/*
 * Answers a bridge call by triggering a GIF view, if one is still reachable, and reports in the
 * result whether it did. The view is reached only through a weak reference supplied by the caller,
 * so this handler does not keep it alive.
 */
package com.bytedance.sdk.openadsdk.core.jsbridge.handler;

import app.strings.codec.text.decode.TextDecoder;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.text.codec.util.StringDecoder;
import com.bytedance.sdk.component.cache2.InvokeContext;
import com.bytedance.sdk.component.cache2.Request2;
import com.bytedance.sdk.component.cache2.ConfigListener;
import com.bytedance.sdk.openadsdk.core.AdSession;
import com.bytedance.sdk.component.adexpress.widget.GifView;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

public class ReferenceTriggerHandler extends ConfigListener<JSONObject, JSONObject> {
    private AdSession renderer;
    private WeakReference<GifView> gifRef;

    public ReferenceTriggerHandler(AdSession renderer, WeakReference<GifView> gifView) {
        this.renderer = renderer;
        this.gifRef = gifView;
    }

    public static void register(Request2 request2, AdSession renderer, WeakReference<GifView> gifView) {
        request2.putCallback(TextDecoder.decode(new byte[]{}, 22), new ReferenceTriggerHandler(renderer, gifView));
    }

    @Override
    @Nullable
    public JSONObject handle(@NonNull JSONObject request, @NonNull InvokeContext context) throws Exception {
        JSONObject result = new JSONObject();
        // A null reference and a collected view both lead to a result holding false.
        if (this.gifRef != null && this.gifRef.get() != null) {
            this.gifRef.get().trigger();
            result.put(StringDecoder.decode(new byte[]{}, 99), true);
        } else {
            result.put(TextDecoder.decode(new byte[]{}, 166), false);
        }
        return result;
    }
}
