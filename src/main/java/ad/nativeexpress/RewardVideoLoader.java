/*
 * Loads and shows rewarded video ads from the com.qq.e RewardVideoAD SDK for AdItem requests, and
 * reports each lifecycle step back to the item. queueAd decides whether to start a load now or to
 * park the item until an ad for the same placement is gone. loadAd builds the SDK ad, registers it
 * in adsById under the item id and starts loading, and the anonymous listener later looks the ad
 * up again by that id. showWithActivity takes the loaded ad, hands it to reportWin, drops it from
 * adsById and shows it. The shown item becomes the target for exposure, reward, click and close
 * events, and the shared rewarded flag is reset at each show.
 */
package ad.nativeexpress;

import app.ad.nativeexpress.ApkInfoCache;
import app.ads.manager.ActivityHost;
import app.ads.manager.AdItem;
import app.ads.manager.AdManager2;
import app.strings.builder.BuilderStringDecryptor;
import app.strings.codec.TextDecryptor;
import app.util2.LogUtil;

import com.bellanix.device.DeviceInfo;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.ads.rewardvideo.ServerSideVerificationOptions;
import com.qq.e.comm.util.AdError;
import com.shield.text.codec.StringDecoder;

import java.lang.reflect.Field;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import android.text.TextUtils;
import android.util.SparseArray;
import android.widget.Toast;

public class RewardVideoLoader extends BidNotifier {

    /**
     * Loaded or loading ads keyed by AdItem id. An entry is removed when its ad is shown or fails
     * to load, and queueAd scans this map to find placements that are still busy.
     */
    private final SparseArray<RewardVideoAD> adsById = new SparseArray<>();
    /**
     * The item last passed to showWithActivity. Show-time listener events go to it rather than to
     * the item that loaded the ad, and it stays null until a first show.
     */
    public AdItem callback;
    // Items whose placement already has an ad loading; they are loaded one by one later
    private final SparseArray<AdItem> waitingItems = new SparseArray<>();

