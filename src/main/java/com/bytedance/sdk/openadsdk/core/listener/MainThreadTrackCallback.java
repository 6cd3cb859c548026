/*
 * Relays BaseTrackCallback's finish, success, failure and error notifications to the parent. The
 * parent runs directly when invoked on the main looper's thread. From other threads each
 * notification is wrapped in a Runnable and posted to AdGlobalState's main handler, so delivery
 * happens later. Null error text is replaced with a decoded fallback, and construction time is
 * held for getCreateTime.
 */
package com.bytedance.sdk.openadsdk.core.listener;

import android.os.Looper;
import android.util.SparseArray;

import com.encoded.strings.codec.StringDecoder;
import com.bytedance.sdk.openadsdk.bridge.callback.base.impl.BaseTrackCallback;
import com.bytedance.sdk.openadsdk.core.AdGlobalState;
import com.bytedance.sdk.openadsdk.model.data.item.TrackItem;

import java.util.function.Function;

public class MainThreadTrackCallback extends BaseTrackCallback implements AdCallback {

    /**
     * Milliseconds recorded at construction; only read by getCreateTime.
     */
    private long createTime = System.currentTimeMillis();

    public MainThreadTrackCallback(Function<SparseArray<Object>, Object> onAsyncGetMessageCallback) {
        super(onAsyncGetMessageCallback);

    }

    @Override
    public void onFinish() {
        // The looper check makes a main-thread caller wait for the parent, while background
        // callers return immediately.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            super.onFinish();
        } else {
            AdGlobalState.getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    MainThreadTrackCallback.super.onFinish();
                }
            });
        }
    }

    /**
     * trackItem is final so the anonymous Runnable can capture it for the posted call.
     */
    @Override
    public void onSuccess(final TrackItem trackItem) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            super.onSuccess(trackItem);
        } else {
            AdGlobalState.getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    MainThreadTrackCallback.super.onSuccess(trackItem);
                }
            });
        }
    }

    @Override
    public void onFailure(final TrackItem trackItem) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            super.onFailure(trackItem);
        } else {
            AdGlobalState.getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    MainThreadTrackCallback.super.onFailure(trackItem);
                }
            });
        }
    }

    @Override
    public void onError(final int code, String msg) {
        // Substitution comes before dispatch so the parent's onError gets non-null text on both
        // paths.
        if (msg == null) {
            msg = StringDecoder.decode(new byte[]{}, 26);
        }
        // msgNew exists because msg was reassigned and the Runnable needs an effectively final
        // value.
        final String msgNew = msg;
        if (Looper.myLooper() == Looper.getMainLooper()) {
            super.onError(code, msgNew);
        } else {
            AdGlobalState.getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    MainThreadTrackCallback.super.onError(code, msgNew);
                }
            });
        }
    }

    /**
     * Gives AdCallback users the creation time, for example to judge how long the callback has
     * existed.
     */
    @Override
    public long getCreateTime() {
        return createTime;
    }
}
