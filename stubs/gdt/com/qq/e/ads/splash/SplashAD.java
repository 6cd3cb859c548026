// Stand-in for the GDT (Tencent ads) SDK public API: loads answer with a plain placeholder ad; no network.
package com.qq.e.ads.splash;

import android.content.Context;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.ads.LiteAbstractAD;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.util.AdPlaceholder;

public class SplashAD extends LiteAbstractAD {
    private final Context context;
    private final String posId;
    private final SplashADListener listener;
    private boolean loaded;
    private View shownView;

    public SplashAD(Context context, String posId, SplashADListener listener) {
        this(context, posId, listener, 0);
    }

    public SplashAD(Context context, String posId, SplashADListener listener, int fetchDelay) {
        this.context = context;
        this.posId = posId;
        this.listener = listener;
    }

    /** Loads without showing: onADLoaded, or onNoAD while loads are switched to fail. */
    public void fetchAdOnly() {
        GDTAdSdk.post(new Runnable() {
            @Override
            public void run() {
                if (GDTAdSdk.isLoadFailure()) {
                    listener.onNoAD(GDTAdSdk.noFill());
                    return;
                }
                loaded = true;
                listener.onADLoaded(SystemClock.elapsedRealtime() + 30 * 60 * 1000L);
            }
        });
    }

    /** Puts the placeholder into the container: present, exposure; a click on it reports a click. */
    public void showAd(final ViewGroup container) {
        if (container == null) {
            return;
        }
        GDTAdSdk.post(new Runnable() {
            @Override
            public void run() {
                if (!loaded) {
                    listener.onNoAD(GDTAdSdk.noFill());
                    return;
                }
                shownView = AdPlaceholder.view(container.getContext(), posId);
                shownView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onADClicked();
                    }
                });
                container.addView(shownView);
                listener.onADPresent();
                listener.onADExposure();
                listener.onADTick(5000);
            }
        });
    }

    /** Ends the splash as its countdown would. */
    public void dismiss() {
        if (shownView != null && shownView.getParent() instanceof ViewGroup) {
            ((ViewGroup) shownView.getParent()).removeView(shownView);
        }
        shownView = null;
        listener.onADDismissed();
    }

    public String getPosId() {
        return posId;
    }
}
