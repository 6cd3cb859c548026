// Stand-in for the GDT (Tencent ads) SDK public API: loads answer with a plain placeholder ad; no network.
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.util.AdPlaceholder;
import com.qq.e.comm.util.AdError;

import java.util.HashMap;
import java.util.Map;

/** A banner: a view of its own that fills with the placeholder ad once loaded. */
public class UnifiedBannerView extends FrameLayout {
    private final String posId;
    private final UnifiedBannerADListener listener;
    private int refresh;
    private int ecpm = 100;
    private int winPrice = -1;
    private int lossPrice = -1;
    private boolean destroyed;
    private final Map<String, Object> extraInfo = new HashMap<>();

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener) {
        super(activity);
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        GDTAdSdk.post(new Runnable() {
            @Override
            public void run() {
                if (destroyed) {
                    return;
                }
                if (GDTAdSdk.isLoadFailure()) {
                    listener.onNoAD(GDTAdSdk.noFill());
                    return;
                }
                removeAllViews();
                View ad = AdPlaceholder.view(getContext(), posId);
                ad.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onADClicked();
                    }
                });
                addView(ad);
                listener.onADReceive();
                if (isAttachedToWindow()) {
                    listener.onADExposure();
                }
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (getChildCount() > 0) {
            listener.onADExposure();
        }
    }

    /** Closes the banner as its close button would. */
    public void close() {
        removeAllViews();
        listener.onADClosed();
    }

    /**
     * Only stored here, and this stub never reloads, where the SDK rotates the banner on this
     * interval.
     */
    public void setRefresh(int seconds) {
        refresh = seconds;
    }

    /**
     * Fixed at 100 here, where the SDK returns the price the server set for the loaded ad.
     */
    public int getECPM() {
        return ecpm;
    }

    public Map<String, Object> getExtraInfo() {
        return extraInfo;
    }

    public String getApkInfoUrl() {
        return "";
    }

    public void sendWinNotification(int price) {
        winPrice = price;
    }

    /**
     * Reason and winner id are dropped here, where the SDK reports them along with the price.
     */
    public void sendLossNotification(int price, int reason, String adnId) {
        lossPrice = price;
    }

    public void destroy() {
        destroyed = true;
        removeAllViews();
    }
}
