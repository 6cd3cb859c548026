package com.kwad.components.ad.banner;

import com.kwad.sdk.core.response.model.AdResultData;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.mvp.MvpPresenter;

/**
 * What a banner's presenters share: the ads loaded for it, the one on screen, and the listener told of the banner's
 * show and render failure.
 */
public class BannerContext extends MvpPresenter {
    /** Told what happens to the banner. */
    public interface BannerAdListener {
        void onAdShow();

        void onRenderFail(int code, String msg);
    }

    public AdResultData mAdResultData;
    public BannerAdListener adListener;

    public void setCurrentTemplate(AdTemplate adTemplate) {
        mAdTemplate = adTemplate;
    }

    public void notifyAdShow() {
        if (adListener != null) {
            adListener.onAdShow();
        }
    }

    public void notifyRenderFail(int code, String msg) {
        if (adListener != null) {
            adListener.onRenderFail(code, msg);
        }
    }
}
