/*
 * Builds reward video requests for AdItems and sends them to the ad SDK. Loaded ads are kept in
 * rewardAds for the listeners. The first request only records the screen size and replays itself
 * after two seconds. Later requests build an AdSlot with a media extra JSON and an orientation
 * taken from the layout mode. When the item's extra model asks for it, they also add a prime rit
 * and load sequence. The result goes to a new RewardLoadListener.
 */
package app.ads.feed;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.SparseArray;

import app.ads.manager.AdItem;
import app.ads.manager.AdManager2;
import app.codec.Base64DecoderKt;
import app.remoteconfig.PromoConfig;
import app.util2.DeviceInfo;
import app.util2.DeviceUtils;
import app.util2.LogUtil;
import com.guard.text.codec.StringDecoder;
import com.app.shell.HeadlineAdAdapter;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import org.json.JSONException;
import org.json.JSONObject;

public class RewardVideoLoader extends EmptyStub {
    public boolean loaded = false;
    /**
     * Filled by RewardLoadListener when an ad loads; BiddingListener removes an item's entry when
     * its bid is lost.
     */
    public final SparseArray<TTRewardVideoAd> rewardAds = new SparseArray<>();
    public int requestCount = 0;
    public int imageWidth, imageHeight;
    /**
     * Counts bidding requests sent without the prime rit since it was last applied.
     */
    public int retryCount;
    /**
     * Set to the code id of the first item that takes the prime rit path, then reused for every
     * later such request.
     */
    public String primeRit;

    public void loadRewardVideo(final AdItem adItem) {
        requestCount++;
        //首次调用时获取屏幕尺寸并延迟加载
        if (requestCount == 1) {
            //获取屏幕宽高
            Context context = AdManager2.getInstance().getApplication();
            final DeviceInfo deviceInfo = DeviceUtils.getScreenSize(context);
            imageWidth = deviceInfo.getWidth();
            imageHeight = deviceInfo.getHeight();

            // The replay runs with requestCount 2, so it skips this branch and sends the request.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadRewardVideo(adItem);
                }
            }, 2000);
            return;
        }
        int oriendation;
        if (PromoConfig.getInstance().getLayoutMode() == 0) {
            oriendation = 2;
        } else {
            oriendation = 1;
        }

        JSONObject json = new JSONObject();
        try {
            // A JSONException is only logged, so a failed put leaves that field out of the media
            // extra.
            json.put(StringDecoder.decodeString(new byte[]{}, 239), adItem.getAdPlace());
            json.put(StringDecoder.decodeString(new byte[]{}, 203), adItem.getAdTitle());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LogUtil.logDebug(HeadlineAdAdapter.TAG, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 244) + json.toString());
        //创建广告请求参数AdSlot
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(adItem.getCodeId())
                .setSupportDeepLink(true)
                .setExpressViewAcceptedSize(500, 500)
                .setImageAcceptedSize(imageWidth, imageHeight)
                .setUserID(com.bellanix.device.DeviceInfo.getPersistentId())
                .setMediaExtra(json.toString())
                .setOrientation(oriendation)
                .setAdLoadType(TTAdLoadType.PRELOAD);

        //增加seq
        String extModel = adItem.getExtra(StringDecoder.decodeString(new byte[]{}, 1));
        int primeRitFlag = 0;
        int primeRitMax = 0;
        // An empty or missing extra model leaves both values at 0, which skips the prime rit path.
        if (!TextUtils.isEmpty(extModel)) {
            try {
                JSONObject jObject = new JSONObject(extModel);
                primeRitFlag = jObject.getInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 163));
                try {
                    // The max is optional; if it is absent it stays 0, and the prime rit is then
                    // applied on every request.
                    primeRitMax = jObject.getInt(StringDecoder.decodeString(new byte[]{}, 50));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        //走primeRit
        if (primeRitFlag == 1) {
            if (primeRit == null) {
                primeRit = adItem.getCodeId();
            }
            // Example with primeRitMax 3 on a bidding item. Calls one and two give retryCount+1 of
            // 1 and 2, so retryCount climbs to 2 with no prime rit. Call three gives 3 >= 3, so it
            // applies the prime rit and resets retryCount to 0.
            if (primeRitMax == 0 || !adItem.isBidding() || retryCount + 1 >= primeRitMax) {
                if (adItem.isBidding()) {
                    LogUtil.logDebug(HeadlineAdAdapter.TAG, adItem.getAdTitle() + StringDecoder.decodeString(new byte[]{}, 181) + primeRitMax);
                }
                builder.setPrimeRit(primeRit);
                // The sequence extra must be numeric here; Integer.valueOf throws
                // NumberFormatException otherwise.
                builder.setAdloadSeq(Integer.valueOf(adItem.getExtra(StringDecoder.decodeString(new byte[]{}, 116))));
                LogUtil.logDebug(HeadlineAdAdapter.TAG, StringDecoder.decodeString(new byte[]{}, 19) + primeRit + StringDecoder.decodeString(new byte[]{}, 126) + adItem.getExtra(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 179)));
                retryCount = 0;
            } else {
                retryCount++;
            }
        }
        AdSlot mAdSlot = builder.build();
        TTAdNative mAdNative = TTAdSdk.getAdManager().createAdNative(AdManager2.getInstance().getApplication());
        //请求激励视频广告
        mAdNative.loadRewardVideoAd(mAdSlot, new RewardLoadListener(this, adItem));
    }
}
