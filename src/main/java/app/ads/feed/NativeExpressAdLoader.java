/*
 * Requests one express ad per AdItem from TTAdSdk and keeps the returned ads in a map keyed by
 * slot id, which the other classes here fill, read and clear. Each request is built from the
 * item's code id, an optional JSON extra that can attach a prime rit and load sequence, and a
 * width taken from the item's params. The prime rit and the load counter live on the loader, so
 * they carry across calls.
 */
package app.ads.feed;

import android.text.TextUtils;
import android.util.SparseArray;

import com.text.core.codec.StringDecoder;
import com.app.shell.HeadlineAdAdapter;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import org.json.JSONException;
import org.json.JSONObject;

import app.ads.manager.AdItem;
import app.ads.manager.AdManager2;
import app.box.ad.AdWidthHelper;
import app.codec.Base64DecoderKt;
import app.util2.DeviceInfo;
import app.util2.DeviceUtils;
import app.util2.LogUtil;

public class NativeExpressAdLoader extends EmptyStub {
    /**
     * Holds one ad per slot id; a later load for the same slot replaces the earlier entry.
     */
    public SparseArray<TTNativeExpressAd> ads = new SparseArray();

    /**
     * Set from the code id of the first item whose extra enables the prime ad, then reused for
     * every later item whatever its code id.
     */
    public String primeRit;
    public int adLimit;
    public int loadCount;

    public void loadAd(AdItem AdItem) {
        DeviceInfo screenSize = DeviceUtils.getScreenSize(AdManager2.getInstance().getApplication());
        adLimit = screenSize.getWidth();
        int minLimit = screenSize.getHeight();
        if (adLimit > minLimit) {
            adLimit = minLimit;
        }
        AdSlot.Builder builder = new AdSlot.Builder().setCodeId(AdItem.getCodeId())
                .setSupportDeepLink(true)
                .setAdLoadType(TTAdLoadType.PRELOAD)
                .setAdCount(1);
        final String extValue = AdItem.getExtra(StringDecoder.decode(new byte[]{}, 253));
        if (!TextUtils.isEmpty(extValue)){
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(extValue);
                final int primeAd = jsonObject.getInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 23));
                // Stays 0 when the extra has no count, so a missing count attaches the prime rit
                // on every load.
                int primeCount = 0;
                try{
                    primeCount = jsonObject.getInt(StringDecoder.decode(new byte[]{}, 214));
                }catch (JSONException e) {
                    e.printStackTrace();
                }
                if (primeAd == 1) {
                    if (primeRit == null) {
                        primeRit = AdItem.getCodeId();
                    }
                    // Bidding slots only attach the prime rit once every primeCount loads
                    if (primeCount == 0 || !AdItem.isBidding() || loadCount + 1 >= primeCount){
                        if (AdItem.isBidding()) {
                            LogUtil.logDebug(HeadlineAdAdapter.TAG, AdItem.getAdName() + StringDecoder.decode(new byte[]{}, 28) + primeCount);
                        }
                        builder.setPrimeRit(primeRit);
                        // This extra must hold a decimal integer; otherwise Integer.valueOf throws
                        // NumberFormatException, which the JSONException handlers here do not
                        // catch.
                        builder.setAdloadSeq(Integer.valueOf(AdItem.getExtra(StringDecoder.decode(new byte[]{}, 61))));
                        LogUtil.logDebug(HeadlineAdAdapter.TAG, StringDecoder.decode(new byte[]{}, 115) + primeRit + StringDecoder.decode(new byte[]{}, 78) + AdItem.getExtra(StringDecoder.decode(new byte[]{}, 78)));
                        loadCount = 0;
                    }else {
                        loadCount += 1;
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        String s = AdItem.getParams().get(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 214));
        // The width param must be present and numeric for the same reason; a value of 0 falls back
        // to AdWidthHelper.loadWidth().
        int expressViewWidth = Integer.valueOf(s);
        if (expressViewWidth == 0) {
            expressViewWidth = AdWidthHelper.loadWidth();
        }
        //设置头条广告尺寸
        builder.setExpressViewAcceptedSize(expressViewWidth, 0);
        AdSlot mAdSlot = builder.build();
        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(AdManager2.getInstance().getApplication());
        mTTAdNative.loadNativeExpressAd(mAdSlot, new NativeLoadListener(this, AdItem));
    }
}
