/*
 * Waits a configured delay on the main thread, then either starts an animation on another
 * component found by text or hands the node to a ClickListener. startDelay evaluates the delay
 * expression and posts message 1001, and handleMessage performs the action when that message
 * arrives. For the listener branch to fire, the listener must be set before the delay ends.
 */
package com.bytedance.adsdk.ugeno.model.gesture;

import app.codec.Base64DecoderKt;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.codec.strings.runtime.StringDecoder;
import com.bytedance.adsdk.ugeno.animation.AnimationNode;
import com.bytedance.adsdk.ugeno.animation.ClickListener;
import com.bytedance.adsdk.ugeno.animation.ComponentModel;
import com.bytedance.adsdk.ugeno.animation.ViewAnimator;
import com.bytedance.adsdk.ugeno.expr.ExpressionEvaluator;
import com.bytedance.adsdk.ugeno.layout.ViewComponent;
import com.bytedance.adsdk.ugeno.util.MessageCallback;
import com.bytedance.sdk.component.utils.LogUtils;

import org.json.JSONObject;

public class DelayedActionHandler implements MessageCallback.HandlerCallback {
    private Handler handler;
    private Context context;
    private AnimationNode model;
    private ViewComponent renderContext;
    private int delayMillis;
    private ClickListener listener;

    public DelayedActionHandler(Context context, AnimationNode animationNode, ViewComponent viewComponent) {
        // MessageCallback routes messages from the main looper back to handleMessage, so the
        // delayed action runs on the UI thread.
        this.handler = new MessageCallback(Looper.getMainLooper(), this);
        this.context = context;
        this.model = animationNode;
        this.renderContext = viewComponent;
    }

    public void setListener(ClickListener clickListener) {
        this.listener = clickListener;
    }

    public void startDelay() {
        if (this.model == null) {
            return;
        }

        // The delay is an expression over the component's data. Text that is not an integer is
        // logged and nothing is scheduled.
        String delayText = ExpressionEvaluator.evaluate(this.model.getJson().optString(StringDecoder.decodeAndDecrypt(new byte[]{}, 220)), this.renderContext.getData());
        try {
            int delay = Integer.parseInt(delayText);
            this.delayMillis = delay;
            this.handler.sendEmptyMessageDelayed(1001, delay);
        } catch (NumberFormatException e) {
            LogUtils.logException(e);
        }
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what == 1001) {
            JSONObject json = this.model.getJson();
            ViewComponent viewComponent = this.renderContext;
            // For this action type, the target is looked up from the root component by a text key.
            // The animation JSON is parsed against the target, so its expressions use the target's
            // data.
            if (TextUtils.equals(json.optString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 98)), StringDecoder.decodeAndDecrypt(new byte[]{}, 61))) {
                ViewComponent target = viewComponent.getRootComponent(viewComponent).findByText(json.optString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 123)));
                new ViewAnimator(target.getView(), ComponentModel.parse(json.optJSONObject(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 244)), target)).startAnimation();

            } else {
                ClickListener clickListener = this.listener;
                if (clickListener != null) {
                    clickListener.dispatch(this.model, this.renderContext, this.renderContext);
                }
            }
            // Pending 1001 messages are dropped, so after repeated startDelay calls the action
            // runs only once.
            this.handler.removeMessages(1001);
        }
    }
}
