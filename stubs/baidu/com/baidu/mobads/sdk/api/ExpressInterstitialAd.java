// Stand-in for the Baidu Mobads SDK public API: loads answer with a plain placeholder ad; no network.
package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

/** An interstitial: the placeholder in a dialog. */
public class ExpressInterstitialAd extends BiddingAd {
    private final Context context;
    private final String adPlaceId;
    private ExpressInterstitialListener listener;
    private boolean loaded;
    private Dialog dialog;

    public ExpressInterstitialAd(Context context, String adPlaceId) {
        this.context = context;
        this.adPlaceId = adPlaceId;
    }

    public void setLoadListener(ExpressInterstitialListener l) {
        listener = l;
    }

    public void load() {
        BDAdConfig.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (BDAdConfig.isLoadFailure()) {
                    listener.onNoAd(BDAdConfig.NO_FILL, "no fill");
                    return;
                }
                loaded = true;
                listener.onADLoaded();
                listener.onAdCacheSuccess();
            }
        });
    }

    public void show() {
        show(context instanceof Activity ? (Activity) context : null);
    }

    public void show(Activity activity) {
        if (!loaded || activity == null || listener == null) {
            return;
        }
        loaded = false;
        View view = BDAdConfig.placeholder(activity, adPlaceId);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAdClick();
            }
        });
        // The ad shown here is a plain Dialog holding the gray placeholder text, where the SDK
        // shows its own ad creative. Any dismissal of the dialog reports onAdClose, including one
        // through close() or destroy(); onAdFailed and onADExposureFailed are never called.
        dialog = new Dialog(activity);
        dialog.setContentView(view);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                listener.onAdClose();
            }
        });
        dialog.show();
        listener.onADExposed();
    }

    public void close() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    public boolean isReady() {
        return loaded;
    }

    public void destroy() {
        close();
        loaded = false;
    }
}
