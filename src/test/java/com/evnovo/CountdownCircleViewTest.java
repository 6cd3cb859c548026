/*
 * Inflates the GDT native splash layout, starts the CountdownCircleView placed in it, and advances
 * the main looper's clock to check the sweep angle and how often each listener method fires.
 */
package com.evnovo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.cxt.bdjyyb.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CountdownCircleViewTest {

    @Test
    public void splashCountdownSweepsWithTimeAndFinishesOnce() {
        // The view as the GDT native splash layout places it.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View root = activity.getLayoutInflater().inflate(R.layout.gdt_native_rendere_splash_vertical, null);
        CountdownCircleView view = root.findViewById(R.id.wmw);

        // Slot 0 counts onFinished and slot 1 counts onReset; an array lets the anonymous listener
        // change them.
        int[] calls = new int[2];
        view.setCountDownTimerListener(new CountdownCircleView.CountdownListener() {
            @Override
            public void onFinished() {
                calls[0]++;
            }

            @Override
            public void onReset() {
                calls[1]++;
            }
        });
        view.startCountdown();
        // Starting reports a reset at once, before any time passes.
        assertEquals(1, calls[1]);

        // After 2000 ms the sweep must lie strictly between 150 and 200 degrees, roughly half of
        // 360.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertTrue("half the time gives about half the circle: " + view.sweepAngle,
                view.sweepAngle > 150 && view.sweepAngle < 200);
        assertEquals(0, calls[0]);

        // Another 2500 ms, 4500 in all, must leave the sweep at exactly 360 with onFinished called
        // once, not once per later frame.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertEquals(360f, view.sweepAngle, 0f);
        assertEquals(1, calls[0]);

        // Starting again resets the sweep and tells the listener.
        view.startCountdown();
        // A second start puts the sweep back to 0 and raises the reset count to 2.
        assertEquals(0f, view.sweepAngle, 0f);
        assertEquals(2, calls[1]);
    }
}
