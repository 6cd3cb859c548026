// Stand-in for the GDT (Tencent ads) SDK public API: loads answer with a plain placeholder ad; no network.
package com.qq.e.ads.interstitial2;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;

import com.qq.e.ads.LiteAbstractAD;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.util.AdPlaceholder;

import java.util.HashMap;
import java.util.Map;

/** An interstitial: the placeholder in a dialog; a full-screen one also plays to its end and rewards. */
public class UnifiedInterstitialAD extends LiteAbstractAD {
    private final Activity activity;
    private final String posId;
    private final UnifiedInterstitialADListener listener;
    private UnifiedInterstitialMediaListener mediaListener;
    private ADRewardListener rewardListener;
    private VideoOption videoOption;
    private int minVideoDuration;
    private int maxVideoDuration;
    private boolean loaded;
    private boolean fullScreen;
    private Dialog dialog;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this.activity = activity;
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        load(false);
    }

    public void loadFullScreenAD() {
        load(true);
    }

    private void load(final boolean full) {
        fullScreen = full;
        GDTAdSdk.post(new Runnable() {
            @Override
            public void run() {
                if (GDTAdSdk.isLoadFailure()) {
                    listener.onNoAD(GDTAdSdk.noFill());
                    return;
                }
                loaded = true;
                listener.onADReceive();
                listener.onRenderSuccess();
                // Receive, render and cached fire together here, where the SDK fires the cached
                // callback only once a video ad's media has downloaded.
                listener.onVideoCached();
            }
        });
    }

    public void show() {
        show(activity);
    }

    public void show(Activity host) {
        open(host);
    }

    public void showFullScreenAD(Activity host) {
        open(host);
    }

    private void open(Activity host) {
        if (!loaded || host == null) {
            return;
        }
        View view = AdPlaceholder.view(host, posId);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onADClicked();
            }
        });
        dialog = new Dialog(host);
        dialog.setContentView(view);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                listener.onADClosed();
            }
        });
        dialog.show();
        listener.onADOpened();
        listener.onADExposure();
        // Start and complete fire back to back on show, where the SDK reports them as the video
        // actually plays.
        if (mediaListener != null) {
            mediaListener.onVideoStart();
            mediaListener.onVideoComplete();
        }
        // The reward goes out as soon as the ad opens, where the SDK grants it only once its watch
        // condition is met.
        if (fullScreen && rewardListener != null) {
            Map<String, Object> reward = new HashMap<>();
            reward.put("transId", posId);
            rewardListener.onReward(reward);
        }
        loaded = false;
    }

    public void close() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    public void destroy() {
        close();
        loaded = false;
    }

    public int getAdPatternType() {
        return fullScreen ? 2 : 1;
    }

    public void setMediaListener(UnifiedInterstitialMediaListener l) {
        mediaListener = l;
    }

    public void setRewardListener(ADRewardListener l) {
        rewardListener = l;
    }

    public void setVideoOption(VideoOption option) {
        videoOption = option;
    }

    public void setMinVideoDuration(int seconds) {
        minVideoDuration = seconds;
    }

    public void setMaxVideoDuration(int seconds) {
        maxVideoDuration = seconds;
    }
}
