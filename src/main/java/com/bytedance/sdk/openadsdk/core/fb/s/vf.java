/*
 * Acts as a JavaScript bridge that lets a page in an SSWebView ask for a network request and get
 * the answer back as a script loaded into the same view. When the enabled flag is off, the request
 * is refused at once. Otherwise the work moves to a background task, runs through ei, and the qv
 * callback posts the response data back to the page. Both paths log the outcome and report an
 * event with the elapsed time through the private vf helper.
 */
package com.bytedance.sdk.openadsdk.core.fb.s;

import app.codec.Base64DecoderKt;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.guard.text.codec.StringDecoder;
import com.bytedance.sdk.component.pool.v;
import com.bytedance.sdk.component.utils.WebViewUtils;
import com.bytedance.sdk.component.utils.n;
import com.bytedance.sdk.component.widget.SSWebView;
import com.bytedance.sdk.openadsdk.core.settings.yr;
import com.bytedance.sdk.openadsdk.core.fb.ei;
import com.bytedance.sdk.openadsdk.core.fb.qv;
import com.bytedance.sdk.openadsdk.core.fb.s_2;
import com.bytedance.sdk.openadsdk.core.report.m;
import com.bytedance.sdk.openadsdk.playback.uv;
import protection.strings.builder.BuilderStringDecryptor.TextBuilder;

import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class vf {
    private Context m_3;
    /**
     * Fixed at construction; when false, every sendNetworkSwitch call is answered with the refusal
     * payload and no request is made.
     */
    private boolean qv;
    public yr vf_4;
    /**
     * May be null; both reply paths check it before loadUrl, so with no view the page simply gets
     * no answer.
     */
    private SSWebView s;

    public vf(SSWebView webView, Context context, boolean enabled, yr adInfo) {
        this.s = webView;
        this.m_3 = context;
        this.qv = enabled;
        this.vf_4 = adInfo;
    }

    /**
     * Callable from page script. The return value is always an empty string; the real result
     * reaches the page later through loadUrl.
     */
    @JavascriptInterface
    public String sendNetworkSwitch(String json) {
        n.vf(StringDecoder.decode(new byte[]{}, 54), new StringBuilder(StringDecoder.decode(new byte[]{}, 22)).append(this.qv).append(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 7)).append(json).toString());
        // Taken before the branch, so the reported elapsed time on the async path includes the
        // wait for the background task.
        long startTime = System.currentTimeMillis();
        if (!this.qv) {
            JSONObject result = new JSONObject();
            try {
                result.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 229), StringDecoder.decode(new byte[]{}, 56));
            } catch (JSONException e) {
            }
            // The refusal is wrapped in a fixed prefix and suffix so that loading it as a URL runs
            // it as script in the page.
            SSWebView webView = this.s;
            if (webView != null) {
                WebViewUtils.loadUrl(webView, new StringBuilder(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 208)).append(result).append(StringDecoder.decode(new byte[]{}, 144)).toString());
            }
            // The refusal is reported with code -1 and success false.
            vf(-1, System.currentTimeMillis() - startTime, false, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 44));
            return "";
        }
        // The request runs off the calling thread; the response is posted back to the page.
        uv.vf(new v(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 41)) {
            @Override
            public void run() {
                // With no context, only the -1 failure event is reported; nothing is posted to the
                // page.
                if (vf.this.m_3 == null) {
                    vf.this.vf(-1, System.currentTimeMillis() - startTime, false, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 51));
                } else {
                    // A new ei with a new s_2 is built for each call, so no request state carries
                    // over between calls.
                    new ei(vf.this.m_3, new s_2()).vf(json, new qv() {
                        @Override
                        public void vf(boolean success, int code, int statusCode, String body, Map<String, List<String>> headers, String data) {
                            String tag = StringDecoder.decode(new byte[]{}, 85);
                            StringBuilder builder = new StringBuilder(StringDecoder.decode(new byte[]{}, 196));
                            builder.append(success);
                            TextBuilder.appendInt(new byte[]{}, 82, builder, statusCode);
                            TextBuilder.appendString(new byte[]{}, 187, builder, body);
                            n.vf(tag, builder.append(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 57)).append(data).toString());
                            if (TextUtils.isEmpty(data)) {
                                n.vf(StringDecoder.decode(new byte[]{}, 21), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 177).concat(String.valueOf(statusCode)));
                            }
                            // The message starts as a fixed text. On failure it becomes the
                            // response body, or another fixed text if the body is empty. For
                            // example, success=false with body "" reports that fallback text.
                            String message = StringDecoder.decode(new byte[]{}, 3);
                            if (!success) {
                                message = TextUtils.isEmpty(body) ? StringDecoder.decode(new byte[]{}, 76) : body;
                            }
                            // The callback's code argument, not statusCode, is what the event
                            // records as its status field.
                            vf.this.vf(code, System.currentTimeMillis() - startTime, success, message);
                            JSONObject result2 = new JSONObject();
                            try {
                                // A null data value is sent as "", so the page always receives the
                                // key.
                                result2.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 182), data == null ? "" : data);
                            } catch (JSONException e2) {
                            }
                            if (vf.this.s != null) {
                                WebViewUtils.loadUrl(vf.this.s, new StringBuilder(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 76)).append(result2).append(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 102)).toString());
                            }
                        }
                    });
                }
            }
        });
        return "";
    }

    /**
     * Logs the outcome, then reports an event for the ad info in vf_4. The parameters are captured
     * by the anonymous builder, which fills the event JSON when m.vf invokes it.
     */
    private void vf(final int statusCode, final long elapsed, final boolean success, final String message) {
        String tag = Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 25);
        StringBuilder builder = new StringBuilder(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 109));
        builder.append(elapsed);
        TextBuilder.appendInt(new byte[]{}, 121, builder, statusCode);
        TextBuilder.appendBoolean(new byte[]{}, 221, builder, success);
        n.vf(tag, builder.append(StringDecoder.decode(new byte[]{}, 189)).append(message).toString());
        m.vf(this.vf_4, StringDecoder.decode(new byte[]{}, 172), StringDecoder.decode(new byte[]{}, 143), new com.bytedance.sdk.openadsdk.x.vf.vf() {
            @Override
            public void vf(JSONObject object) throws JSONException {
                // Elapsed time goes both at the top level and inside the nested body.
                object.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 149), elapsed);
                JSONObject eventBody = new JSONObject();
                eventBody.putOpt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 206), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 11));
                eventBody.putOpt(StringDecoder.decode(new byte[]{}, 98), statusCode);
                eventBody.putOpt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 101), elapsed);
                // Success is encoded as one of two fixed strings, not as a JSON boolean.
                eventBody.putOpt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 145), success ? Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 209) : Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 187));
                eventBody.putOpt(StringDecoder.decode(new byte[]{}, 188), message == null ? "" : message);
                // The nested body is stored as a serialized string, not as a JSON object.
                object.put(StringDecoder.decode(new byte[]{}, 21), eventBody.toString());
            }
        });
    }
}
