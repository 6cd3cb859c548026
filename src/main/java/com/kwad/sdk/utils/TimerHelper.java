package com.kwad.sdk.utils;

import android.os.SystemClock;

/**
 * Measures how long something has been on screen, from its start, less the time it was paused.
 */
public final class TimerHelper {
    private long mStartAt = -1L;
    private long mPausedAt = -1L;
    private long mPausedTotal;

    public void start() {
        mStartAt = SystemClock.elapsedRealtime();
        mPausedAt = -1L;
        mPausedTotal = 0L;
    }

    public void pause() {
        if (mStartAt >= 0 && mPausedAt < 0) {
            mPausedAt = SystemClock.elapsedRealtime();
        }
    }

    public void resume() {
        if (mPausedAt >= 0) {
            mPausedTotal += SystemClock.elapsedRealtime() - mPausedAt;
            mPausedAt = -1L;
        }
    }

    /** Milliseconds since the start, pauses left out; 0 before the start. */
    public long getTime() {
        if (mStartAt < 0) {
            return 0L;
        }
        long now = mPausedAt >= 0 ? mPausedAt : SystemClock.elapsedRealtime();
        return now - mStartAt - mPausedTotal;
    }
}
