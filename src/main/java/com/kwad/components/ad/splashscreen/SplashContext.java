package com.kwad.components.ad.splashscreen;

import android.view.ViewGroup;
import android.widget.MediaController;

import com.kwad.sdk.api.KsSplashScreenAd;
import com.kwad.sdk.core.lifecycle.PageLifecycleListener;
import com.kwad.sdk.mvp.MvpPresenter;
import com.kwad.sdk.utils.TimerHelper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * What the splash screen's presenters share: its root view, the page's pause and resume, the time on screen, the
 * video (for a video splash) and the host's listener, told when the splash is skipped or ends.
 */
public class SplashContext extends MvpPresenter {
    public ViewGroup mRootContainer;
    public final PageListeners pageListeners = new PageListeners();
    public TimerHelper mTimerHelper;
    public MediaController.MediaPlayerControl videoPlayer;
    public KsSplashScreenAd.SplashScreenAdInteractionListener mSplashListener;
    /** Seconds left on the countdown, as last told. */
    public int mLeftSeconds = -1;
    private boolean mFinished;

    public void onTimeTick(int second) {
        mLeftSeconds = second;
    }

    /** The user skipped the splash: it ends without its end being told. */
    public void handleSkipClick() {
        if (mFinished) {
            return;
        }
        mFinished = true;
        if (mSplashListener != null) {
            mSplashListener.onSkippedAd();
        }
    }

    /** The splash's time is up: it ends, once. */
    public void finishSplash() {
        if (mFinished) {
            return;
        }
        mFinished = true;
        if (mSplashListener != null) {
            mSplashListener.onAdShowEnd();
        }
    }

    /** The parts of the splash told when its page pauses and resumes. */
    public static final class PageListeners {
        private final List<PageLifecycleListener> mListeners = new CopyOnWriteArrayList<>();

        public void addListener(PageLifecycleListener listener) {
            mListeners.add(listener);
        }

        public void removeListener(PageLifecycleListener listener) {
            mListeners.remove(listener);
        }

        public void dispatchPause() {
            for (PageLifecycleListener listener : mListeners) {
                listener.onPause();
            }
        }

        public void dispatchResume() {
            for (PageLifecycleListener listener : mListeners) {
                listener.onResume();
            }
        }
    }
}
