/*
 * Takes JSON sent by a web page under a fixed key, parses it into a RewardInfo and passes it to
 * the listener on the UI thread. onDestroy clears the listener, so a delivery that runs after it
 * is dropped by the null check.
 */
package com.kwad.components.ad.reward.extrareward;

import app.codec.StringDecoder;

import androidx.annotation.NonNull;

import com.kwad.sdk.core.log.Logger2;
import com.kwad.sdk.core.webview.handler.JsCallback;
import com.kwad.sdk.core.webview.handler.JsHandler;
import com.kwad.sdk.utils.AsyncTask2;
import com.kwad.sdk.utils.ExceptionFormatter;

import org.json.JSONException;
import org.json.JSONObject;

public final class RewardDataJsHandler implements JsHandler {

    public interface RewardInfoListener {
        void onRewardInfo(RewardInfo rewardInfo);
    }

    private RewardInfoListener handler;

    public RewardDataJsHandler(RewardInfoListener listener) {
        handler = listener;
    }

    @NonNull
    @Override
    public final String getKey() {
        return StringDecoder.decodeAndDecrypt(new byte[]{}, 171);
    }

    @Override
    public final void onDestroy() {
        handler = null;
    }

    @Override
    public final void handle(String str, @NonNull JsCallback jsCallback) {
        try {
            final RewardInfo rewardInfo = new RewardInfo();
            // Parsing runs on the calling thread; malformed JSON is only logged, so nothing is
            // delivered, and the JS callback is not answered on either path.
            rewardInfo.parseJson(new JSONObject(str));
            ExceptionFormatter.runOnUiThread(new AsyncTask2() {
                @Override
                public final void doTask() {
                    // Read again at run time because onDestroy may have cleared it after the task
                    // was posted.
                    if (handler != null) {
                        handler.onRewardInfo(rewardInfo);
                    }
                }
            });
        } catch (JSONException e) {
            Logger2.printStackTraceOnly(e);
        }
    }
}
