/*
 * Delivers BaseLoadCallback's showError and showList to the parent. The parent runs directly on
 * the main looper's thread. From any other thread the call goes through a Runnable posted to
 * AdGlobalState's main handler. A null error message is replaced before dispatch, and construction
 * time is recorded for getCreateTime.
 */
package com.bytedance.sdk.openadsdk.core.listener;

import android.os.Looper;
import android.util.SparseArray;

import com.encoded.strings.codec.StringDecoder;
import com.bytedance.sdk.openadsdk.bridge.callback.base.impl.BaseLoadCallback;
import com.bytedance.sdk.openadsdk.core.AdGlobalState;
import com.bytedance.sdk.openadsdk.model.data.item.LoadItem;

import java.util.List;
import java.util.function.Function;

public class MainThreadLoadCallback extends BaseLoadCallback implements AdCallback {

    /**
     * Milliseconds at construction, returned unchanged by getCreateTime.
     */
    private long createTime = System.currentTimeMillis();

    public MainThreadLoadCallback(Function<SparseArray<Object>, Object> asyncGetMessageCallback) {
        super(asyncGetMessageCallback);
    }

    @Override
    public void showError(final int code, String message) {
        // The replacement comes before the thread check, so both paths pass the same non-null
        // text, held in the final msg for the Runnable.
        if (message == null) {
            message = StringDecoder.decode(new byte[]{}, 219);
        }
        final String msg = message;
        if (Looper.myLooper() == Looper.getMainLooper()) {
            super.showError(code, msg);
        } else {
            AdGlobalState.getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    MainThreadLoadCallback.super.showError(code, msg);
                }
            });
        }
    }

    /**
     * The posted Runnable holds the same list reference, so changes the caller makes before it
     * runs are visible to the parent.
     */
    @Override
    public void showList(final List<LoadItem> items) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            super.showList(items);
        } else {
            AdGlobalState.getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    MainThreadLoadCallback.super.showList(items);
                }
            });
        }
    }

    @Override
    public long getCreateTime() {
        return createTime;
    }


}
