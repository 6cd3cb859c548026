/*
 * Calls the listener once a finger has stayed down for a configured delay. A down event schedules
 * a main-looper message, and up or cancel removes it. If the message arrives first, the action is
 * reported while the finger is still down. Touch handling here never marks an event as consumed.
 */
package com.bytedance.adsdk.ugeno.component.gesture;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.MotionEvent;

import com.protect.strings.codec.StringDecoder;
import com.bytedance.adsdk.ugeno.component.ActionListener;
import com.bytedance.adsdk.ugeno.layout.ViewComponent;
import com.bytedance.adsdk.ugeno.util.IntParser;
import com.bytedance.adsdk.ugeno.util.MessageCallback;

public class LongPressComponent extends BaseComponent implements MessageCallback.HandlerCallback {
    private Handler handler;
    private int delayMillis = 500;

    public LongPressComponent(Context context) {
        super(context);
        this.handler = new MessageCallback(Looper.getMainLooper(), this);
    }

    @Override
    public boolean handleEvent(Object... args) {
        if (args == null || args.length <= 0) {
            return false;
        }
        MotionEvent motionEvent = (MotionEvent) args[0];
        // The delay is read again from params on each event, with 500 as the fallback.
        this.delayMillis = IntParser.parseInt(this.params.get(StringDecoder.decode(new byte[]{}, 174)), 500);
        return handleTouch(this.rootView, motionEvent);
    }

    /**
     * Returns false for every action, so the touch stays available to other handlers.
     */
    private boolean handleTouch(ViewComponent viewComponent, MotionEvent motionEvent) {
        int action = motionEvent.getAction();
        if (action == 0) {
            this.handler.sendEmptyMessageDelayed(1101, this.delayMillis);
        } else if (action != 1 && action != 3) {
            return false;
        } else {
            // Removing the message on up (1) or cancel (3) stops a short tap from firing; for
            // example, a release after 200 ms with a 500 ms delay reports nothing.
            this.handler.removeMessages(1101);
        }
        return false;
    }

    @Override // com.bytedance.adsdk.ugeno.util.MessageCallback.HandlerCallback
    public void handleMessage(Message message) {
        if (message.what != 1101) {
            return;
        }
        ActionListener actionListener = this.listener;
        if (actionListener != null) {
            actionListener.onAction(this.rootView, this.eventName, this.componentInfo.getExtras());
        }
        Handler handler = this.handler;
        if (handler != null) {
            handler.removeMessages(1101);
        }
    }
}
