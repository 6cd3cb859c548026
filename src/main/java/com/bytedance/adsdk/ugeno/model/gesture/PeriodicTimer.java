/*
 * Schedules a callback on the main thread after an interval read from the animation node's JSON,
 * repeating at the same interval when the node's flag says so. start reads and resolves the
 * interval, and handleMessage, reached through the MessageCallback handler, fires the callback and
 * then reschedules or stops.
 */
package com.bytedance.adsdk.ugeno.model.gesture;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.protect.strings.codec.StringDecoder;
import com.bytedance.adsdk.ugeno.animation.AnimationNode;
import com.bytedance.adsdk.ugeno.animation.ClickListener;
import com.bytedance.adsdk.ugeno.expr.ExpressionEvaluator;
import com.bytedance.adsdk.ugeno.layout.ViewComponent;
import com.bytedance.adsdk.ugeno.util.MessageCallback;
import com.bytedance.sdk.component.utils.LogUtils;

import org.json.JSONObject;

import shield.runtime.text.cipher.core.StringCipher;

public class PeriodicTimer implements MessageCallback.HandlerCallback {

    private Context context;
    private AnimationNode data;
    private ViewComponent target;
    private Handler handler = new MessageCallback(Looper.getMainLooper(), this);
    private ClickListener callback;
    private boolean repeating;
    private int intervalMs;

    public PeriodicTimer(Context context, AnimationNode data,
                         ViewComponent target) {
        this.context = context;
        this.data = data;
        this.target = target;
    }

    public void setCallback(ClickListener callback) {
        this.callback = callback;
    }

    public void start() {
        if (data == null) {
            return;
        }

        JSONObject json = data.getJson();

        String interval = json.optString(StringDecoder.decodeAndDecrypt(new byte[]{}, 207),
                StringCipher.decrypt(new byte[]{}, 55));
        // The interval may be an expression resolved against target's data, so target must be
        // non-null here.
        interval = ExpressionEvaluator.evaluate(interval, target.getData());

        try {
            // A value that is not an integer is logged and nothing is scheduled, leaving repeating
            // unchanged.
            intervalMs = Integer.parseInt(interval);
            repeating = json.optBoolean(StringCipher.decrypt(new byte[]{}, 28));

            // 1001 is the timer tick message
            handler.sendEmptyMessageDelayed(1001, intervalMs);
        } catch (NumberFormatException e) {
            LogUtils.logError(e);
        }
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1001) {
            if (callback != null) {
                // target is passed as both the source and the target.
                callback.dispatch(data, target, target);
            }

            if (repeating) {
                // The next tick is queued after the callback returns, so a 500 ms interval drifts
                // by the callback's run time.
                handler.sendEmptyMessageDelayed(1001, intervalMs);
            } else {
                handler.removeMessages(1001);
            }
        }
    }
}
