package com.bytedance.sdk.openadsdk.core.component.splash.countdown;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

// The splash's skip countdown: shows the seconds left in its text view, one tick a second, and tells its listener at zero
public class CountdownView {
    private final TextView view;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int totalSeconds = 3;
    private int secondsLeft = 3;
    private CountdownListener listener;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            secondsLeft--;
            view.setText(String.valueOf(Math.max(secondsLeft, 0)));
            if (secondsLeft <= 0) {
                if (listener != null) {
                    listener.onCountdownFinish();
                }
                return;
            }
            handler.postDelayed(this, 1000L);
        }
    };

    public CountdownView(TextView view) {
        this.view = view;
    }

    public View getView() {
        return view;
    }

    public void setCountdownTime(int seconds) {
        this.totalSeconds = seconds;
        this.secondsLeft = seconds;
        view.setText(String.valueOf(seconds));
    }

    public void setCountdownListener(CountdownListener listener) {
        this.listener = listener;
    }

    /** Stops the ticks; with keepCount false the count goes back to its full length. */
    public void reset(boolean keepCount) {
        handler.removeCallbacks(tick);
        if (!keepCount) {
            secondsLeft = totalSeconds;
            view.setText(String.valueOf(secondsLeft));
        }
    }

    public void start() {
        handler.removeCallbacks(tick);
        handler.postDelayed(tick, 1000L);
    }
}
