/*
 * Loads splash ads through the headline SDK and keeps, per request id, the rendered ad and the
 * layout that shows it. A request counts as loaded only once the SDK renders the ad: the ad is
 * then filed under the request key and the item is told. Load failures and render failures both
 * reach the item as failed loads. removeSplashView and closeSplash take a request's layout off
 * screen and reset the showing flags, which live with the current layout on the one lazily created
 * instance.
 */
package app.ads.feed;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.app.shell.HeadlineAdAdapter;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;

import app.ads.manager.AdItem;
import app.ads.manager.AdManager2;
import app.util2.LogUtil;

/**
 * 头条开屏: loads splash ads ahead by request id and keeps the splash layout on screen until it closes.
 */
public class SplashAdManager {

    private static SplashAdManager instance;

    /**
     * Keyed by AdItem.getKey(), which is the request id; an entry is added on render success and
     * removed by closeSplash.
     */
    public final SparseArray<CSJSplashAd> splashAds = new SparseArray<>();
    public final SparseArray<RelativeLayout> splashLayouts = new SparseArray<>();
    /**
     * Fallback layout that removeSplashView removes when no per-request layout is filed for the
     * item.
     */
    public RelativeLayout splashLayout;
    public FrameLayout splashContainer;
    public AdItem currentAd;
    public boolean isRemoving;
    public boolean isShowing;
    public boolean dismissed;

    public static SplashAdManager getInstance() {
        if (instance == null) {
            instance = new SplashAdManager();
        }
        return instance;
    }

    public void loadSplashAd(final AdItem adItem) {
        Context context = AdManager2.getInstance().getApplication();
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Asks for an image the size of the whole screen, in pixels.
        AdSlot adSlot = new AdSlot.Builder().setCodeId(adItem.getCodeId())
                .setImageAcceptedSize(metrics.widthPixels, metrics.heightPixels)
                .setAdLoadType(TTAdLoadType.PRELOAD)
                .setSupportDeepLink(true)
                .build();
        // The last argument, 5000, is the load timeout in milliseconds.
        TTAdSdk.getAdManager().createAdNative(context).loadSplashAd(adSlot, new TTAdNative.CSJSplashAdListener() {
            @Override
            public void onSplashLoadSuccess(CSJSplashAd ad) {
                LogUtil.logDebug(HeadlineAdAdapter.TAG, "splash loaded " + adItem.getCodeId());
            }

            @Override
            public void onSplashLoadFail(CSJAdError error) {
                adItem.notifyLoadFailed(String.valueOf(error.getCode()), error.getMsg());
            }

            @Override
            public void onSplashRenderSuccess(CSJSplashAd ad) {
                splashAds.put(adItem.getKey(), ad);
                adItem.notifyLoaded();
            }

            @Override
            public void onSplashRenderFail(CSJSplashAd ad, CSJAdError error) {
                adItem.notifyLoadFailed(String.valueOf(error.getCode()), error.getMsg());
            }
        }, 5000);
    }

    /** Takes the splash layout of this request off the screen. */
    public void removeSplashView(AdItem adItem) {
        // The entry is dropped before the view is removed, so a second call for the same request
        // falls back to splashLayout.
        RelativeLayout layout = splashLayouts.get(adItem.getKey());
        splashLayouts.remove(adItem.getKey());
        if (layout == null) {
            layout = splashLayout;
        }
        if (layout != null && layout.getParent() instanceof ViewGroup) {
            ((ViewGroup) layout.getParent()).removeView(layout);
        }
        // The shared layout and container are cleared only when they are what was removed; a
        // different per-request layout leaves them untouched.
        if (layout == splashLayout) {
            splashLayout = null;
            splashContainer = null;
        }
        if (currentAd == adItem) {
            currentAd = null;
        }
        // The flags reset on every call, even when no layout was found, so the manager always ends
        // up not showing and dismissed.
        isRemoving = false;
        isShowing = false;
        dismissed = true;
    }

    public void closeSplash(AdItem adItem) {
        // The ad is dropped before the view, so a later lookup by this key finds nothing.
        splashAds.remove(adItem.getKey());
        removeSplashView(adItem);
    }
}
