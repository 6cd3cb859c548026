/*
 * Starts playback of an ad parsed from a bridge request and reports the outcome. run2 walks a
 * chain of checks (session reference, live session, request, parse result) and records the first
 * failing step as a code. It then reports an event carrying that code and sets the live manager's
 * current ad. The session is told to play, and a response with status 200 is delivered, only when
 * every check passes. An error thrown while parsing or playing is reported with code 0, the
 * current ad is still set, and the error is rethrown.
 */
package com.bytedance.sdk.openadsdk.core.jsbridge.handler;

import app.strings.codec.text.decode.TextDecoder;

import com.text.codec.util.StringDecoder;
import com.bytedance.sdk.component.cache2.TaskHandler;
import com.bytedance.sdk.component.cache2.InvokeContext;
import com.bytedance.sdk.component.cache2.Request2;
import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.openadsdk.core.AdSdkManager;
import com.bytedance.sdk.openadsdk.core.AdSession;
import com.bytedance.sdk.openadsdk.core.AdInfoParser;
import com.bytedance.sdk.openadsdk.core.settings.AdInfo2;
import com.bytedance.sdk.openadsdk.core.settings.AdInfo4;
import com.bytedance.sdk.openadsdk.core.live.LiveManager;
import com.bytedance.sdk.openadsdk.core.tt.AdEventReporter;
import com.bytedance.sdk.openadsdk.core.ugeno.template.DynamicTemplate;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

public class PlayStartHandler extends TaskHandler<JSONObject, JSONObject> {

    /**
     * Held weakly, so the handler does not keep the session alive; a collected session makes the
     * handler cancel itself.
     */
    private WeakReference<AdSession> listenerRef;

    public PlayStartHandler(AdSession listener) {
        this.listenerRef = new WeakReference<>(listener);
    }

    public static void register(Request2 request2, AdSession listener) {
        // Each create call returns a new handler for the same session.
        request2.putFactory(TextDecoder.decode(new byte[]{}, 128), new TaskHandler.Factory() {
            @Override
            public TaskHandler create() {
                return new PlayStartHandler(listener);
            }
        });
    }

    @Override
    public void onStart() {
        // nothing to do.
    }

    @Override
    public void run2(JSONObject request, InvokeContext session) throws Exception {
        AdSdkManager.getInstance().ensureInitialized();

        // Declared outside the try so that the catch block and the switch can hand the parsed ad,
        // possibly null, to the live manager.
        AdInfo4 ai = null;
        JSONObject data = new JSONObject();
        // 0 when playback was started, otherwise the step at which the request was rejected
        int failCode = 0;

        try {
            if (this.listenerRef == null) {
                failCode = 1;
            } else {
                AdSession l = this.listenerRef.get();
                if (l == null) {
                    cancel();
                    failCode = 2;
                } else if (request == null) {
                    failCode = 3;
                } else {
                    ai = AdInfoParser.parse(request);
                    // Read with a default of -1, so a request without this key passes -1 to play.
                    int rewardAmount = request.optInt(StringDecoder.decode(new byte[]{}, 245), -1);
                    if (ai == null) {
                        failCode = 4;
                    } else {
                        // The ad is marked ready, and its error code and id are copied into the
                        // report data before play is called, so the report carries them even if
                        // play throws.
                        ai.setReady(true);
                        data.putOpt(TextDecoder.decode(new byte[]{}, 146), ai.getErrorCode());
                        data.putOpt(StringDecoder.decode(new byte[]{}, 54), ai.getAdId());

                        // Display info missing from the parsed ad is filled from the dynamic
                        // template's data when there is any; an ad that already has this info
                        // keeps it.
                        if (ai.getDpInfo() == null) {
                            DynamicTemplate template = ai.getDynamicTemplate();
                            if (template != null) {
                                JSONObject sub = template.getData();
                                if (sub != null) {
                                    ai.setDpInfo(AdInfo2.fromJson(sub));
                                }
                            }
                        }

                        l.play(ai, rewardAmount);
                    }
                }
            }
        } catch (Throwable t) {
            // Reported before the rethrow, so a failure still leaves an event record and sets the
            // current ad.
            AdEventReporter.getInstance().reportFieldSet(StringDecoder.decode(new byte[]{}, 0), StringDecoder.decode(new byte[]{}, 83), 0, data);
            LiveManager.getInstance().setCurrentAd(ai);
            throw t;
        }

        // Codes 1 to 3 clear the current ad. Code 4 passes the ad, which is null at that point
        // because parsing returned none.
        switch (failCode) {
            case 1:
                AdEventReporter.getInstance().reportFieldSet(TextDecoder.decode(new byte[]{}, 206), StringDecoder.decode(new byte[]{}, 174), 1, data);
                LiveManager.getInstance().setCurrentAd((AdInfo4) null);
                return;
            case 2:
                AdEventReporter.getInstance().reportFieldSet(TextDecoder.decode(new byte[]{}, 212), StringDecoder.decode(new byte[]{}, 226), 2, data);
                LiveManager.getInstance().setCurrentAd((AdInfo4) null);
                return;
            case 3:
                AdEventReporter.getInstance().reportFieldSet(StringDecoder.decode(new byte[]{}, 122), TextDecoder.decode(new byte[]{}, 151), 3, data);
                LiveManager.getInstance().setCurrentAd((AdInfo4) null);
                return;
            case 4:
                AdEventReporter.getInstance().reportFieldSet(TextDecoder.decode(new byte[]{}, 134), TextDecoder.decode(new byte[]{}, 72), 4, data);
                LiveManager.getInstance().setCurrentAd(ai);
                return;
            default:
                break;
        }

        AdEventReporter.getInstance().reportFieldSet(TextDecoder.decode(new byte[]{}, 150), TextDecoder.decode(new byte[]{}, 115), 0, data);
        LiveManager.getInstance().setCurrentAd(ai);
        // A delivery failure is only logged; the report and the current ad have already been set
        // above.
        try {
            JSONObject response = new JSONObject();
            response.put(StringDecoder.decode(new byte[]{}, 46), 200);
            deliverResult(response);
        } catch (Exception e) {
            LogUtils.debug(TextDecoder.decode(new byte[]{}, 20), e.getMessage());
        }
    }
}
