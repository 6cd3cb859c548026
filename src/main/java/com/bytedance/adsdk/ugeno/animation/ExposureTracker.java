/*
 * Tracks exposure thresholds for a built component tree. countMatchingEvent raises limit once for
 * each attribute whose name and value match fixed patterns. computeThreshold then sets
 * pendingCount to ratio times limit, and the show and click callbacks compare their own atomic
 * counters against those two values. Each callback first checks its counter without a lock, then
 * checks again inside synchronized(this), so only the call that crosses the threshold goes on to
 * build a RenderEvent.
 */
package com.bytedance.adsdk.ugeno.animation;

import app.codec.Base64DecoderKt;

import android.text.TextUtils;

import com.strings.runtime.codec.StringDecoder;
import com.bytedance.adsdk.ugeno.layout.ViewComponent;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Counts components with matching attributes and builds events once the
 * show and click callbacks reach the computed thresholds.
 */
public class ExposureTracker implements InteractionListener {

    /**
     * Number of matching attributes counted during a build; countMatchingEvent is the only code
     * that increments it.
     */
    private AtomicInteger limit = new AtomicInteger();
    private float ratio;
    private AtomicInteger pendingCount = new AtomicInteger();

    private AtomicInteger clickCount = new AtomicInteger();
    private EventSink sink;
    private AtomicInteger startCount = new AtomicInteger();
    private AtomicInteger showCount = new AtomicInteger();

    private EventHandler handler;
    private LifecycleHook counterListener;

    public boolean hasPending() {
        return pendingCount.get() > 0;
    }

    public int computeThreshold() {
        // The int cast truncates, so a ratio of 0.5 and a limit of 5 give 2.
        int ret = (int) (ratio * limit.get());
        pendingCount.set(ret);
        return ret;
    }

    public void countMatchingEvent(String n, String v) {
        // An empty name or value is ignored rather than counted.
        if (
                TextUtils.isEmpty(n)
                        || TextUtils.isEmpty(v)
        ) {
            return;
        }

        if (
                TextUtils.equals(n, StringDecoder.decode(new byte[]{}, 87))
                        || TextUtils.equals(n, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 182))
        ) {
            if (v.startsWith(StringDecoder.decode(new byte[]{}, 0))) {
                limit.incrementAndGet();
            }
        }
    }

    @Override
    public void onShow(ViewComponent view, String n) {
        int cur = showCount.incrementAndGet();
        // Shows up to limit minus pending return early; with limit 5 and pending 2, the first
        // three shows return and the fourth and later ones reach the lock.
        if (cur <= (limit.get() - pendingCount.get())) {
            return;
        }

        synchronized (this) {
            if (cur <= (limit.get() - pendingCount.get())) {
                return;
            }

            if (handler != null) {
                RenderEvent event = new RenderEvent();
                event.setCode(-3);
                event.setMessage(StringDecoder.decode(new byte[]{}, 192));
                event.setComponent(view.findRoot(view));
            }
        }
    }

    public void setHandler(EventHandler handler) {
        this.handler = handler;
    }

    public void setCounterListener(LifecycleHook counterListener) {
        this.counterListener = counterListener;
    }

    @Override
    public void onStart() {
        startCount.incrementAndGet();
        // Only the call that raises the count to exactly one passes both checks.
        if (startCount.get() != 1) {
            return;
        }

        synchronized (this) {
            if (startCount.get() != 1) {
                return;
            }
        }
    }

    @Override
    public void onClick(ViewComponent view, String n) {
        // This needs an exact match, so with pending 2 only the second click goes on; with pending
        // 0 the first click already makes the count 1, and no click ever goes on.
        if (clickCount.incrementAndGet() != pendingCount.get()) {
            return;
        }

        synchronized (this) {
            if (clickCount.get() != pendingCount.get()) {
                return;
            }

            if (sink != null) {
                limit.get();
            }

            if (handler != null) {
                RenderEvent event = new RenderEvent();
                event.setCode(0);
                event.setComponent(view.findRoot(view));
            }
        }
    }
}
