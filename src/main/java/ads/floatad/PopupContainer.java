/*
 * Wraps one ad view in a frame that lives in its own window. It passes every touch it receives or
 * intercepts to touchListener, and it fires layoutListener once, after its first layout. It tells
 * the listener to dismiss when it is detached. In onInterceptTouchEvent it decides whether a
 * gesture stays with the children, such as the action buttons and the scrolling list, or is taken
 * by the frame so the window can be dragged.
 */
package ads.floatad;

import ad.view.callback.LayoutListener;
import ad.view.callback.TouchListener;
import app.widget.edge.AdViewHelper;
import ads.floatad.view.AdDataContainer;
import ads.floatad.view.AdViewActions;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class PopupContainer extends FrameLayout {

    private PopupConfig config;

    public TouchListener touchListener;

    public LayoutListener layoutListener;

    public PopupContainer(@NonNull Context context) {
        super(context);
    }

    /**
     * touchSlop is the platform's scaled distance a finger may travel before a move counts as a
     * drag; the diagonal-drag check in onInterceptTouchEvent compares against it.
     */
    public PopupContainer(@NonNull Context context, PopupConfig config) {
        super(context);
        this.config = config;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (config.listener != null) config.listener.dismiss();
    }

    /**
     * This flag limits layoutListener to the first layout pass. The controller's listener calls
     * updateViewLayout, which lays the frame out again, so without the flag each pass would
     * trigger another one.
     */
    private boolean layoutDone;
    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if(!layoutDone){
            layoutDone = true;
            if(layoutListener != null){
                layoutListener.onLayout();
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if(event != null && touchListener != null){
            touchListener.onTouch(event);
        }

        // When consumeTouch is set, returning true keeps the rest of the gesture on this frame
        // even if nothing below handled it.
        return config.consumeTouch || super.onTouchEvent(event);
    }


    private float downX, downY;
    private int touchSlop;

    /**
     * Casts config.view to AdViewActions, so callers check instanceof first. Entries may be null,
     * and isTouchInViews skips them.
     */
    private View[] getClickViews() {
        Object actions = config.view;
        return new View[]{
                ((AdViewActions) actions).getCloseView(),
                ((AdViewActions) actions).getCopyAllView(),
                ((AdViewActions) actions).getAutoScrollView(),
                ((AdViewActions) actions).getClearView(),
                ((AdViewActions) actions).getToTopView()
        };
    }

    /**
     * Uses getX/getY, which are relative to this frame, not raw screen coordinates.
     */
    private boolean isTouchInViews(View[] views, MotionEvent event) {
        if (views == null || views.length == 0) return false;
        for (View v : views) {
            if (v != null && AdViewHelper.isPointInView(v, (int) event.getX(), (int) event.getY())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if(event != null && touchListener !=null){
            touchListener.onTouch(event);
        }
        switch (event.getAction()) {
            // Raw coordinates are kept so MOVE can measure the offset on screen. A down on an
            // action button returns false at once, which leaves the gesture to that child so its
            // click works.
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                downY = event.getRawY();
                Object actions = config.view;
                boolean touchClose = false;
                if (actions instanceof AdViewActions) {
                    if (isTouchInViews(getClickViews(), event)) {
                        touchClose = true;
                    }
                }
                if (touchClose) {
                    return false;
                }
                break;
            // Only lists of AdDataContainer type are judged here. A touch outside the list is
            // always taken so the frame drags. Inside the list, a mostly vertical move is taken
            // only when the list cannot scroll further that way. For example, offsetY=+30 and
            // offsetX=5 is a downward pull, taken only if the list is already at the top. A pull
            // upward is taken when the last adapter item is visible. A move beyond touchSlop on
            // both axes is taken as a drag.
            case MotionEvent.ACTION_MOVE:
                float moveX = event.getRawX();
                float moveY = event.getRawY();
                int offsetX = (int) (moveX - downX);
                int offsetY = (int) (moveY - downY);
                int absX = Math.abs(offsetX);
                int absY = Math.abs(offsetY);
                Object v = config.view;
                if (v instanceof AdDataContainer) {
                    RecyclerView view = ((AdDataContainer) v).getRecycleView();
                    if (view != null && AdViewHelper.isPointInView(view, (int) event.getX(), (int) event.getY())) {
                        if (absY > absX) {
                            return offsetY > 0
                                    ? !view.canScrollVertically(-1)
                                    : (view.getLayoutManager() instanceof LinearLayoutManager
                                    && ((LinearLayoutManager) view.getLayoutManager()).findLastVisibleItemPosition() == ((AdDataContainer) config.view).getDataSize() - 1);
                        } else if (absX > touchSlop && absY > touchSlop) {
                            return true;
                        }
                    } else {
                        return true;
                    }
                }
                break;
            default:
                break;
        }
        // Any other case, including a non-container view, falls back to consumeTouch or the
        // default behaviour.
        return config.consumeTouch || super.onInterceptTouchEvent(event);
    }
}