    // Returns the first String field of the ad, compared with the placement id in queueAd
    private String readAdToken(RewardVideoAD rewardVideoAD) {
        // Scans declared fields in the order getDeclaredFields returns them and returns the value
        // of the first one that currently holds a String; fields holding null fail the instanceof
        // test and are skipped. Any reflection failure is logged and yields null, which never
        // equals a placement id in queueAd.
        try {
            Field declaredField;
            Class<?> adClass = rewardVideoAD.getClass();
            for (Field field: adClass.getDeclaredFields()) {
                declaredField = adClass.getDeclaredField(field.getName());
                declaredField.setAccessible(true);
                Object value = declaredField.get(rewardVideoAD);
                if (value instanceof String) {
                    return (String) value;
                }
            }
        } catch (NoSuchFieldException e) {
            String message = StringDecoder.decode(new byte[]{}, 238) + e.getMessage();
            LogUtil.logDebug(StringDecoder.decode(new byte[]{}, 159), message);
        } catch (IllegalAccessException e) {
            String message = TextDecryptor.decrypt(new byte[]{}, 246) + e.getMessage();
            LogUtil.logDebug(StringDecoder.decode(new byte[]{}, 122), message);
        }
        return null;
    }
    /**
     * The null check guards only prepare; the rest of the method reads item directly, so callers
     * pass a non-null item.
     */
    private void loadAd(final AdItem item) {
        if (null != item) {
            item.prepare();
        }
        final RewardVideoAD rewardVideoAD = new RewardVideoAD(AdManager2.getInstance().getApplication(), item.getPosId(), new RewardVideoADListener() {
            @Override
            public void onADLoad() {
                StringBuilder builder = new StringBuilder().append(StringDecoder.decode(new byte[]{}, 245));
                String s = BuilderStringDecryptor.appendAndBuild(item, builder);
                LogUtil.logDebug(TextDecryptor.decrypt(new byte[]{}, 252), s);
                // Looks the ad up by item id instead of capturing rewardVideoAD, so an ad already
                // dropped from adsById is treated as missing.
                RewardVideoAD ad = RewardVideoLoader.this.adsById.get(item.getId());
                if (ad != null && ad.getExtraInfo() != null && !TextUtils.isEmpty((String) ad.getExtraInfo().get(TextDecryptor.decrypt(new byte[]{}, 90)))) {
                    String extra = (String) ad.getExtraInfo().get(TextDecryptor.decrypt(new byte[]{}, 50));
                    item.putExtra(StringDecoder.decode(new byte[]{}, 28), extra);
                }
                item.notifyLoaded();
                if (ad != null) {
                    String apkInfoUrl = ad.getApkInfoUrl();
                    StringBuilder urlBuilder = new StringBuilder();
                    String urlMessage = BuilderStringDecryptor.decryptAppend(new byte[]{}, 115, urlBuilder, apkInfoUrl);
                    LogUtil.logDebugTagged(StringDecoder.decode(new byte[]{}, 176), urlMessage);
                    // Bidding items record the SDK's eCPM as the price and fixed-price items
                    // record their own price. Both branches return, so the error below runs only
                    // when the ad has left adsById.
                    if (item.isBidding()) {
                        ApkInfoCache.addRecord(item, apkInfoUrl, ad.getECPM() + "");
                        return;
                    } else {
                        ApkInfoCache.addRecord(item, apkInfoUrl, item.getPrice() + "");
                        return;
                    }
                }
                item.notifyError("", TextDecryptor.decrypt(new byte[]{}, 191));
            }

            @Override
            public void onVideoCached() {
                StringBuilder builder = new StringBuilder().append(StringDecoder.decode(new byte[]{}, 106));
                String s = BuilderStringDecryptor.appendAndBuild(item, builder);
                LogUtil.logDebug(TextDecryptor.decrypt(new byte[]{}, 164), s);
                RewardVideoAD ad = RewardVideoLoader.this.adsById.get(item.getId());
                String error;
                // For bidding items, readiness waits for the auction. The callback set here calls
                // notifyReady on a win and reportLoss on a loss, and the eCPM is reported as the
                // bid.
                if (item.isBidding()) {
                    if (null == ad) {
                        error = StringDecoder.decode(new byte[]{}, 192);
                        item.notifyError("", error);
                        return;
                    }
                    item.setBidCallback(new AdItem.AdBidCallback() {
                        @Override
                        public void onWin() {
                            LogUtil.logDebugTagged(StringDecoder.decode(new byte[]{}, 32), StringDecoder.decode(new byte[]{}, 229));
                            item.notifyReady();
                        }

                        @Override
                        public void onFail() {
                            LogUtil.logDebugTagged(TextDecryptor.decrypt(new byte[]{}, 62), StringDecoder.decode(new byte[]{}, 219));
                            RewardVideoLoader.this.reportLoss(RewardVideoLoader.this.adsById, item);
                        }
                    });
                    // An eCPM of -1 is treated as no price, so the item is failed instead of
                    // bidding.
                    if (ad.getECPM() != -1) {
                        item.reportPrice(ad.getECPM());
                        return;
                    }
                    error = TextDecryptor.decrypt(new byte[]{}, 48);
                    item.notifyError("", error);
                    return;
                }
                // Items that do not bid become ready as soon as the video is cached.
                item.notifyReady();
            }

            @Override
            public void onADShow() {
                StringBuilder builder = new StringBuilder().append(TextDecryptor.decrypt(new byte[]{}, 160));
                String s = BuilderStringDecryptor.appendAndBuild(item, builder);
                LogUtil.logDebug(StringDecoder.decode(new byte[]{}, 162), s);
            }

            @Override
            public void onADExpose() {
                StringBuilder builder = new StringBuilder().append(StringDecoder.decode(new byte[]{}, 166));
                String s = BuilderStringDecryptor.appendAndBuild(RewardVideoLoader.this.callback, builder);
                LogUtil.logDebug(StringDecoder.decode(new byte[]{}, 4), s);
                if (RewardVideoLoader.this.callback != null) {
                    RewardVideoLoader.this.callback.notifyExposed();
                    ApkInfoCache.flushRecords(RewardVideoLoader.this.callback);
                }
            }

            @Override
            public void onReward(Map<String, Object> map) {
                // Sets the shared flag that onADClose reads to choose between success and failure.
                RewardVideoLoader.this.rewarded = true;
                StringBuilder builder = new StringBuilder().append(StringDecoder.decode(new byte[]{}, 255)).append(map.toString())
                        .append(StringDecoder.decode(new byte[]{}, 100));
                String s = BuilderStringDecryptor.appendAndBuild(RewardVideoLoader.this.callback, builder);
                LogUtil.logDebug(StringDecoder.decode(new byte[]{}, 183), s);
                if (RewardVideoLoader.this.callback != null) {
                    RewardVideoLoader.this.callback.notifyReward();
                }
            }

            @Override
            public void onADClick() {
                LogUtil.logDebug(StringDecoder.decode(new byte[]{}, 28), TextDecryptor.decrypt(new byte[]{}, 200));
                if (RewardVideoLoader.this.callback != null) {
                    RewardVideoLoader.this.callback.notifyClick();
                }
            }

            @Override
            public void onVideoComplete() {
                StringBuilder builder = new StringBuilder().append(StringDecoder.decode(new byte[]{}, 87));
                String s = BuilderStringDecryptor.appendAndBuild(RewardVideoLoader.this.callback, builder);
                LogUtil.logDebug(TextDecryptor.decrypt(new byte[]{}, 4), s);
                // Finishing the video also counts as rewarded, so a close after a full view
                // reports success even without onReward.
                RewardVideoLoader.this.rewarded = true;
            }

            @Override
            public void onADClose() {
                String s = TextDecryptor.decrypt(new byte[]{}, 63) + RewardVideoLoader.this.callback.getId() + TextDecryptor.decrypt(new byte[]{}, 131) + RewardVideoLoader.this.rewarded;
                LogUtil.logDebug(StringDecoder.decode(new byte[]{}, 84), s);
                // Example: a user who closes before onReward or onVideoComplete leaves rewarded
                // false, so the item gets notifyFailure and a short toast appears. notifyClosed
                // follows in both cases.
                if (RewardVideoLoader.this.rewarded) {
                    if (RewardVideoLoader.this.callback != null) {
                        RewardVideoLoader.this.callback.notifySuccess();
                    }
                } else {
                    if (RewardVideoLoader.this.callback != null) {
                        RewardVideoLoader.this.callback.notifyFailure("", TextDecryptor.decrypt(new byte[]{}, 250));
                    }
                    Toast.makeText(AdManager2.getInstance().getApplication(), TextDecryptor.decrypt(new byte[]{}, 174), Toast.LENGTH_SHORT).show();
                }
                if (RewardVideoLoader.this.callback != null) {
                    RewardVideoLoader.this.callback.notifyClosed();
                }
                // Closing frees the placement, so the waiting item at valueAt(0) is taken out and
                // passed back through queueAd. SparseArray keeps keys sorted, so this is the item
                // with the smallest id. queueAd then loads it, or parks it again if another ad for
                // that placement is still held.
                if (RewardVideoLoader.this.waitingItems.size() > 0) {
                    AdItem item = RewardVideoLoader.this.waitingItems.valueAt(0);
                    RewardVideoLoader.this.waitingItems.remove(item.getId());
                    RewardVideoLoader.this.queueAd(item);
                }
            }

            @Override
            public void onError(AdError adError) {
                String s = StringDecoder.decode(new byte[]{}, 137) + adError.getErrorMsg();
                LogUtil.logDebug(StringDecoder.decode(new byte[]{}, 85), s);
                // Codes 4014/4015 and the two item states are not treated as a failed load
                if (adError.getErrorCode() != 4015 && adError.getErrorCode() != 4014 && item.getState() != AdItem.STATE_FIRST && item.getState() != AdItem.STATE_SECOND) {
                    // A real load failure fails the item, frees its slot in adsById and starts the
                    // next waiting item, the same way onADClose does.
                    item.notifyError(String.valueOf(adError.getErrorCode()), adError.getErrorMsg());
                    RewardVideoLoader.this.adsById.remove(item.getId());
                    if (RewardVideoLoader.this.waitingItems.size() > 0) {
                        AdItem item = RewardVideoLoader.this.waitingItems.valueAt(0);
                        RewardVideoLoader.this.waitingItems.remove(item.getId());
                        RewardVideoLoader.this.queueAd(item);
                    }
                } else if (adError.getErrorMsg().contains(StringDecoder.decode(new byte[]{}, 123))) {
                    RewardVideoLoader.this.rewarded = true;
                } else if (RewardVideoLoader.this.callback != null) {
                    RewardVideoLoader.this.callback.notifyFailure(String.valueOf(adError.getErrorCode()), adError.getErrorMsg());
                }
            }
        });
        // The custom data for server-side verification carries the item's user token and signature
        // as JSON. If a put fails, the exception is printed and the object is sent with whatever
        // fields were already added.
        JSONObject serverCallbackExtraData = new JSONObject();
        try {
            serverCallbackExtraData.put(StringDecoder.decode(new byte[]{}, 237), item.getUserToken());
            serverCallbackExtraData.put(TextDecryptor.decrypt(new byte[]{}, 39), item.getSignature());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            // The user id is the persistent device id. Any Throwable while setting the options is
            // only logged, so the ad still loads without verification options.
            rewardVideoAD.setServerSideVerificationOptions(new ServerSideVerificationOptions.Builder().setUserId(DeviceInfo.getPersistentId()).setCustomData(serverCallbackExtraData.toString()).build());
        } catch (Throwable th) {
            LogUtil.logDebugText(TextDecryptor.decrypt(new byte[]{}, 209), StringDecoder.decode(new byte[]{}, 250));
        }
        LogUtil.logDebug(TextDecryptor.decrypt(new byte[]{}, 213), TextDecryptor.decrypt(new byte[]{}, 70) + item.getId());
        // The ad is registered before loadAD so that listener callbacks, which look the ad up by
        // item id, can find it.
        this.adsById.put(item.getId(), rewardVideoAD);
        rewardVideoAD.loadAD();
    }

