/*
 * Fires the listener repeatedly on the main looper. handleEvent reads a count and an interval from
 * params and schedules the first message. Each message then reports the action and schedules the
 * next one while repeats remain. A count of zero or less sets the remaining count to -1, which
 * repeats without end as long as the interval is not zero.
 */
package com.bytedance.adsdk.ugeno.component.gesture;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.bytedance.adsdk.ugeno.util.IntParser;
import com.bytedance.adsdk.ugeno.util.MessageCallback;

import protect.strings.table.codec.decoder.TableDecoder;

public class RepeatTimerComponent extends BaseComponent implements MessageCallback.HandlerCallback {
    private int totalCount;
    private int intervalMillis = 0;
    private Handler handler;
    /**
     * Counts down toward the limit; any negative value means there is no limit.
     */
    private int remainingCount = 0;

    public RepeatTimerComponent(Context context) {
        super(context);
        this.handler = new MessageCallback(Looper.getMainLooper(), this);
    }

    @Override
    public boolean handleEvent(Object... args) {
        if (this.params != null) {
            int count = IntParser.parseInt(this.params.get(TableDecoder.decode(new byte[]{}, 238)), 0);
            this.totalCount = count;
            // A non-positive count repeats without limit.
            if (count <= 0) {
                this.remainingCount = -1;
            } else {
                this.remainingCount = count;
            }
            this.intervalMillis = IntParser.parseInt(this.params.get(TableDecoder.decode(new byte[]{}, 74)), 0);
        }
        // The first message is sent even when params is null, using whatever interval was stored
        // before.
        this.handler.sendEmptyMessageDelayed(1001, this.intervalMillis);
        return true;
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what != 1001) {
            return;
        }
        // The listener is called without a null check, so it has to be set before any message
        // arrives.
        this.listener.onAction(this.rootView, this.eventName, this.componentInfo.getExtras());
        // With count 3 and interval 1000, the listener fires at 1 s (2 left), 2 s (1 left) and 3 s
        // (0 left), then stops. With count 0 the value goes -1, -2 and so on and stays negative,
        // so it keeps going. An interval of 0 stops after the first firing in both cases.
        int count = this.remainingCount - 1;
        this.remainingCount = count;
        if (count < 0 && this.intervalMillis != 0) {
            this.handler.sendEmptyMessageDelayed(1001, this.intervalMillis);
            return;
        }
        int remaining = this.remainingCount;
        if (remaining > 0 && this.intervalMillis != 0) {
            this.handler.sendEmptyMessageDelayed(1001, this.intervalMillis);
        } else {
            this.handler.removeMessages(1001);
        }
    }
}
