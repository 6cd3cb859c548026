package app.widget.edge;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

/** Moves a floating window to the nearer side edge of the screen. */
public final class ViewSnapHelper {

    private ViewSnapHelper() {
    }

    /** Snaps the window that holds the view. */
    public static void snapToEdge(View view) {
        if (view == null) {
            return;
        }
        View window = view.getRootView();
        if (!(window.getLayoutParams() instanceof WindowManager.LayoutParams) || !window.isAttachedToWindow()) {
            return;
        }
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) window.getLayoutParams();
        int screenWidth = window.getResources().getDisplayMetrics().widthPixels;
        int center = params.x + window.getWidth() / 2;
        params.x = center < screenWidth / 2 ? 0 : Math.max(0, screenWidth - window.getWidth());
        WindowManager windowManager = (WindowManager) window.getContext().getSystemService(Context.WINDOW_SERVICE);
        windowManager.updateViewLayout(window, params);
    }

    /** Snaps the windows of the group's children. */
    public static void snapChildrenToEdge(ViewGroup parent) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            snapToEdge(parent.getChildAt(i));
        }
    }
}