    /**
     * Shared across all ads. It is reset to false on each show and set by onReward,
     * onVideoComplete and one onError case.
     */
    private boolean rewarded = false;

    /**
     * Example: adsById holds ad id 1 for placement P. queueAd for item id 2 with posId P finds a
     * matching token and parks item 2 in waitingItems, while an item with posId Q starts loading
     * at once. Parking is keyed by id, so queuing the same item twice keeps one entry.
     */
    public void queueAd(AdItem item) {
        LogUtil.logDebug(TextDecryptor.decrypt(new byte[]{}, 250), StringDecoder.decode(new byte[]{}, 43) + item.getId());
        boolean hasAdCached = false;

        // With no ads held there is no placement to compare, so the scan is skipped.
        if (adsById.size() < 1) {
            loadAd(item);

        } else {
            for (int i = 0; i < adsById.size(); i++) {
                RewardVideoAD rewardVideoAD = adsById.valueAt(i);
                if (item.getPosId().equals(readAdToken(rewardVideoAD))) {
                    LogUtil.logDebug(StringDecoder.decode(new byte[]{}, 80), TextDecryptor.decrypt(new byte[]{}, 57));
                    hasAdCached = true;
                    waitingItems.put(item.getId(), item);
                }
            }
            if (!hasAdCached) {
                LogUtil.logDebug(TextDecryptor.decrypt(new byte[]{}, 30), StringDecoder.decode(new byte[]{}, 160));
                loadAd(item);
            }
        }
    }

