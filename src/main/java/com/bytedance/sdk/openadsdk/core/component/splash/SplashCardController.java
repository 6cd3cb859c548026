package com.bytedance.sdk.openadsdk.core.component.splash;

import com.bytedance.sdk.openadsdk.core.component.splash.view.SplashAdView;
import com.bytedance.sdk.openadsdk.splash.card.call.SplashCardCaller;

// Ties a splash to the card it leaves behind: the splash it belongs to and the host's card listener, which is told
// when the card is ready; once released it holds neither and blocks a new card
public class SplashCardController {
    private SplashAdView splashAd;
    private SplashCardCaller cardListener;
    private boolean released;

    public boolean isBlocked() {
        return released;
    }

    public void setSplashAd(SplashAdView splashAd) {
        this.splashAd = splashAd;
        if (cardListener != null && splashAd != null) {
            cardListener.notifyCardReady(splashAd);
        }
    }

    public void setCardListener(SplashCardCaller cardListener) {
        this.cardListener = cardListener;
    }

    public void release() {
        released = true;
        splashAd = null;
        cardListener = null;
    }
}
