/*
 * Fires the listener on release only when the finger was held for at least a configured delay. A
 * down event schedules a main-looper message, and when that message arrives it sets armed. An up
 * event then reports the action only if armed is set. Up and cancel both remove the pending
 * message and clear armed, so each press starts from a clean state.
 */
package com.bytedance.adsdk.ugeno.component.gesture;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.MotionEvent;

import com.bytedance.adsdk.ugeno.layout.ViewComponent;
import com.bytedance.adsdk.ugeno.util.IntParser;
import com.bytedance.adsdk.ugeno.util.MessageCallback;

import protect.strings.table.codec.decoder.TableDecoder;

public class DelayedClickComponent extends BaseComponent implements MessageCallback.HandlerCallback {
    private Handler handler;
    /**
     * Set when the delay message arrives before the finger lifts; cleared by up or cancel.
     */
    private boolean armed;
    private int delayMillis = 500;

    public DelayedClickComponent(Context context) {
        super(context);
        this.handler = new MessageCallback(Looper.getMainLooper(), this);
    }

    @Override
    public boolean handleEvent(Object... args) {
        if (args == null || args.length <= 0) {
            return false;
        }
        MotionEvent motionEvent = (MotionEvent) args[0];
        // The delay is read again from params on every event, with 500 as the fallback.
        this.delayMillis = IntParser.parseInt(this.params.get(TableDecoder.decode(new byte[]{}, 154)), 500);
        return handleTouch(this.rootView, motionEvent);
    }

    /**
     * Action codes follow MotionEvent: 0 is down, 1 is up and 3 is cancel. Any other action, such
     * as a move, returns true so the gesture keeps arriving here.
     */
    private boolean handleTouch(ViewComponent viewComponent, MotionEvent motionEvent) {
        int action = motionEvent.getAction();
        if (action == 0) {
            this.handler.sendEmptyMessageDelayed(1102, this.delayMillis);
        } else if (action != 1 && action != 3) {
            return true;
        } else {
            if (action == 1) {
                if (this.armed && this.listener != null) {
                    this.listener.onAction(this.rootView, this.eventName, this.componentInfo.getExtras());
                    this.armed = false;
                    if (this.handler != null) {
                        this.handler.removeMessages(1102);
                    }
                    return true;
                }
                if (this.handler != null) {
                    this.handler.removeMessages(1102);
                }
                this.armed = false;
                // An up that comes before the delay has passed is reported as not handled. For
                // example, with a 500 ms delay and a release at 300 ms, the message is removed and
                // false is returned.
                return false;
            }
            if (this.handler != null) {
                this.handler.removeMessages(1102);
            }
            this.armed = false;
        }
        return true;
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what != 1102) {
            return;
        }
        this.armed = true;
        Handler handler = this.handler;
        if (handler != null) {
            handler.removeMessages(1102);
        }
    }
}
