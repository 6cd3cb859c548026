package com.kwad.sdk.core.webview.handler;

import androidx.annotation.Nullable;

import com.kwad.sdk.core.JsonModel;

import java.util.concurrent.CountDownLatch;

/** The page side of the kwad js-handler tests: keeps what a handler answers. */
public final class TestJsCallback implements JsCallback {
    public final CountDownLatch done = new CountDownLatch(1);
    public JsonModel last;
    public int answers;
    public int error;

    @Override
    public void onSuccess(@Nullable JsonModel result) {
        last = result;
        answers++;
        done.countDown();
    }

    @Override
    public void onError(int code, String message) {
        error = code;
        done.countDown();
    }
}
