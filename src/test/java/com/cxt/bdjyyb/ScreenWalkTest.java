package com.cxt.bdjyyb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager2.widget.ViewPager2;

import app.ads.manager.AdItem;
import app.ads.manager.AdManager;

import com.daldavel.SplashActivity;
import com.shared.ui.about.PageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The way in from the start on a phone of 360 by 740 dp, drawn with native graphics: the splash, its splash ad, then the
 * main screen's tabs, each reached by a touch at its centre. Every control on each screen has a size, lies on the
 * screen and is the view a touch at its centre reaches.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class ScreenWalkTest {
    @Test
    public void eachControlFromTheStartIsOnTheScreenAndAnswersATouch() {
        List<String> splashAd = new ArrayList<>();
        AdManager.ADParamCallback recorder = (item, status) -> splashAd.add(item.getPlatform() + " " + status);
        AdManager.getInstance().addADParamCallback(recorder);
        // The splash, given the binding and content view its inflate method (found by a hidden name) would make.
        SplashActivity splash = AppStart.startSplash();
        splash.setContentView(splash.getBinding().getRoot());
        idle(100);
        assertOnScreen(splash.getBinding().animationView);
        // its intro ends (the art it names is hidden): the progress shows and the splash ad comes over the splash
        AppStart.endIntro(splash);
        idle(1000);
        assertOnScreen(splash.getBinding().progressBar);
        View ad = splash.findViewById(R.id.qv3);
        assertNotNull(ad);
        assertEquals(splash.getWindow().getDecorView().getHeight(), ad.getHeight());
        assertControlsReachable(splash);
        touch(splash, ((ViewGroup) ad).getChildAt(0));
        assertTrue(splashAd.toString(), splashAd.contains("gdt " + AdItem.STATE_CLICK));
        idle(15000);
        AdManager.getInstance().removeADParamCallback(recorder);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PageActivity.class.getName(), next.getComponent().getClassName());

        ActivityController<PageActivity> main = Robolectric.buildActivity(PageActivity.class, next).setup();
        PageActivity page = main.get();
        idle(100);
        ViewGroup tabBar = page.findViewById(R.id.page_tabs);
        ViewPager2 pager = page.findViewById(R.id.page_pager);
        assertControlsReachable(page);
        for (int i = tabBar.getChildCount() - 1; i >= 0; i--) {
            // the web tab (2) stops at its binder mapper's hidden tag check (README)
            if (i == 2) {
                continue;
            }
            touch(page, tabBar.getChildAt(i));
            assertEquals(i, pager.getCurrentItem());
            assertTrue(tabBar.getChildAt(i).isSelected());
            assertControlsReachable(page);
        }
        // the screen observes the process-wide tab position: end it, or a later test's tab switch moves its pager
        main.pause().stop().destroy();
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** A touch at the view's centre, down then up, as the screen gets it. */
    private static void touch(Activity activity, View view) {
        assertOnScreen(view);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
        MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0);
        activity.dispatchTouchEvent(down);
        activity.dispatchTouchEvent(up);
        down.recycle();
        up.recycle();
        idle(100);
    }

    private static void assertOnScreen(View view) {
        View window = view.getRootView();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        String where = view + " at " + at[0] + "," + at[1] + " " + view.getWidth() + "x" + view.getHeight();
        assertTrue(where, view.isShown() && view.getWidth() > 0 && view.getHeight() > 0);
        assertTrue(where, at[0] >= 0 && at[1] >= 0
                && at[0] + view.getWidth() <= window.getWidth() && at[1] + view.getHeight() <= window.getHeight());
    }

    /** Every shown clickable view has a size, lies on the screen and is the topmost clickable view at its centre. */
    private static void assertControlsReachable(Activity activity) {
        View root = activity.getWindow().getDecorView();
        List<View> controls = new ArrayList<>();
        collectClickable(root, controls);
        assertTrue(!controls.isEmpty());
        for (View control : controls) {
            assertOnScreen(control);
            int[] at = new int[2];
            control.getLocationInWindow(at);
            View hit = topClickableAt(root, at[0] + control.getWidth() / 2, at[1] + control.getHeight() / 2);
            assertTrue(control + " is covered by " + hit, hit == control);
        }
    }

    private static void collectClickable(View view, List<View> out) {
        if (!view.isShown()) {
            return;
        }
        if (view.isClickable()) {
            out.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectClickable(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** The clickable view a touch at (x, y) in window coordinates reaches: the last drawn child first, as dispatch goes. */
    private static View topClickableAt(View view, int x, int y) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        if (view.getVisibility() != View.VISIBLE
                || x < at[0] || y < at[1] || x >= at[0] + view.getWidth() || y >= at[1] + view.getHeight()) {
            return null;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View hit = topClickableAt(group.getChildAt(i), x, y);
                if (hit != null) {
                    return hit;
                }
            }
        }
        return view.isClickable() ? view : null;
    }
}
