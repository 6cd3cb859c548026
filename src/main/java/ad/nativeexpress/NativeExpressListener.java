/*
 * Receives the ad SDK's callbacks for one native express request and turns them into state changes
 * on the AdItem. Loading stores the first returned view in the loader's per-key map and starts
 * rendering. Render success sizes and wires up the shared NativeAdData, then either hands it to
 * the item directly or, for bidding items, reports the eCPM and waits for BiddingCallback.
 * Exposure, click and close events update the item.
 */
package ad.nativeexpress;

import app.ad.nativeexpress.ApkInfoCache;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import app.ads.manager.AdItem;
import app.ads.manager.AdManager2;
import app.ads.core.nativead.NativeAdData;
import app.ads.core.AdsSdkManager;
import app.screen.DensityUtil;
import app.util2.LogUtil;
import app.codec.Base64DecoderKt;
import app.text.format.builder.TextBuilder;

import com.secure.text.decoder.StringDecoder;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;

import java.util.HashMap;
import java.util.List;

public class NativeExpressListener implements NativeExpressAD.NativeExpressADListener {

    public final NativeExpressLoader loader;
    public final AdItem item;
    public final NativeAdData nativeData;

    public NativeExpressListener(NativeExpressLoader loader, AdItem adItem, NativeAdData nativeData) {
        this.loader = loader;
        this.item = adItem;
        this.nativeData = nativeData;
    }

