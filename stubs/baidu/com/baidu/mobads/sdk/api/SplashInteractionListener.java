// Stand-in for the Baidu Mobads SDK public API: loads answer with a plain placeholder ad; no network.
package com.baidu.mobads.sdk.api;

public interface SplashInteractionListener {
    void onADLoaded();

    void onAdClick();

    void onAdDismissed();

    void onAdExposed();

    void onAdFailed(String reason);

    void onAdPresent();

    void onAdSkip();

    void onLpClosed();

    void onAdCacheFailed();

    void onAdCacheSuccess();
}
