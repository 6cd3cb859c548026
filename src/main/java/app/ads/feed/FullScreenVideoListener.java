/*
 * Relays full-screen video ad events from the ad SDK to one AdItem callback. Showing reports
 * exposure and a show event. A bar click shows a short toast and reports a click. Closing
 * refreshes the item's state, drops the ad from the loader's fullScreenAds cache, and then reports
 * dismissal. Video completion and skipping are only logged.
 */
package app.ads.feed;

import app.util2.LogUtil;
import android.widget.Toast;

import app.codec.Base64DecoderKt;
import app.ads.manager.AdItem;
import app.ads.manager.AdManager2;

import com.app.shell.HeadlineAdAdapter;
import com.app.strings.codec.StringDecoder;
import com.bytedance.sdk.openadsdk.Inspent;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

public class FullScreenVideoListener implements TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {

    public final AdItem adCallback;
    public final FullScreenVideoLoader controller;

    public FullScreenVideoListener(FullScreenVideoLoader fullScreenVideoLoader, AdItem adCallback) {
        this.controller = fullScreenVideoLoader;
        this.adCallback = adCallback;
    }

    @Override
    public void onAdShow() {
        adCallback.onExposure();
        Inspent.tjShowEvent(adCallback);
    }

    @Override
    public void onAdVideoBarClick() {
        Toast.makeText(AdManager2.getInstance().getApplication(), Base64DecoderKt.decode(new byte[]{}, 66), Toast.LENGTH_SHORT).show();
        adCallback.onAdClick();
    }

    @Override
    public void onAdClose() {
        LogUtil.logDebugText(HeadlineAdAdapter.TAG, StringDecoder.decode(new byte[]{}, 55));
        adCallback.refreshState();
        // The entry is removed by the item's cache index, so this key must match the one the
        // loader used when it cached the ad. Dismissal is reported only after the entry is gone.
        controller.fullScreenAds.remove(adCallback.getCacheIndex());
        adCallback.onDismissed();
    }

    @Override
    public void onVideoComplete() {
        LogUtil.logDebugText(HeadlineAdAdapter.TAG, Base64DecoderKt.decode(new byte[]{}, 48));
    }

    @Override
    public void onSkippedVideo() {
        LogUtil.logDebugText(HeadlineAdAdapter.TAG, StringDecoder.decode(new byte[]{}, 4));
    }
}
