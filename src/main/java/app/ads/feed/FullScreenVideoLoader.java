/*
 * Builds a full-screen video ad request for one AdItem and sends it through TTAdNative, with a
 * LoadListener that reports the result back to that item. The accepted image size comes from the
 * device screen. When the item's extra holds JSON bid info with a flag of 1, the request may also
 * get a prime RIT and a load sequence. primeRit and loadCount persist across calls on the same
 * loader, so the order of loadAd calls decides when that bidding data is attached.
 */
package app.ads.feed;

import android.text.TextUtils;
import android.util.SparseArray;

import com.strings.codec.core.StringDecoder;
import com.app.shell.HeadlineAdAdapter;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

import org.json.JSONException;
import org.json.JSONObject;

import app.ads.core.AdsSdkManager;
import app.ads.manager.AdItem;
import app.ads.manager.AdManager2;
import app.codec.text.decode.impl.TextDecoder;
import app.util2.DeviceInfo;
import app.util2.DeviceUtils;
import app.util2.LogUtil;

public class FullScreenVideoLoader extends EmptyStub {
    /**
     * Filled by LoadListener when an ad finishes caching, keyed by the item's int key; a later ad
     * with the same key replaces the earlier one.
     */
    public SparseArray<TTFullScreenVideoAd> fullScreenAds = new SparseArray<>();
    public String primeRit;
    /**
     * Counts bidding requests sent without prime RIT data; it is reset to 0 whenever that data is
     * attached.
     */
    public int loadCount;
    public int imageWidth;
    public int imageHeight;

    @Override
    public void loadAd(final AdItem adItem) {
        // Runs before anything touches TTAdSdk, so the ad manager is ready when createAdNative is
        // called below.
        AdsSdkManager.sharedInstance().ensureInit();

        // The width and height are overwritten on every call.
        DeviceInfo deviceInfo = DeviceUtils.getScreenSize(AdManager2.getInstance().getApplication());
        imageWidth = deviceInfo.getWidth();
        imageHeight = deviceInfo.getHeight();

        LogUtil.logDebug(HeadlineAdAdapter.TAG, StringDecoder.decodeAndDecrypt(new byte[]{}, 24) + adItem.getKey());
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(adItem.getCodeId())
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setImageAcceptedSize(imageWidth, imageHeight)
                .setExpressViewAcceptedSize(500, 500)
                .setUserID(StringDecoder.decodeAndDecrypt(new byte[]{}, 95))//用户id
                .setMediaExtra(StringDecoder.decodeAndDecrypt(new byte[]{}, 6))//附加参数
                .setAdLoadType(TTAdLoadType.PRELOAD)
                .setOrientation(2);

        // A null or empty value skips all bidding setup, and the request is sent plain.
        String bidInfo = adItem.getExtra(TextDecoder.decode(new byte[]{}, 251));
        if (!TextUtils.isEmpty(bidInfo)) {
            try {
                JSONObject jsonObject = new JSONObject(bidInfo);
                // A missing flag throws JSONException, which the outer catch swallows, so the
                // bidding block is skipped but the request still goes out.
                int hb = jsonObject.getInt(TextDecoder.decode(new byte[]{}, 151));
                int bidReportType = 0;
                // This key is optional; if it is absent, bidReportType stays 0 and the counting
                // branch is never taken.
                try {
                    bidReportType = jsonObject.getInt(TextDecoder.decode(new byte[]{}, 230));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (hb == 1) {
                    if (primeRit == null) {
                        primeRit = adItem.getCodeId();
                    }
                    // 竞价请求次数未达到上限时只累加计数
                    if (bidReportType != 0 && adItem.isBidding() && loadCount + 1 < bidReportType) {
                        loadCount++;
                    } else {
                        if (adItem.isBidding()) {
                            LogUtil.logDebug(HeadlineAdAdapter.TAG, adItem.getTag() + StringDecoder.decodeAndDecrypt(new byte[]{}, 13) + bidReportType);
                        }
                        builder.setPrimeRit(primeRit);
                        String pmpFloor = adItem.getExtra(StringDecoder.decodeAndDecrypt(new byte[]{}, 129));
                        // A missing or non-numeric value throws NumberFormatException, which
                        // neither JSONException handler catches.
                        builder.setAdloadSeq(Integer.valueOf(pmpFloor));
                        LogUtil.logDebug(HeadlineAdAdapter.TAG, TextDecoder.decode(new byte[]{}, 33) + primeRit + TextDecoder.decode(new byte[]{}, 184) + adItem.getExtra(StringDecoder.decodeAndDecrypt(new byte[]{}, 156)));
                        loadCount = 0;
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        AdSlot adSlot = builder.build();

        final TTAdNative ttAdNative = TTAdSdk.getAdManager().createAdNative(AdManager2.getInstance().getApplication());

        //请求广告
        ttAdNative.loadFullScreenVideoAd(adSlot, new LoadListener(this, adItem));
    }
}
