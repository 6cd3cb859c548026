/*
 * A HandlerThread that, once its looper is prepared, calls onReady on an optional BaseDispatcher.
 * Set the callback before start() so the new thread sees it.
 */
package com.bytedance.sdk.component.ei.dispatch;

import app.codec.Base64DecoderKt;

import android.os.HandlerThread;

public class DispatchThread extends HandlerThread {

    private BaseDispatcher callback;

    public DispatchThread() {
        super(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 194));
    }

    @Override
    public void onLooperPrepared() {
        super.onLooperPrepared();

        BaseDispatcher callback = this.callback;
        if (callback != null) {
            callback.onReady();
        }
    }

    public void setCallback(BaseDispatcher callback) {
        this.callback = callback;
    }
}
