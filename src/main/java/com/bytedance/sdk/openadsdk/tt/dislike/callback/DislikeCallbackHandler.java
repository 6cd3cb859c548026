/*
 * Turns a parameter SparseArray into calls on a DislikeInteractionCallback, so it can be passed
 * wherever a Function is expected. The event code is read under key -99999987. 244101 calls
 * onShow, 244103 calls onCancel, and 244102 calls onSelected with position, value and enforce read
 * from keys 0, 1 and 2. Those are the same keys DislikeEventSender fills.
 */
package com.bytedance.sdk.openadsdk.tt.dislike.callback;

import app.proto.api.value.builder.sparse.CallOptions;

import android.util.SparseArray;

import com.bytedance.sdk.openadsdk.TTAdDislike;

import java.util.function.Function;

/**
 * 反馈事件的处理器。
 */
public class DislikeCallbackHandler implements Function {
    private final TTAdDislike.DislikeInteractionCallback callback;

    public DislikeCallbackHandler(TTAdDislike.DislikeInteractionCallback callback) {
        this.callback = callback;
    }

    @Override
    public Object apply(Object params) {
        // noinspection unchecked
        return dispatchEvent((SparseArray<Object>) params);
    }

    public Object dispatchEvent(SparseArray<Object> params) {
        // With no callback, every event is dropped.
        if (callback == null) {
            return null;
        }

        CallOptions.Values options = (CallOptions.Values) new CallOptions(params).parse();
        // Codes other than the three below match no case and do nothing. The method always returns
        // null.
        switch (options.intValue(-99999987)) {
            case 244101:
                callback.onShow();
                break;
            case 244102:
                int position = options.intValue(0);
                String value = options.stringValue(1);
                boolean enforce = options.booleanValue(2);
                callback.onSelected(position, value, enforce);
                break;
            case 244103:
                callback.onCancel();
                break;
        }

        return null;
    }
}
