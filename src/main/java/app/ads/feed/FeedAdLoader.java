/*
 * Builds and sends a single-ad preload feed request for an AdItem, and keeps the per-key cache of
 * loaded feed ads that the other listeners read and clear. When the item's extra JSON has a
 * package type of 1, the request also carries the first code ID seen and a load sequence taken
 * from the item's extras. For bidding items that have an advance-load count, only every Nth
 * request carries them. Results arrive in a FeedAdCallback created for each request.
 */
package app.ads.feed;

import android.text.TextUtils;
import android.util.SparseArray;

import com.guard.text.codec.StringDecoder;
import com.app.shell.HeadlineAdAdapter;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFeedAd;

import app.ads.manager.AdItem;
import app.ads.manager.AdManager2;
import app.util2.DeviceUtils;
import app.util2.LogUtil;
import app.util2.DeviceInfo;
import app.codec.Base64DecoderKt;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedAdLoader extends EmptyStub {

    /**
     * Set once, from the first qualifying item's code ID, and reused for every later prime
     * request.
     */
    public String primeRitId;

    public int adCount;
    /**
     * Counts bidding requests sent without prime fields; it is reset to 0 whenever prime fields
     * are set.
     */
    public int loadSeq;
    /**
     * Keyed by AdItem key. FeedAdCallback fills it; a close or a lost bid removes entries; win and
     * loss reporting read it.
     */
    public SparseArray<TTFeedAd> feedAds = new SparseArray<>();

    public void requestFeedAd(final AdItem adItem) {

        DeviceInfo screenSize = DeviceUtils.getScreenSize(AdManager2.getInstance().getApplication());
        // adCount ends as the smaller screen side, for example 1080 on a 1080x2400 screen.
        adCount = screenSize.getWidth();
        int adCountLimit = screenSize.getHeight();
        if (adCount > adCountLimit) {
            adCount = adCountLimit;
        }

        AdSlot.Builder builder = new AdSlot.Builder().setCodeId(adItem.getCodeId())
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setAdLoadType(TTAdLoadType.PRELOAD);
        String extra = adItem.getExtra(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 120));
        if (!TextUtils.isEmpty(extra)) {
            try {
                JSONObject obj = new JSONObject(extra);

                int adpkgType = obj.getInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 175));
                int advanceLoadTime = 0;
                // A missing advance-load value leaves it at 0, which turns off the skipping below.
                // A missing package type instead makes the outer catch skip the whole prime block,
                // and the request is still sent.
                try {
                    advanceLoadTime = obj.getInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 161));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (adpkgType == 1) {
                    if (primeRitId == null) {
                        primeRitId = adItem.getCodeId();
                    }
                    // bidding slots only count up until loadSeq reaches advanceLoadTime
                    if (advanceLoadTime == 0 || !adItem.isBidding() || ++loadSeq >= advanceLoadTime) {
                        if (adItem.isBidding()) {
                            LogUtil.logDebug(HeadlineAdAdapter.TAG, adItem.getAdName() + Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 130) + advanceLoadTime);
                        }
                        builder.setPrimeRit(primeRitId);
                        builder.setAdloadSeq(Integer.valueOf(adItem.getExtra(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 26))));
                        LogUtil.logDebug(HeadlineAdAdapter.TAG, StringDecoder.decode(new byte[]{}, 11) + primeRitId + Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 214) + adItem.getExtra(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 99)));
                        loadSeq = 0;
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        AdSlot adSlot = builder.build();
        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(AdManager2.getInstance().getApplication());
        // A new TTAdNative is created for every request.
        mTTAdNative.loadFeedAd(adSlot, new FeedAdCallback(this, adItem));
    }

}
