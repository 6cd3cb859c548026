package com.bytedance.sdk.openadsdk.core.component.splash.countdown;

// Drives a splash countdown that the ad's config hands to a controller: start, pause and stop
public class CountdownController {
    private final CountdownView countdownView;
    private boolean running;

    public CountdownController(CountdownView countdownView) {
        this.countdownView = countdownView;
    }

    public void start() {
        running = true;
        countdownView.start();
    }

    /** Holds the count where it is; with needFinish the count starts over when started again. */
    public void pause(boolean needFinish) {
        if (running) {
            running = false;
            countdownView.reset(!needFinish);
        }
    }

    public void stop() {
        running = false;
        countdownView.reset(false);
    }
}
