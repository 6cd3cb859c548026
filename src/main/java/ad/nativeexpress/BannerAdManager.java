/*
 * Shows banner ads from the UnifiedBannerView SDK for AdItems, keeping each loaded view in
 * `banners` under the item id until it is attached, then keeping its wrapping container in
 * `layouts`. Non-bidding items are loaded inside attachBanner itself. Bidding items are loaded
 * earlier through refreshBanner; onADReceive then sets their eCPM and installs a bid callback that
 * leads to notifyWin or reportLoss. attachBanner moves the view out of `banners` into a container
 * in `layouts`, and closeBanner releases both maps' entries for the item.
 */
package ad.nativeexpress;

import app.ad.nativeexpress.ApkInfoCache;
import app.ads.manager.ActivityHost;
import app.ads.manager.AdItem;
import app.ads.manager.AdManager2;
import app.codec.Base64DecoderKt;
import app.codec.builder.BuilderStringDecryptor;
import app.remoteconfig.PromoConfig;
import app.util2.LogUtil;
import app.view.AdReleaser;
import app.screen.DensityUtil;

import android.app.Activity;
import android.graphics.Point;
import android.text.TextUtils;
import android.util.SparseArray;
import android.widget.FrameLayout;

import com.encrypt.string.codec.StringDecoder;
import com.cxt.bdjyyb.R;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;

public class BannerAdManager extends BidNotifier {

    /**
     * Attached containers keyed by item id; filled by attachBanner and cleared by closeBanner.
     */
    private final SparseArray<FrameLayout> layouts = new SparseArray();
    /**
     * Loaded banner views keyed by item id that are not yet attached; a later load for the same id
     * replaces the entry.
     */
    private final SparseArray<UnifiedBannerView> banners = new SparseArray();
    /**
     * Most recently created banner view; onADReceive reads its apk info URL and extra info through
     * this field.
     */
    private UnifiedBannerView bannerView;

    /**
     * Sizes the banner at a 6.4:1 width-to-height ratio. Example on a 1080 px wide screen: layout
     * mode 0 gives 540 x round(84.375) = 84, any other mode gives 1080 x round(168.75) = 169.
     */
    private FrameLayout.LayoutParams createLayoutParams(Activity activity) {
        FrameLayout.LayoutParams params;
        Point point = new Point();
        activity.getWindowManager().getDefaultDisplay().getSize(point);
        if (0 == PromoConfig.getInstance().getLayoutMode()) {
            params = new FrameLayout.LayoutParams(point.x / 2, Math.round(((float) point.x) / 6.4f / 2.0f));
        } else {
            params = new FrameLayout.LayoutParams(point.x, Math.round(((float) point.x) / 6.4f));
        }
        // 17 is Gravity.CENTER, so the banner is centred in its container.
        params.gravity = 17;
        return params;
    }

