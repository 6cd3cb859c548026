/*
 * Runnable whose run reports its request as finished to LifecycleRequestRegistry with a decoded
 * string; TaskSubmitter creates it and submits it to the shared executor.
 */
package app.lifecycle.scope;

import app.codec.Base64DecoderKt;

/**
 * 内部任务分发器。
 *
 * 职责：调用 LifecycleRequestRegistry.onRequestFinished，完成请求结束回调。
 */
public final class CallbackDispatcher implements Runnable {

    public final AdRequest request;

    @Override
    public final void run() {
        LifecycleRequestRegistry.onRequestFinished(request, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 218));
    }

    public CallbackDispatcher(AdRequest request) {
        this.request = request;
    }

}
