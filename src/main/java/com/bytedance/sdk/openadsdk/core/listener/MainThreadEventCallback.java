/*
 * Routes each BaseEventCallback notification (finish, success, failure, error) to the parent. The
 * parent runs at once when the caller is on the main looper's thread. From any other thread the
 * call is posted as a Runnable to the handler from AdGlobalState.getMainHandler(), so the caller
 * returns before the parent sees it. Construction time is kept for getCreateTime.
 */
package com.bytedance.sdk.openadsdk.core.listener;

import android.os.Looper;
import android.util.SparseArray;

import com.encoded.strings.codec.StringDecoder;
import com.bytedance.sdk.openadsdk.bridge.callback.base.impl.BaseEventCallback;
import com.bytedance.sdk.openadsdk.core.AdGlobalState;
import com.bytedance.sdk.openadsdk.model.data.item.EventItem;

import java.util.function.Function;

public class MainThreadEventCallback extends BaseEventCallback implements AdCallback {

    /**
     * Wall-clock milliseconds taken when the instance is built; nothing in this class reassigns
     * it.
     */
    private long createTime = System.currentTimeMillis();

    public MainThreadEventCallback(Function<SparseArray<Object>, Object> asyncGetMessageCallback) {
        super(asyncGetMessageCallback);
    }

    @Override
    public void onFinish() {
        // Comparing loopers keeps the call synchronous when already on the main thread and avoids
        // an extra trip through the handler's queue.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            super.onFinish();
        } else {
            AdGlobalState.getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    MainThreadEventCallback.super.onFinish();
                }
            });
        }
    }

    @Override
    public void onSuccess(final EventItem o) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            super.onSuccess(o);
        } else {
            AdGlobalState.getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    MainThreadEventCallback.super.onSuccess(o);
                }
            });
        }
    }

    /**
     * Failure goes through the same check-then-post path as success, so both reach the parent the
     * same way.
     */
    @Override
    public void onFailure(final EventItem o) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            super.onFailure(o);
        } else {
            AdGlobalState.getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    MainThreadEventCallback.super.onFailure(o);
                }
            });
        }
    }

    @Override
    public void onError(final int code, String message) {
        // A null message is swapped for a decoded fallback before the thread check, so the
        // parent's onError never gets null on either path.
        if (message == null) {
            message = StringDecoder.decode(new byte[]{}, 212);
        }
        // The Runnable needs an effectively final copy, because message was reassigned above.
        final String msg = message;
        if (Looper.myLooper() == Looper.getMainLooper()) {
            super.onError(code, msg);
        } else {
            AdGlobalState.getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    MainThreadEventCallback.super.onError(code, msg);
                }
            });
        }
    }

    /**
     * Lets AdCallback users read when this callback was made, for example to measure its age.
     */
    @Override
    public long getCreateTime() {
        return createTime;
    }
}
