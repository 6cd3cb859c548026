/*
 * Base for one-shot bridge tasks. execute stores the context and callback and calls run2, and the
 * subclass later reports once through deliverResult or deliverError. The first delivery invokes
 * the callback and then releases the handler. Any later delivery, including cancel, only logs an
 * IllegalStateException through BridgeLogger and is dropped.
 */
package com.bytedance.sdk.component.cache2;

import com.bytedance.component.sdk.annotation.CallSuper;
import com.runtime.strings.codec.StringDecoder;

public abstract class TaskHandler<P, R> extends BaseHandler<P, R> {

    private boolean alive = true;
    private Callback2 callback;
    private InvokeContext consumer;

    private boolean checkAlive() {
        if (!alive) {
            BridgeLogger.logError(new IllegalStateException(new StringBuilder(StringDecoder.decode(new byte[]{}, 42))
                    .append(getName())
                    .append(StringDecoder.decode(new byte[]{}, 154))
                    .append(hashCode()).toString()));
            return false;
        }

        return true;
    }

    @CallSuper
    public void release() {
        alive = false;
        consumer = null;
    }

    public final void cancel() {
        // Cancelling reports a null error to the callback.
        deliverError(null);
    }

    public void finish() {
        // Unlike the deliver methods, this releases without calling the callback.
        onStart();
        release();
    }

    public final void deliverResult(R result) {
        if (!checkAlive()) {
            return;
        }
        // callback is set only by execute, so execute must run before any delivery.
        callback.onResult(result);
        release();
    }

    public final void deliverError(Throwable error) {
        if (!checkAlive()) {
            return;
        }
        callback.onError(error);
        release();
    }

    public abstract void onStart();

    public abstract void run2(P p, InvokeContext consumer) throws Exception;

    public void execute(P p, InvokeContext consumer, Callback2 callback)
            throws Exception {
        this.consumer = consumer;
        this.callback = callback;
        run2(p, consumer);
    }


    public interface Factory {
        TaskHandler create();
    }

    public interface Callback2 {
        void onResult(Object result);

        void onError(Throwable throwable);
    }
}
