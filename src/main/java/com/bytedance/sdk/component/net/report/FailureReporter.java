/*
 * Reports HTTP request failures to an EventReporter obtained from AutoService, attaching a JSON
 * object that carries the failed request's URL. Both callbacks follow the same path: look up the
 * reporter, build the JSON through toJson, then report under a decoded event name together with
 * the IOException. Any Exception raised along the way is caught and dropped, so reporting does not
 * reach the caller.
 */
package com.bytedance.sdk.component.net.report;

import app.codec.Base64DecoderKt;

import com.app.strings.codec.StringDecoder;
import com.bytedance.sdk.component.http.client.ConfigListener;
import com.bytedance.sdk.component.http.client.Protocol;
import com.bytedance.sdk.component.report.EventReporter;
import com.bytedance.sdk.openadsdk.ats.AutoService;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;

import org.json.JSONException;
import org.json.JSONObject;

public class FailureReporter implements FailureListener {
    @Override
    public void onFailure(ConfigListener httpResponse, IOException ioe) {
        try {
            EventReporter reporter = AutoService.get(EventReporter.class);
            JSONObject json = toJson(httpResponse);
            reporter.report(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 129), json, ioe);
        } catch (Exception e) {
        }
    }

    @Override
    public void onConnectFailed(ConfigListener httpResponse, InetSocketAddress sa, Proxy proxy,
                                Protocol protocol, IOException ioe) {
        // The address, proxy and protocol arguments are not reported; only the request URL goes
        // into the JSON, and the event name differs from the one onFailure uses.
        try {
            EventReporter reporter = AutoService.get(EventReporter.class);
            JSONObject json = toJson(httpResponse);
            reporter.report(StringDecoder.decode(new byte[]{}, 169), json, ioe);
        } catch (Exception e) {
        }
    }

    /**
     * Chains through request() and url(), so a null at any step throws NullPointerException, which
     * the callers' catch blocks absorb.
     */
    private String requestUrl(ConfigListener resposne) throws NullPointerException {
        return resposne.request().url().toString();
    }

    private JSONObject toJson(ConfigListener httpResponse) throws JSONException {
        JSONObject json = new JSONObject();
        json.put(StringDecoder.decode(new byte[]{}, 164), requestUrl(httpResponse));
        return json;
    }
}
