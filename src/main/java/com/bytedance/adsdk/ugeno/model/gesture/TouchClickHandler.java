/*
 * Turns raw touch events on a component into clicks. A down event stores its position, and the
 * following up event either dispatches a click, dispatches the alternate node, or rejects the
 * gesture. The model's JSON sets a minimum slide distance, a slide direction, a click budget and a
 * delay after which clicks are refused. With recording on, events are copied into a
 * TouchEventRecorder; rejected gestures are replayed to the root view, and replayed events are
 * recognised and ignored when they come back. Both constructors call loadConfig, which reads the
 * JSON only when a model is present.
 */
package com.bytedance.adsdk.ugeno.model.gesture;

import app.codec.Base64DecoderKt;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.MotionEvent;

import com.codec.strings.runtime.StringDecoder;
import com.bytedance.adsdk.ugeno.animation.AnimationNode;
import com.bytedance.adsdk.ugeno.animation.ClickListener;
import com.bytedance.adsdk.ugeno.layout.ViewComponent;
import com.bytedance.adsdk.ugeno.util.DensityUtils;

import java.util.concurrent.atomic.AtomicBoolean;

public class TouchClickHandler {

    private TouchEventRecorder touchRecorder;
    private AnimationNode alternateModel;
    private String slideDirection;
    private Context context;
    private AnimationNode model;
    /**
     * 0 means no slide is needed: an up event then dispatches a click directly.
     */
    private int minDistance;
    // Float.MIN_VALUE marks that no down position has been recorded
    private float downX = Float.MIN_VALUE;
    private float downY = Float.MIN_VALUE;
    private boolean slideEnabled;
    private boolean recordTouches;
    /**
     * Milliseconds after enableClickAfterDelay until clicks are refused. Integer.MAX_VALUE means
     * no timer.
     */
    private int longPressDelay;
    private AtomicBoolean clickable;
    /**
     * Integer.MAX_VALUE means unlimited and is never decremented. Any other value counts down by
     * one for each dispatched click.
     */
    private int remainingClicks;

    public TouchClickHandler(Context context, AnimationNode animationNode, boolean slideEnabled, boolean recordTouches) {
        this.minDistance = 0;
        this.remainingClicks = Integer.MAX_VALUE;
        this.longPressDelay = Integer.MAX_VALUE;
        this.clickable = new AtomicBoolean(true);
        this.context = context;
        this.model = animationNode;
        this.slideEnabled = slideEnabled;
        this.recordTouches = recordTouches;
        loadConfig();
    }

