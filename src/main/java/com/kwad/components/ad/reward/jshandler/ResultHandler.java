/*
 * Reports a boolean result from a script message to the overridable onResult hook, which always
 * runs inside a task posted to the UI thread.
 */
package com.kwad.components.ad.reward.jshandler;

import androidx.annotation.NonNull;

import com.text.codec.core.StringDecoder;
import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.json.BaseJsonModel;
import com.kwad.sdk.core.webview.handler.JsCallback;
import com.kwad.sdk.core.webview.handler.JsHandler;
import com.kwad.sdk.utils.AsyncTask2;
import com.kwad.sdk.utils.ExceptionFormatter;

import org.json.JSONObject;

public class ResultHandler implements JsHandler {

    @KsJson
    public static class ResultData extends BaseJsonModel {
        public boolean result;
    }

    @Override
    @NonNull
    public final String getKey() {
        return StringDecoder.decode(new byte[]{}, 73);
    }

    @Override
    public final void onDestroy() {
    }

    @Override
    public final void handle(final String str, @NonNull JsCallback jsCallback) {
        // Parsing happens inside the posted task, so handle returns at once and the body is read
        // later on the UI thread; str is final so the task can capture it.
        ExceptionFormatter.postOnUiThread(new AsyncTask2() {
            @Override
            public final void doTask() {
                // Bad JSON leaves z false, so onResult is still called once per message, with
                // false as the fallback.
                boolean z = false;
                try {
                    ResultData resultData = new ResultData();
                    resultData.parseJson(new JSONObject(str));
                    z = resultData.result;
                } catch (Exception unused) {
                }
                ResultHandler.this.onResult(z);
            }
        });
    }

    /**
     * Does nothing by default; subclasses override it to act on the result.
     */
    public void onResult(boolean z) {
    }
}
