/*
 * Detects a swipe between a down event and an up or cancel event. It reports the swipe to the
 * listener when the movement, converted to dp and projected onto a configured direction, reaches a
 * threshold. handleEvent reads the direction, threshold, a use limit and a timeout from params,
 * may create a TouchEventRecorder for fixed-size root views, checks the timeout and then runs
 * handleTouch. When a recorder exists, swipes that fall short, swipes after the limit is spent and
 * swipes after the timeout are replayed through it instead of reaching the listener.
 */
package com.bytedance.adsdk.ugeno.component.gesture;

import android.content.Context;
import android.text.TextUtils;
import android.view.MotionEvent;

import com.protect.strings.codec.StringDecoder;
import com.bytedance.adsdk.ugeno.layout.ViewComponent;
import com.bytedance.adsdk.ugeno.model.gesture.TouchEventRecorder;
import com.bytedance.adsdk.ugeno.util.DensityUtils;
import com.bytedance.adsdk.ugeno.util.IntParser;

import java.util.concurrent.atomic.AtomicBoolean;

import protect.strings.table.codec.decoder.TableDecoder;

public class SwipeComponent extends BaseComponent {
    /**
     * Created only for fixed-size root views; it records touches so that unhandled ones can be
     * replayed on the view.
     */
    private TouchEventRecorder touchInterceptor;
    /**
     * Starts true and is set to false once the timeout has passed; nothing in this class sets it
     * back to true.
     */
    private AtomicBoolean enabled;
    private float downX;
    private float downY;
    private int swipeThreshold = 0;
    /**
     * Integer.MAX_VALUE means no limit, and in that case performAction never decrements it.
     */
    private int remainingCount = Integer.MAX_VALUE;
    /**
     * Integer.MAX_VALUE means no timeout.
     */
    private int timeoutMillis = Integer.MAX_VALUE;
    private String direction = TableDecoder.decode(new byte[]{}, 199);

    public SwipeComponent(Context context) {
        super(context);
        this.enabled = new AtomicBoolean(true);
    }

    /**
     * Reports the action only while uses remain and the component is enabled; otherwise the
     * recorded events are replayed. For example, with a limit of 2, the third qualifying swipe is
     * replayed instead of reported.
     */
    private void performAction(ViewComponent viewComponent) {
        if (this.remainingCount <= 0) {
            forwardToInterceptor(viewComponent);
        } else if (!this.enabled.get()) {
            forwardToInterceptor(viewComponent);
        } else {
            this.listener.onAction(viewComponent, this.eventName, this.componentInfo.getExtras());
            int count = this.remainingCount;
            if (count == Integer.MAX_VALUE) {
                return;
            }
            this.remainingCount = count - 1;
        }
    }

    private void forwardToInterceptor(ViewComponent viewComponent) {
        TouchEventRecorder touchEventRecorder = this.touchInterceptor;
        if (touchEventRecorder == null) {
            return;
        }
        touchEventRecorder.replayEvents(viewComponent);
    }

    @Override
    public boolean handleEvent(Object... args) {
        if (args == null || args.length <= 0) {
            return false;
        }
        if (this.params != null) {
            // An empty direction parameter falls back to a decoded default, which is one of the
            // constants the direction switch matches (index 0).
            this.direction = TextUtils.isEmpty(this.params.get(TableDecoder.decode(new byte[]{}, 149))) ? StringDecoder.decode(new byte[]{}, 223) : this.params.get(TableDecoder.decode(new byte[]{}, 131));
            this.swipeThreshold = IntParser.parseInt(this.params.get(StringDecoder.decode(new byte[]{}, 158)), 0);
            // The limit and the timeout are read only while they still hold MAX_VALUE, so a limit
            // that is counting down is not reset by later events.
            if (this.remainingCount == Integer.MAX_VALUE) {
                this.remainingCount = IntParser.parseInt(this.params.get(TableDecoder.decode(new byte[]{}, 244)), Integer.MAX_VALUE);
            }
            if (this.timeoutMillis == Integer.MAX_VALUE) {
                this.timeoutMillis = IntParser.parseInt(this.params.get(TableDecoder.decode(new byte[]{}, 253)), Integer.MAX_VALUE);
            }
            this.enabled.get();
        }
        // The recorder is created once, on the first event that arrives with a fixed-size root.
        if (this.rootView != null && this.rootView.isFixedSize() && this.touchInterceptor == null) {
            this.touchInterceptor = new TouchEventRecorder();
        }
        MotionEvent motionEvent = (MotionEvent) args[0];
        checkTimeout();
        return handleTouch(this.rootView, motionEvent);
    }

