/*
 * Shows one of two toasts on the context of the action's view: the first only when success is true
 * and status equals a fixed value, the second in every other case, including a failure or a null
 * status.
 */
package com.bytedance.sdk.openadsdk.core.ugeno.base;

import app.codec.Base64DecoderKt;

import com.text.codec.table.StringDecoder;
import com.bytedance.sdk.component.utils.ToastUtils;

public class ToastRunnable implements Runnable {

    public final AdClickAction outer;
    public final boolean success;
    public final String status;

    public ToastRunnable(AdClickAction action, boolean success, String status) {
        this.outer = action;
        this.success = success;
        this.status = status;
    }

    @Override
    public void run() {
        if (success && StringDecoder.decode(new byte[]{}, 48).equals(status)) {
            ToastUtils.show(outer.view.context, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 108), 0);
        } else {
            ToastUtils.show(outer.view.context, StringDecoder.decode(new byte[]{}, 236), 0);
        }
    }
}
