/*
 * Keeps per-item native ad state in SparseArrays keyed by AdItem id. It also keeps one shared
 * active id, view height and attached flag for the whole cache.
 */
package app.ads.feed;

import android.graphics.Bitmap;
import android.util.SparseArray;
import android.widget.FrameLayout;

import app.ads.core.nativead.NativeAdData;
import app.ads.manager.AdItem;
import app.view.AdReleaser;
import com.bytedance.sdk.openadsdk.TTNativeAd;

public class NativeAdCache {
    public SparseArray<NativeAdData> loaders = new SparseArray<>();
    public int activeId = -1;
    public SparseArray<TTNativeAd> nativeAds = new SparseArray<>();
    public SparseArray<Bitmap> bitmaps = new SparseArray<>();
    public boolean attached = true;
    public int viewHeight;
    public SparseArray<FrameLayout> layouts = new SparseArray<>();

    /**
     * Stops the item's refresh, then empties, releases and forgets its stored layout if one
     * exists. The attached flag is cleared for the whole cache, and loaders, nativeAds and bitmaps
     * keep their entries.
     */
    public void clearNativeAd(AdItem adItem) {
        adItem.stopRefresh();

        FrameLayout frameLayout = layouts.get(adItem.getId());
        if (frameLayout != null) {
            //清空资源
            frameLayout.removeAllViews();
            AdReleaser.releaseLayout(frameLayout);
        }
        layouts.remove(adItem.getId());
        attached = false;
    }
}
