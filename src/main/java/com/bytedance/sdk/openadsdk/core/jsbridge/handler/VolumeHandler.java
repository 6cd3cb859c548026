/*
 * Applies a volume from a bridge call to an AdSession held weakly, and always replies with an
 * empty JSON object, whether or not anything was applied.
 */
package com.bytedance.sdk.openadsdk.core.jsbridge.handler;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.text.codec.util.StringDecoder;
import com.bytedance.sdk.component.cache2.InvokeContext;
import com.bytedance.sdk.component.cache2.Request2;
import com.bytedance.sdk.component.cache2.ConfigListener;
import com.bytedance.sdk.openadsdk.core.AdSession;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

public class VolumeHandler extends ConfigListener<JSONObject, JSONObject> {

    private WeakReference<AdSession> playerRef;


    public VolumeHandler(AdSession player) {
        this.playerRef = new WeakReference<>(player);
    }

    public static void register(Request2 request2, AdSession player) {
        request2.putCallback(StringDecoder.decode(new byte[]{}, 60), new VolumeHandler(player));
    }

    @Override
    @Nullable
    public JSONObject handle(@NonNull JSONObject request, @NonNull InvokeContext context) throws Exception {
        if (this.playerRef == null || this.playerRef.get() == null) {
            return new JSONObject();
        }

        // optDouble yields NaN when the key is missing or not numeric; NaN fails both comparisons
        // below, so such requests change nothing.
        double vol = request.optDouble(StringDecoder.decode(new byte[]{}, 6));
        float volume = (float) vol;
        // only values in (0, 3] are applied
        if (volume > 0 && volume <= 3.0f) {
            this.playerRef.get().setVolume(volume);
        }
        return new JSONObject();
    }
}
