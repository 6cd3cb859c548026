package com.kwad.components.ad.reward;

import com.kwad.sdk.core.response.model.AdResultData;
import com.kwad.components.core.prefetch.AdPrefetcher;
import com.kwad.sdk.mvp.MvpPresenter;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * What the reward video's presenters share while the ad is on screen.
 */
public class AdPresenterContext extends MvpPresenter {
    public AdResultData mAdResultData;
    public boolean mIdleStatusIgnored;
    /** The page's fraud check: 2 passed, 3 found fraud. */
    public int fraudStatus;
    public int fraudCode;
    /** Who waits for the ads the screen prefetches. */
    public final CallbackHolder mCallbackHolder = new CallbackHolder();

    public boolean isIdleStatusIgnored() {
        return mIdleStatusIgnored;
    }

    public static final class CallbackHolder {
        private final List<AdPrefetcher.Callback2> mCallbacks = new CopyOnWriteArrayList<>();

        public void addCallback(AdPrefetcher.Callback2 callback) {
            mCallbacks.add(callback);
        }

        public List<AdPrefetcher.Callback2> getCallbacks() {
            return mCallbacks;
        }
    }
}
