/*
 * Sends BaseResultCallback's showError and showList to the parent. The parent is called directly
 * on the main looper's thread and through a Runnable on AdGlobalState's main handler elsewhere.
 * Null error messages are filled in with a decoded default before either path, and creation time
 * is stored for getCreateTime.
 */
package com.bytedance.sdk.openadsdk.core.listener;

import android.os.Looper;
import android.util.SparseArray;

import app.codec.Base64DecoderKt;
import com.bytedance.sdk.openadsdk.bridge.callback.base.impl.BaseResultCallback;
import com.bytedance.sdk.openadsdk.core.AdGlobalState;
import com.bytedance.sdk.openadsdk.model.data.item.ResultItem;

import java.util.List;
import java.util.function.Function;

public class MainThreadResultCallback extends BaseResultCallback implements AdCallback {

    /**
     * Milliseconds since the epoch at construction; read by getCreateTime.
     */
    private long createTime = System.currentTimeMillis();

    public MainThreadResultCallback(Function<SparseArray<Object>, Object> asyncGetMessageCallback) {
        super(asyncGetMessageCallback);
    }

    @Override
    public void showError(final int code, String message) {
        if (message == null) {
            message = Base64DecoderKt.decode(new byte[]{}, 189);
        }
        // A final copy is needed because the Runnable cannot capture the reassigned parameter.
        final String msg = message;
        if (Looper.myLooper() == Looper.getMainLooper()) {
            super.showError(code, msg);
        } else {
            AdGlobalState.getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    MainThreadResultCallback.super.showError(code, msg);
                }
            });
        }
    }

    /**
     * When posted, the parent runs later on the handler's thread with the list reference captured
     * here.
     */
    @Override
    public void showList(final List<ResultItem> items) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            super.showList(items);
        } else {
            AdGlobalState.getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    MainThreadResultCallback.super.showList(items);
                }
            });
        }
    }

    @Override
    public long getCreateTime() {
        return createTime;
    }


}
