// Stand-in for the Baidu Mobads SDK public API: loads answer with a plain placeholder ad; no network.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/** A splash: loads, then shows the placeholder in the given container until its 5 s countdown ends. */
public class SplashAd extends BiddingAd {
    private final Context context;
    private final String adPlaceId;
    private final RequestParameters params;
    private final SplashInteractionListener listener;
    private boolean loaded;
    private View shownView;

    public SplashAd(Context context, String adPlaceId, RequestParameters params, SplashInteractionListener listener) {
        this.context = context;
        this.adPlaceId = adPlaceId;
        this.params = params;
        this.listener = listener;
    }

    public void load() {
        BDAdConfig.post(new Runnable() {
            @Override
            public void run() {
                if (BDAdConfig.isLoadFailure()) {
                    listener.onAdFailed("no fill");
                    return;
                }
                loaded = true;
                listener.onADLoaded();
                listener.onAdCacheSuccess();
            }
        });
    }

    public void show(final ViewGroup container) {
        BDAdConfig.post(new Runnable() {
            @Override
            public void run() {
                if (!loaded || container == null) {
                    listener.onAdFailed("not loaded");
                    return;
                }
                shownView = BDAdConfig.placeholder(container.getContext(), adPlaceId);
                shownView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onAdClick();
                    }
                });
                container.addView(shownView);
                listener.onAdPresent();
                listener.onAdExposed();
                final View shown = shownView;
                // The placeholder stays for a fixed 5 s and has no skip control, so onAdSkip never
                // fires, whereas the SDK's splash can be skipped. The shownView check keeps a
                // timer from an earlier show from dismissing a later one.
                shown.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (shownView == shown) {
                            dismiss();
                        }
                    }
                }, 5000);
            }
        });
    }

    public void loadAndShow(ViewGroup container) {
        load();
        show(container);
    }

    /** Ends the splash as its countdown does. */
    public void dismiss() {
        removeView();
        listener.onAdDismissed();
    }

    private void removeView() {
        if (shownView != null && shownView.getParent() instanceof ViewGroup) {
            ((ViewGroup) shownView.getParent()).removeView(shownView);
        }
        shownView = null;
    }

    public boolean isReady() {
        return loaded;
    }

    public void destroy() {
        removeView();
        loaded = false;
    }
}