    @Override
    public void onADLoaded(List<NativeExpressADView> adViews) {
        LogUtil.logDebug(StringDecoder.decrypt(new byte[]{}, 4), TextBuilder.describeAd(item, new StringBuilder().append(Base64DecoderKt
                .decodeAndDecrypt(new byte[]{}, 32))).toString());
        // The item is marked loaded before the list is checked, so an empty response still counts
        // as loaded and then fails through onError below.
        item.markLoaded();
        if (adViews.size() > 0) {
            NativeExpressADView adView = adViews.get(0);
            // Copies one value from the view's extra info into the item's extras only when the
            // extra info exists and holds a non-empty string.
            if (adView != null && adView.getExtraInfo() != null && !TextUtils.isEmpty((String) adView.getExtraInfo().get(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 65)))) {
                item.putExtra(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 66),
                        (String) adView.getExtraInfo().get(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 175))
                );
            }
            // The view is stored under the item's key even when it is null. registerAd and
            // releaseAd later look the view up by this key to send the win or loss notice, and
            // then remove it.
            loader.getAdViews().put(item.getKey(), adView);

            if (adView != null) {
                //上报
                String key = adView.getApkInfoUrl();
                LogUtil.logDebugTagged(
                        StringDecoder.decrypt(new byte[]{}, 193),
                        TextBuilder.buildWithDecodedText(new byte[]{}, 76, new StringBuilder(), key)
                );

                // This price is recorded with the APK info and flushed later by onADExposure.
                // Bidding items use the view's own eCPM and other items use the fallback price;
                // for example, 1500 becomes the string "1500".
                int ecpm;
                if (item.isBidding()) {
                    ecpm = adView.getECPM();
                } else {
                    ecpm = item.getFallbackPrice();
                }
                ApkInfoCache.addRecord(item, key, new StringBuilder().append(ecpm).append("").toString());
            }

            assert adView != null;
            // Views whose pattern type is 2 get their video preloaded, and a VideoStateListener is
            // attached before rendering starts.
            if (adView.getBoundData().getAdPatternType() == 2) {
                //预加载视频
                LogUtil.logDebug(
                        Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 69)
                        , TextBuilder.describeAd(item, new StringBuilder().append(StringDecoder.decrypt(new byte[]{}, 223)))
                                .toString()
                );
                adView.preloadVideo();
                adView.setMediaListener(new VideoStateListener(this));
            }

            // The outcome of rendering arrives in onRenderSuccess or onRenderFail.
            adView.render();
        } else {
            LogUtil.logDebugText(
                    Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 250),
                    StringDecoder.decrypt(new byte[]{}, 20)
            );
            item.onError("", Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 200));
        }
    }

    @Override
    public void onNoAD(AdError adError) {
        LogUtil.logDebug(StringDecoder.decrypt(new byte[]{}, 234),
                Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 61)
        );
        item.onError(
                String.valueOf(adError.getErrorCode()),
                adError.getErrorMsg());
    }

    @Override
    public void onRenderSuccess(final NativeExpressADView adView) {
        LogUtil.logDebug(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 90),
                Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 17) + adView.getHeight()
        );

        // Size extraction needs both the native data and at least one child view; otherwise this
        // branch only logs, and the registration below still runs.
        if (nativeData != null) {
            if (adView.getChildCount() > 0) {
                View contentView = adView.getChildAt(0);
                // The first child's layout params must be FrameLayout.LayoutParams, or this cast
                // throws ClassCastException.
                FrameLayout.LayoutParams param = ((FrameLayout.LayoutParams) contentView.getLayoutParams());
                int width = param.width;
                int height = param.height;
                // Non-positive sizes, such as MATCH_PARENT (-1) or WRAP_CONTENT (-2), are only
                // logged, and nothing is written to the extras.
                if (width <= 0 || height <= 0) {
                    StringBuilder builder = new StringBuilder();
                    TextBuilder.appendDecodedValue(new byte[]{}, 134, builder, width);
                    String text = TextBuilder.buildWithDecodedInt(new byte[]{}, 195, builder, height);
                    LogUtil.logDebug(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 77), text);
                } else {
                    // 宽高加上外边距后写入广告的扩展信息
                    width = width + param.leftMargin + param.rightMargin;
                    height = height + param.topMargin + param.bottomMargin;
                    HashMap<String, String> ext = nativeData.getAdItem().getExtras();
                    if (ext != null) {
                        ext.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 136),
                                String.valueOf(DensityUtil.dpToPx(AdsSdkManager.sharedInstance().getApplication(), width))
                        );
                        ext.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 151),
                                String.valueOf(DensityUtil.dpToPx(AdsSdkManager.sharedInstance().getApplication(), height))
                        );
                    }
                    StringBuilder builder = new StringBuilder();
                    TextBuilder.appendDecodedValue(new byte[]{}, 41, builder, width);
                    String text = TextBuilder.buildWithDecodedInt(new byte[]{}, 66, builder, height);
                    LogUtil.logDebug(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 172), text);
                }
            } else {
                LogUtil.logDebug(
                        Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 26),
                        StringDecoder.decrypt(new byte[]{}, 80)
                );
            }
        } else {
            LogUtil.logDebug(
                    StringDecoder.decrypt(new byte[]{}, 31),
                    Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 118)
            );
        }

        // This runs on every render success. The media view and the registrar let the host place
        // the express view and later call registerAd on ViewRegisterCallback.
        nativeData.setMediaView(adView);
        nativeData.setRegisterListener(new ViewRegisterCallback(this, adView));
        // When the item's nativeClose is called, this listener destroys the express view.
        item.setCloseListener(new AdItem.CloseListener() {
            @Override
            public void nativeClose() {
                adView.destroy();
                LogUtil.logDebug(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 0),
                        StringDecoder.decrypt(new byte[]{}, 84));
            }
        });
        // Bidding items do not receive the native data yet: BiddingCallback attaches it on a win
        // or sends a loss notice on a loss.
        if (item.isBidding()) {
            // 拿到ecpm，执行竞价逻辑
            item.setBidCallback(new BiddingCallback(this, adView));
            // An eCPM of -1 fails the item, and no bid is reported. The BiddingCallback set above
            // stays registered.
            if (adView.getECPM() == -1) {
                item.onError("", Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 26));
                return;
            }
            item.reportBidPrice(adView.getECPM());
        } else {
            item.attachNativeData(nativeData);
        }
    }

    @Override
    public void onRenderFail(NativeExpressADView adView) {
        LogUtil.logDebug(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 137),
                StringDecoder.decrypt(new byte[]{}, 211)
        );
        item.onError("", Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 177));
    }

    @Override
    public void onADExposure(NativeExpressADView adView) {
        LogUtil.logDebug(StringDecoder.decrypt(new byte[]{}, 159),
                StringDecoder.decrypt(new byte[]{}, 216)
        );
        // Exposure marks the item and flushes the APK records that onADLoaded collected for it.
        item.markExposed();
        ApkInfoCache.flushRecords(item);
    }

    @Override
    public void onADClicked(NativeExpressADView adView) {
        LogUtil.logDebug(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 172),
                StringDecoder.decrypt(new byte[]{}, 94));
        item.markClicked();
    }

    @Override
    public void onADClosed(NativeExpressADView adView) {
        LogUtil.logDebug(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 238),
                StringDecoder.decrypt(new byte[]{}, 231));

        // Only items of one particular ad type also have their video closed.
        if (item.getAdType().equals(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 227))) {
            item.closeVideo();
        }

        // Clears the item's ad place in AdManager2 before the item is marked closed.
        AdManager2.getInstance().clearAdPlace(item.getPlaceKey());
        item.markClosed();
    }

    @Override
    public void onADLeftApplication(NativeExpressADView adView) {
        LogUtil.logDebug(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 252),
                Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 100));
    }

}
