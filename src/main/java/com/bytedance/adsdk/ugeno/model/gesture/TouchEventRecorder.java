/*
 * Keeps window-coordinate copies of the current gesture's touch events for one component and can
 * replay them on the root view after 300 ms. recordEvent starts a new list on each down event.
 * replayEvents dispatches and recycles the copies, storing a key built from each event's down time
 * and pointer id so that isRecorded can recognise the event when it returns. lastKey holds a
 * prefix plus the text of the component from the last recorded event.
 */
package com.bytedance.adsdk.ugeno.model.gesture;

import app.codec.Base64DecoderKt;

import app.codec.builder.BuilderStringDecryptor.TextBuilder;

import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.bytedance.adsdk.ugeno.layout.ViewComponent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class TouchEventRecorder {
    /**
     * Copies made with MotionEvent.obtain. Each is recycled once replayed, so it must not be
     * touched after a replay.
     */
    private List<MotionEvent> events;
    public String lastKey;
    /**
     * Keys of events already replayed. Nothing here removes them, so the set grows with each
     * replay.
     */
    private Set<String> pressedKeys;

    public TouchEventRecorder() {
        this.lastKey = Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 65);
        this.events = new ArrayList();
        this.pressedKeys = Collections.synchronizedSet(new HashSet());
    }

    public void recordEvent(ViewComponent viewComponent, MotionEvent motionEvent) {
        if (viewComponent == null || motionEvent == null || this.events == null) {
            return;
        }
        StringBuilder keyBuilder = new StringBuilder(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 172));
        keyBuilder.append(viewComponent.getText());
        this.lastKey = keyBuilder.toString();
        View view = viewComponent.getView();
        int[] location = new int[2];
        view.getLocationInWindow(location);
        // Adding the view's window offset turns view-local coordinates into window coordinates.
        // For example, a touch at (5,5) in a view at (100,200) is stored at (105,205).
        int offsetX = location[0];
        int offsetY = location[1];
        // A down event discards the previous gesture, so only the latest one is replayed.
        if (motionEvent.getAction() == 0) {
            this.events.clear();
        }
        // Stored in window coordinates so they can be dispatched to the root view later
        MotionEvent copy = MotionEvent.obtain(motionEvent);
        copy.offsetLocation(offsetX, offsetY);
        this.events.add(copy);
    }

    public boolean isRecorded(MotionEvent motionEvent) {
        if (motionEvent == null || this.pressedKeys == null) {
            return false;
        }

        // Matches when a key built from this event's down time and acting pointer id was added
        // during an earlier replay.
        return this.pressedKeys.contains(TextBuilder.buildPointerKey(new byte[]{-51}, 217, new StringBuilder().append(motionEvent.getDownTime()), motionEvent.getPointerId(motionEvent.getActionIndex())));
    }

    public void replayEvents(ViewComponent viewComponent) {
        // Nothing is replayed when there are no recorded events or no root view to dispatch them
        // to.
        if (this.events.isEmpty() || this.pressedKeys == null || viewComponent == null || viewComponent.getView() == null || viewComponent.getView().getRootView() == null) {
            return;
        }
        final View rootView = viewComponent.getView().getRootView();
        this.events.size();
        // Replays the recorded events on the root view and remembers their keys so they are skipped when they come back
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                for (MotionEvent event : TouchEventRecorder.this.events) {
                    if (event != null) {
                        String key = TextBuilder.buildPointerKeyFromBytes(new byte[]{}, 170, new StringBuilder().append(event.getDownTime()), event.getPointerId(event.getActionIndex()));
                        // The key is added before dispatch, so if the dispatch reaches a handler's
                        // onTouch again, isRecorded already reports it.
                        TouchEventRecorder.this.pressedKeys.add(key);
                        rootView.dispatchTouchEvent(event);
                        event.recycle();
                    }
                }
                // The events were recycled during the loop, so clearing the list drops the stale
                // references.
                TouchEventRecorder.this.events.clear();
            }
        }, 300L);
    }
}
