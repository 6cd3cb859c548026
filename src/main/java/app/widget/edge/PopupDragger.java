/*
 * Moves a floating window with the finger, and reports a click when the finger lifts without
 * passing the touch slop. Each touch event goes to handleTouch: a press records the finger's
 * screen point and the window's position, and later moves offset that start, clamped to the
 * config's bounds.
 */
package app.widget.edge;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;

import ads.floatad.PopupConfig;

/** Drags a floating window with the finger, inside the bounds its config sets. */
public class PopupDragger {

    private final PopupConfig config;
    /**
     * The system's touch slop in pixels; moves smaller than this on both axes still count as a
     * tap.
     */
    private final int touchSlop;
    private float downX, downY;
    private int startX, startY;
    private boolean dragging;

    public PopupDragger(Context context, PopupConfig config) {
        this.config = config;
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void handleTouch(View window, MotionEvent event, WindowManager windowManager,
                            WindowManager.LayoutParams params) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                downY = event.getRawY();
                startX = params.x;
                startY = params.y;
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Raw coordinates are screen-based, so the offset stays correct while the window
                // moves under the finger.
                int dx = (int) (event.getRawX() - downX);
                int dy = (int) (event.getRawY() - downY);
                if (!dragging && Math.abs(dx) < touchSlop && Math.abs(dy) < touchSlop) {
                    break;
                }
                dragging = true;
                // With marginX 0, maxX 800 and startX 750, a 100px drag to the right gives 850,
                // which is held at 800.
                params.x = Math.max(config.marginX, Math.min(config.maxX, startX + dx));
                params.y = Math.max(config.minY, Math.min(config.maxY, startY + dy));
                if (window.isAttachedToWindow()) {
                    windowManager.updateViewLayout(window, params);
                }
                if (config.listener != null) {
                    config.listener.onViewTouched(config.view, event);
                }
                break;
            case MotionEvent.ACTION_UP:
                // After the slop has been passed, lifting the finger ends the drag without a
                // click.
                if (!dragging && config.listener != null) {
                    config.listener.onViewClicked(config.view);
                }
                break;
            default:
                break;
        }
    }
}
