/*
 * Implements the SDK's interstitial ad with a plain dialog: showInterstitialAd builds a grey,
 * centred text view naming the scene's position id, puts it in a new Dialog over the given
 * activity and shows it. The listener set beforehand hears the show right after the dialog
 * appears, each tap on the view as a click, and the dialog's dismissal as a close; with no
 * listener set these events go unheard. The bid eCPM is only stored and handed back by getECPM.
 */
package com.kwad.components.ad.interstitial;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.api.model.AdExposureFailedReason;

/**
 * The SDK's interstitial ad: shown in a dialog over the activity.
 */
public final class b_2 implements KsInterstitialAd {
    private final KsScene scene;
    private Dialog dialog;
    private AdInteractionListener listener;
    /**
     * Zero until setBidEcpm is called; getECPM returns it unchanged.
     */
    private int bidEcpm;

    public b_2(KsScene scene) {
        this.scene = scene;
    }

    @Override
    public int getECPM() {
        return bidEcpm;
    }

    @Override
    public void setBidEcpm(int ecpm) {
        bidEcpm = ecpm;
    }

    @Override
    public void reportAdExposureFailed(int reason, AdExposureFailedReason detail) {
    }

    @Override
    public void setAdInteractionListener(AdInteractionListener l) {
        listener = l;
    }

    @Override
    public void showInterstitialAd(Activity activity, KsVideoPlayConfig config) {
        TextView view = new TextView(activity);
        view.setText("Ad " + scene.getPosId());
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(Color.LTGRAY);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAdClicked();
                }
            }
        });
        // Each call builds a new dialog and replaces this field, so only the dialog shown last is
        // kept.
        dialog = new Dialog(activity);
        dialog.setContentView(view);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                if (listener != null) {
                    listener.onAdClosed();
                }
            }
        });
        dialog.show();
        if (listener != null) {
            listener.onAdShow();
        }
    }
}