    /**
     * Creates a new view for the item, registers it in `banners` before loading so the listener
     * can find it by item id, and starts the request.
     */
    private void loadBanner(final AdItem item) {
        this.bannerView = new UnifiedBannerView(AdManager2.getInstance().getCurrentActivity(), item.getPosId(), new UnifiedBannerADListener() {
            @Override
            public void onNoAD(AdError error) {
                // Bidding loads report through onRefreshFailed, while plain loads report through
                // onLoadFailed, so the caller can tell which path failed.
                if (item.isBidding()) {
                    StringBuilder sb = new StringBuilder();
                    sb.append(Base64DecoderKt.decode(new byte[]{}, 129));
                    sb.append(item.getRetryCount());
                    sb.append(error.getErrorCode());
                    sb.append(StringDecoder.decode(new byte[]{}, 225));
                    sb.append(error.getErrorMsg());
                    LogUtil.logDebugTagged(Base64DecoderKt.decode(new byte[]{}, 181), sb.toString());
                    item.onRefreshFailed(String.valueOf(error.getErrorCode()), error.getErrorMsg());
                    return;
                }
                StringBuilder sb2 = new StringBuilder();
                sb2.append(Base64DecoderKt.decode(new byte[]{}, 189));
                sb2.append(error.getErrorCode());
                sb2.append(Base64DecoderKt.decode(new byte[]{}, 38));
                sb2.append(error.getErrorMsg());
                LogUtil.logDebugTagged(Base64DecoderKt.decode(new byte[]{}, 80), sb2.toString());
                item.onLoadFailed(String.valueOf(error.getErrorCode()), error.getErrorMsg());
            }

            @Override
            public void onADReceive() {
                LogUtil.logDebugTagged(Base64DecoderKt.decode(new byte[]{}, 249), StringDecoder.decode(new byte[]{}, 82));
                String url = BannerAdManager.this.bannerView.getApkInfoUrl();
                // Only when the extra info has a non-empty value under the looked-up key is that
                // value copied onto the item and, for non-bidding items, an apk record is stored
                // with the item's own price.
                if (!(BannerAdManager.this.bannerView == null || BannerAdManager.this.bannerView.getExtraInfo() == null || TextUtils.isEmpty((String) BannerAdManager.this.bannerView.getExtraInfo().get(Base64DecoderKt.decode(new byte[]{}, 122))))) {
                    AdItem adItem = item;
                    String obj = (String) BannerAdManager.this.bannerView.getExtraInfo().get(StringDecoder.decode(new byte[]{}, 185));
                    adItem.putExtra(Base64DecoderKt.decode(new byte[]{}, 225), obj);
                    StringBuilder sb2 = new StringBuilder();
                    String text = BuilderStringDecryptor.appendDecoded(new byte[]{}, 152, sb2, url);
                    LogUtil.logDebugTagged(StringDecoder.decode(new byte[]{}, 154), text);
                    if (!item.isBidding()) {
                        ApkInfoCache.addRecord(item, url, "" + item.getPrice());
                    }
                }
                if (item.isBidding()) {
                    // A bidding result needs its view still registered under the item id; without
                    // it the refresh is failed and no eCPM is set.
                    UnifiedBannerView expressADView = BannerAdManager.this.banners.get(item.getId());
                    if (expressADView == null) {
                        item.onRefreshFailed("", Base64DecoderKt.decode(new byte[]{}, 161));
                        return;
                    }
                    // Bidding items are recorded with the eCPM the SDK returned rather than the
                    // item's configured price.
                    ApkInfoCache.addRecord(item, url, "" + expressADView.getECPM());
                    item.setBidCallback(new AdItem.AdBidCallback() {
                        @Override
                        public void onWin() {
                            LogUtil.logDebugTagged(Base64DecoderKt.decode(new byte[]{}, 39), Base64DecoderKt.decode(new byte[]{}, 187));
                            item.notifyWin();
                        }

                        @Override
                        public void onFail() {
                            LogUtil.logDebugTagged(StringDecoder.decode(new byte[]{}, 189), Base64DecoderKt.decode(new byte[]{}, 4));
                            BannerAdManager.this.reportLoss(BannerAdManager.this.banners, item);
                        }
                    });
                    // An eCPM of -1 means the SDK gave no usable price, so the bid is treated as a
                    // failed refresh.
                    if (expressADView.getECPM() != -1) {
                        item.setEcpm(expressADView.getECPM());
                    } else {
                        item.onRefreshFailed("", StringDecoder.decode(new byte[]{}, 247));
                    }
                }
            }

            @Override
            public void onADExposure() {
                StringBuilder builder = new StringBuilder();
                builder.append(StringDecoder.decode(new byte[]{}, 173));
                String text = BuilderStringDecryptor.appendItemInfo(item, builder);
                LogUtil.logDebugTagged(StringDecoder.decode(new byte[]{}, 154), text);
                item.notifyExposed();
                // Pending apk records for the item are flushed on exposure.
                ApkInfoCache.flushRecords(item);
                item.reportExposure();
            }

            @Override
            public void onADClosed() {
                LogUtil.logDebugTagged(Base64DecoderKt.decode(new byte[]{}, 168), Base64DecoderKt.decode(new byte[]{}, 153));
                BannerAdManager.this.closeBanner(item);
            }

            @Override
            public void onADClicked() {
                LogUtil.logDebugTagged(Base64DecoderKt.decode(new byte[]{}, 24), StringDecoder.decode(new byte[]{}, 86));
                item.notifyClicked();
            }

            @Override
            public void onADLeftApplication() {
            }
        });
        this.banners.put(item.getId(), this.bannerView);
        // Refresh interval 0 keeps the SDK from rotating the banner by itself; new content comes
        // only through another load.
        this.bannerView.setRefresh(0);
        this.bannerView.loadAD();
    }

    public void showBanner(AdItem item) {
        reportLoss(this.banners, item);
    }

    /**
     * Without a host activity the item fails at once and nothing is loaded or bound.
     */
    public void attachBanner(AdItem item, ActivityHost host) {
        if (host == null || host.getActivity() == null) {
            item.onLoadFailed("", StringDecoder.decode(new byte[]{}, 9));
            LogUtil.logDebug(Base64DecoderKt.decode(new byte[]{}, 108), Base64DecoderKt.decode(new byte[]{}, 55));
            return;
        }
        if (!item.isBidding()) {
            loadBanner(item);
        } else {
            // Bidding items are not loaded here; they rely on a view that refreshBanner already
            // placed in `banners`.
            reportWin(this.banners, item);
        }
        FrameLayout container = new FrameLayout(host.getActivity());
        // -1 is opaque white (0xFFFFFFFF).
        container.setBackgroundColor(-1);
        container.setId(R.id.yoc);
        container.addView(this.banners.get(item.getId()), createLayoutParams(host.getActivity()));
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, DensityUtil.dpToPx(AdManager2.getInstance().getApplication(), 50.0f));
        params.gravity = 81;
        host.bindView(container, Base64DecoderKt.decode(new byte[]{}, 8));
        // Once bound, the view is owned by the container in `layouts`, so it is dropped from the
        // pending map.
        this.banners.remove(item.getId());
        this.layouts.put(item.getId(), container);
    }

    /**
     * Releases the attached container, destroys any view still pending in `banners` (one that was
     * loaded but never attached), then releases the item.
     */
    public void closeBanner(AdItem item) {
        AdReleaser.releaseView(this.layouts.get(item.getId()));
        this.layouts.remove(item.getId());
        if (this.banners.get(item.getId()) != null) {
            this.banners.get(item.getId()).destroy();
        }
        item.release();
    }

    /**
     * Bidding items start a fresh load whose result comes back through onADReceive; non-bidding
     * items are reported as won straight away without loading.
     */
    public void refreshBanner(AdItem item) {
        if (item.isBidding()) {
            loadBanner(item);
        } else {
            item.notifyWin();
        }
    }
}