    /**
     * Disables the component when at least timeoutMillis have passed since the root view's last
     * event time. For example, with a timeout of 3000 and a last event 3500 ms ago, later swipes
     * are replayed rather than reported.
     */
    private void checkTimeout() {
        if (this.timeoutMillis == Integer.MAX_VALUE || this.rootView == null) {
            return;
        }
        if (System.currentTimeMillis() - this.rootView.getLastEventTime() < this.timeoutMillis) {
            return;
        }
        this.enabled.set(false);
    }

    private boolean handleTouch(ViewComponent viewComponent, MotionEvent motionEvent) {
        // An event the recorder says is already recorded is left unhandled with false; any other
        // event is recorded before it is processed.
        if (this.touchInterceptor != null) {
            if (this.touchInterceptor.isRecorded(motionEvent)) {
                return false;
            }
            this.touchInterceptor.recordEvent(viewComponent, motionEvent);
        }
        int action = motionEvent.getAction();
        if (action != 0) {
            // Actions other than down (0), up (1) and cancel (3), such as moves, are consumed
            // without any effect.
            if (action != 1 && action != 3) {
                return true;
            }
            float upX = motionEvent.getX();
            float upY = motionEvent.getY();
            // A threshold of 0 skips the distance check, so any release counts as a swipe once a
            // listener is set.
            if (this.swipeThreshold == 0 && this.listener != null) {
                performAction(viewComponent);
                return true;
            }
            // Measures the movement since the down point, converted from pixels to dp; a cancel is
            // measured the same way as an up.
            int distance = DensityUtils.pxToDp(this.context, upX - this.downX);
            int deltaY = DensityUtils.pxToDp(this.context, upY - this.downY);
            String currentDirection = this.direction;
            char directionIndex = 65535;
            // The configured direction is matched against five decoded constants, first by hash
            // and then by equality, giving an index from 0 to 4; a string that matches none keeps
            // 65535.
            switch (currentDirection.hashCode()) {
                case 3739:
                    if (currentDirection.equals(StringDecoder.decode(new byte[]{}, 223))) {
                        directionIndex = 0;
                        break;
                    }
                    break;
                case 96673:
                    if (currentDirection.equals(StringDecoder.decode(new byte[]{}, 16))) {
                        directionIndex = 4;
                        break;
                    }
                    break;
                case 3089570:
                    if (currentDirection.equals(StringDecoder.decode(new byte[]{}, 146))) {
                        directionIndex = 1;
                        break;
                    }
                    break;
                case 3317767:
                    if (currentDirection.equals(StringDecoder.decode(new byte[]{}, 175))) {
                        directionIndex = 2;
                        break;
                    }
                    break;
                case 108511772:
                    if (currentDirection.equals(TableDecoder.decode(new byte[]{}, 251))) {
                        directionIndex = 3;
                        break;
                    }
                    break;
            }
            // Project the movement onto the configured direction; otherwise use the straight-line distance.
            if (directionIndex != 0) {
                // Index 0 counts movement toward smaller y as positive, 1 toward larger y and 2
                // toward smaller x, while 3 keeps the x delta as it is. Index 4 and unmatched
                // values use the straight-line length, so dx 30 and dy 40 dp give 50.
                if (directionIndex != 1) {
                    if (directionIndex != 2) {
                        if (directionIndex != 3) {
                            distance = (int) Math.abs(Math.sqrt(Math.pow(distance, 2.0d) + Math.pow(deltaY, 2.0d)));
                        }
                    } else {
                        distance = -distance;
                    }
                } else {
                    distance = deltaY;
                }
            } else {
                distance = -deltaY;
            }
            // A distance below the threshold is replayed and reported as unhandled, and this
            // includes movement the wrong way, which comes out negative. For example, with a
            // threshold of 50 and index 0, a 60 dp move toward larger y gives -60 and is rejected.
            if (distance < this.swipeThreshold) {
                forwardToInterceptor(viewComponent);
                return false;
            } else if (this.listener == null) {
                return true;
            } else {
                // The start point is cleared after an accepted swipe; the next down event sets it
                // again.
                this.downX = 0.0f;
                this.downY = 0.0f;
                performAction(viewComponent);
                return true;
            }
        }
        // A down event stores the start point that the next up or cancel measures from.
        this.downX = motionEvent.getX();
        this.downY = motionEvent.getY();
        return true;
    }
}