    /**
     * Sets rewarded and callback before validating, so a failure message goes to this item and
     * later events start from a cleared flag.
     */
    public void showWithActivity(AdItem item, ActivityHost activityWrapper) {
        LogUtil.logDebug(TextDecryptor.decrypt(new byte[]{}, 108), TextDecryptor.decrypt(new byte[]{}, 111) + item.getId());
        rewarded = false;
        callback = item;
        RewardVideoAD rewardVideoAD = adsById.get(item.getId());
        if (rewardVideoAD == null || rewardVideoAD.hasShown() || activityWrapper == null || activityWrapper.getActivity() == null) {
            // The message reflects the first failing check, in the order ad missing, already
            // shown, no host, no activity. The final branch is not reached, since one of those
            // checks must have failed to get here.
            String error = rewardVideoAD == null ? TextDecryptor.decrypt(new byte[]{}, 141) : rewardVideoAD.hasShown() ? StringDecoder.decode(new byte[]{}, 44) : activityWrapper == null ? TextDecryptor.decrypt(new byte[]{}, 5) : activityWrapper.getActivity() == null ? StringDecoder.decode(new byte[]{}, 231) : TextDecryptor.decrypt(new byte[]{}, 17);
            item.notifyFailure("", error);
            return;
        }
        // reportWin and the removal come before showAD, so a later queueAd for this placement is
        // no longer parked behind this ad.
        reportWin(adsById, item);
        adsById.remove(callback.getId());
        rewardVideoAD.showAD(activityWrapper.getActivity());
    }

    /**
     * Lets the caller report a lost auction for an item outside onVideoCached's bid callback,
     * against the same adsById map.
     */
    public void notifyLoss(AdItem item) {
        reportLoss(adsById, item);
    }
}