    private void loadConfig() {
        if (this.recordTouches) {
            this.touchRecorder = new TouchEventRecorder();
        }

        if (this.model == null) {
            return;
        }

        this.minDistance = this.model.getJson().optInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 124));
        this.slideDirection = this.model.getJson().optString(StringDecoder.decodeAndDecrypt(new byte[]{}, 19));
        // Defaulting to Integer.MAX_VALUE keeps both the click budget and the timer unlimited when
        // their keys are missing.
        this.remainingClicks = this.model.getJson().optInt(StringDecoder.decodeAndDecrypt(new byte[]{}, 136), Integer.MAX_VALUE);
        this.longPressDelay = this.model.getJson().optInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 76), Integer.MAX_VALUE);
        this.clickable.get();
    }

    public void resetDownPosition() {
        this.downX = Float.MIN_VALUE;
        this.downY = Float.MIN_VALUE;
    }

    /**
     * After longPressDelay ms on the main looper, clickable becomes false. From then on,
     * dispatchClick replays the gesture instead of dispatching it. Each call posts a new timer.
     */
    public void enableClickAfterDelay() {
        if (this.longPressDelay == Integer.MAX_VALUE) {
            return;
        }
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                TouchClickHandler.this.clickable.set(false);
            }
        }, this.longPressDelay);
    }

    public boolean onTouch(ClickListener clickListener, ViewComponent viewComponent, MotionEvent motionEvent, boolean flag) {
        TouchEventRecorder touchEventRecorder = this.touchRecorder;
        if (touchEventRecorder != null) {
            // Events this recorder has replayed are reported as unhandled, so they pass on to
            // other views instead of being treated as new gestures.
            if (touchEventRecorder.isRecorded(motionEvent)) {
                return false;
            }
            this.touchRecorder.recordEvent(viewComponent, motionEvent);
        }

        // 0 is ACTION_DOWN and 1 is ACTION_UP. Any other action, such as a move, is consumed with
        // no effect.
        int action = motionEvent.getAction();
        if (action != 0) {
            if (action != 1) {
                return true;
            }
            // An up event with no stored down, or one that comes after a reset, is not handled.
            if (this.downX == Float.MIN_VALUE || this.downY == Float.MIN_VALUE) {
                return false;
            }

            float x = motionEvent.getX();
            float y = motionEvent.getY();
            // With sliding enabled, an up within 10 px of the down point on both axes counts as a
            // tap. It goes to the alternate node and bypasses both the click budget and the
            // clickable flag.
            if (this.slideEnabled && Math.abs(x - this.downX) <= 10.0f && Math.abs(y - this.downY) <= 10.0f && clickListener != null) {
                resetDownPosition();
                clickListener.dispatch(this.alternateModel, viewComponent, viewComponent);
                return true;

            } else if (this.minDistance == 0 && clickListener != null) {
                resetDownPosition();
                dispatchClick(clickListener, this.model, viewComponent);
                return true;
            }

            // Deltas run from down to up, so x grows to the right and y grows downward before
            // dpToPxInt scales them.
            int distanceX = DensityUtils.dpToPxInt(this.context, x - this.downX);
            int distanceY = DensityUtils.dpToPxInt(this.context, y - this.downY);
            // The configured direction decides which component of the movement counts
            if (TextUtils.equals(this.slideDirection, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 138))) {
                // Negating the vertical delta means only movement toward smaller y yields a
                // positive distance.
                distanceX = -distanceY;
            } else if (TextUtils.equals(this.slideDirection, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 21))) {
                distanceX = distanceY;
            } else if (TextUtils.equals(this.slideDirection, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 36))) {
                distanceX = -distanceX;
            } else if (!TextUtils.equals(this.slideDirection, StringDecoder.decodeAndDecrypt(new byte[]{}, 238))) {
                // One more direction keeps the horizontal delta unchanged. Any other value uses
                // the straight-line length; for example, deltas 30 and 40 give 50.
                distanceX = (int) Math.abs(Math.sqrt(Math.pow(distanceX, 2.0d) + Math.pow(distanceY, 2.0d)));
            }

            // A slide shorter than minDistance is rejected, and the recorded gesture is replayed
            // to the root view so views underneath can receive it.
            if (distanceX < this.minDistance) {
                resetDownPosition();
                recordTouch(viewComponent);
                return false;

            } else if (clickListener != null) {
                resetDownPosition();
                dispatchClick(clickListener, this.model, viewComponent);
                return true;

            } else {
                // Without a listener, a long enough slide only resets the stored position and is
                // still reported as handled.
                resetDownPosition();
            }

        } else {
            this.downX = motionEvent.getX();
            this.downY = motionEvent.getY();
        }

        return true;
    }

    /**
     * Same as the four-argument constructor, but also sets the node used for taps when sliding is
     * enabled.
     */
    public TouchClickHandler(Context context, AnimationNode animationNode, AnimationNode alternateNode, boolean slideEnabled, boolean recordTouches) {
        this.minDistance = 0;
        this.remainingClicks = Integer.MAX_VALUE;
        this.longPressDelay = Integer.MAX_VALUE;
        this.clickable = new AtomicBoolean(true);
        this.context = context;
        this.model = animationNode;
        this.alternateModel = alternateNode;
        this.slideEnabled = slideEnabled;
        this.recordTouches = recordTouches;
        loadConfig();
    }

    private void recordTouch(ViewComponent viewComponent) {
        TouchEventRecorder touchEventRecorder = this.touchRecorder;
        if (touchEventRecorder != null) {
            touchEventRecorder.replayEvents(viewComponent);
        }
    }

    private void dispatchClick(ClickListener clickListener, AnimationNode animationNode, ViewComponent viewComponent) {
        // A spent click budget, or a clickable flag cleared by the timer, makes the gesture replay
        // instead of dispatching.
        if (this.remainingClicks <= 0) {
            recordTouch(viewComponent);

        } else if (!this.clickable.get()) {
            recordTouch(viewComponent);

        } else {
            clickListener.dispatch(animationNode, viewComponent, viewComponent);
            int clicks = this.remainingClicks;
            // For example, a budget of 2 allows two dispatches; the third click replays the
            // gesture.
            if (clicks != Integer.MAX_VALUE) {
                this.remainingClicks = clicks - 1;
            }
        }
    }
}
