/*
 * Handles a bridge call that opens the delegate activity with a link and a title read from the
 * request. The call always answers null, and any failure while reading the request or launching is
 * logged rather than passed back to the caller.
 */
package com.bytedance.sdk.openadsdk.core.jsbridge.handler;

import app.strings.codec.text.decode.TextDecoder;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.text.codec.util.StringDecoder;
import com.bytedance.sdk.component.cache2.InvokeContext;
import com.bytedance.sdk.component.cache2.Request2;
import com.bytedance.sdk.component.cache2.ConfigListener;
import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.openadsdk.core.activity.base.TTDelegateActivity;
import com.bytedance.sdk.openadsdk.core.settings.AdInfo4;

import org.json.JSONObject;

public class OpenDelegateHandler extends ConfigListener<JSONObject, JSONObject>{
    private Context context;
    private AdInfo4 adInfo;

    public OpenDelegateHandler(Context context, AdInfo4 renderer) {
        this.context = context;
        this.adInfo = renderer;
    }

    public static void register(Request2 request2, Context context, AdInfo4 renderer) {
        request2.putCallback(TextDecoder.decode(new byte[]{}, 92), new OpenDelegateHandler(context, renderer));
    }


    @Override
    public JSONObject handle(@NonNull JSONObject request, @NonNull InvokeContext context) throws Exception {
        try {
            String deeplinkUrl = request.optString(StringDecoder.decode(new byte[]{}, 91));
            String title = request.optString(StringDecoder.decode(new byte[]{}, 89));
            // optString yields an empty string for a missing key, so a request without a link
            // launches nothing, and a missing title is sent as an empty string.
            if (!TextUtils.isEmpty(deeplinkUrl)) {
                if (TextUtils.isEmpty(title)) {
                    title = "";
                }
                TTDelegateActivity.launch(this.context, deeplinkUrl, title);
            }
        } catch (Throwable t) {
            // Catching Throwable keeps any error from the launch inside this handler, which then
            // returns null just as it does on success.
            LogUtils.error(StringDecoder.decode(new byte[]{}, 144), TextDecoder.decode(new byte[]{}, 227) + t.getMessage());
        }
        return null;
    }
}
