// Stand-in for the GDT (Tencent ads) SDK public API: loads answer with a plain placeholder ad; no network.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.comm.util.AdPlaceholder;

import java.util.HashMap;
import java.util.Map;

/** One template ad: renders the placeholder; shown on screen it reports its exposure. */
public class NativeExpressADView extends FrameLayout {
    private final String posId;
    private final NativeExpressAD.NativeExpressADListener listener;
    private NativeExpressMediaListener mediaListener;
    private final NativeUnifiedADData boundData;
    private final Map<String, Object> extraInfo = new HashMap<>();
    private int ecpm = 100;
    private int winPrice = -1;
    private int lossPrice = -1;
    private boolean rendered;

    NativeExpressADView(Context context, String posId, NativeExpressAD.NativeExpressADListener listener) {
        super(context);
        this.posId = posId;
        this.listener = listener;
        this.boundData = new NativeUnifiedADData(posId, 0);
    }

    public void render() {
        removeAllViews();
        View ad = AdPlaceholder.view(getContext(), posId);
        ad.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onADClicked(NativeExpressADView.this);
            }
        });
        addView(ad);
        rendered = true;
        listener.onRenderSuccess(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (rendered) {
            listener.onADExposure(this);
        }
    }

    /** Closes the ad as its close button would. */
    public void close() {
        removeAllViews();
        listener.onADClosed(this);
    }

    public NativeUnifiedADData getBoundData() {
        return boundData;
    }

    public void setMediaListener(NativeExpressMediaListener l) {
        mediaListener = l;
    }

    /**
     * Reports cached at once, and only if a media listener is set, where the SDK first downloads
     * the ad's video.
     */
    public void preloadVideo() {
        if (mediaListener != null) {
            mediaListener.onVideoCached(this);
        }
    }

    /**
     * Fixed at 100 here, where the SDK returns the price the server set for this ad.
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

    public void sendLossNotification(int price, int reason, String adnId) {
        lossPrice = price;
    }

    public void destroy() {
        removeAllViews();
        rendered = false;
    }
}
