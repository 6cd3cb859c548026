/*
 * Routes ad lifecycle events between the ad managers and app-supplied listeners and callbacks, as
 * a process-wide singleton obtained through getManager. Load requests normalize the ad place ID
 * through NativeBridge2, call AdManager, turn negative result codes into SessionInfo errors, and
 * on success keep the listener under the normalized label. Later display, load-error and finish
 * events reach listeners by the AdItem's place string, while show, click, hide, destroy and error
 * events reach callbacks by the item's integer ID first and its place second. handleAdResult binds
 * a callback by ID and fills in the item's key and place before AdManager2 shows it, so callbacks
 * must be registered or bound before the events meant for them arrive.
 */
package app.ads.manager;

import android.text.TextUtils;

import app.util2.LogUtil;
import singleton.Singleton;
import app.ads.core.AdsSdkManager;
import app.ads.core.nativead.AdClickTargets;
import app.text.builder.concat.BuilderStringDecryptor;
import app.codec.Base64DecoderKt;
import com.evnovo.NativeBridge2;
import com.strings.crypto.codec.StringDecoder;

import java.util.HashMap;

/**
 * 广告管理
 */
public class AdController extends Singleton {

    /**
     * Listeners keyed by the label from NativeBridge2.normalizeId; filled by registerListener and
     * by successful loads, read by findListener and playLoadedAd; this class only overwrites
     * entries and never removes them.
     */
    private final HashMap<String, AdListener> listenersByName = new HashMap<>();
    /**
     * Callbacks keyed by normalized label through registerCallback; findCallback consults this map
     * only after the ID map has no entry, and nothing here removes from it.
     */
    private final HashMap<String, AdCallback> callbacksByName = new HashMap<>();
    /**
     * Callbacks keyed by AdItem ID from bindCallback and handleAdResult, removed only in
     * destroyAd; an ID binding wins over a name registration, e.g. item 7 bound to A with its
     * place registered to B resolves to A.
     */
    private final HashMap<Integer, AdCallback> callbacksById = new HashMap<>();

    public static AdController getManager() {
        // The cast relies on Singleton.getInstance returning the instance kept for the class it is
        // given.
        return (AdController) Singleton.getInstance(AdController.class);
    }

    /**
     * 根据 广告位ID 或广告位查找回调
     * @param adPlace 广告位
     * @return 回调
     */
    private AdCallback findCallback(AdItem adPlace) {
        if (adPlace == null) {
            return null;
        }
        // containsKey rather than a null test means an ID explicitly bound to a null callback
        // returns null without falling back to the name map.
        if (callbacksById.size() > 0) {
            if (callbacksById.containsKey(adPlace.getId())) {
                return callbacksById.get(adPlace.getId());
            }
        }

        // A null or empty place yields null without touching the name map.
        if (callbacksByName.size() > 0 && !TextUtils.isEmpty(adPlace.getPlace())) {
            return callbacksByName.get(adPlace.getPlace());
        }
        return null;
    }

    private void removeCallbackById(AdItem adPlace) {
        if (adPlace == null) {
            return;
        }
        // Only the ID binding is dropped; a callback registered under the same place by name can
        // still be found afterwards.
        if (callbacksById.size() > 0) {
            callbacksById.remove(adPlace.getId());
        }
    }

    /**
     * 根据广告位查找监听器
     * @param adPlace 广告位
     * @return 监听器
     */
    private AdListener findListener(AdItem adPlace) {
        // Items without a place never reach a listener.
        if (adPlace == null || TextUtils.isEmpty(adPlace.getPlace())) {
            return null;
        }
        return listenersByName.get(adPlace.getPlace());
    }

    /**
     * 获取已就绪的广告参数
     * @param adPlaceId 广告位ID
     * @return 广告缓存
     */
    public AdItem getReadyParam(String adPlaceId) {
        return AdManager.getInstance().getReadyParam(adPlaceId);
    }

    /**
     * 是否有可用的广告
     *
     * @param adPlaceId 广告位ID
     * @return boolean
     */
    public boolean isADReady(String adPlaceId) {
        return AdManager.getInstance().isADReady(adPlaceId);
    }
    /**
     * 加载广告
     * @param adPlaceId 广告位ID
     */
    public void loadAd(String adPlaceId) {
        // Same path as loadAdWithListener with no listener, so failures are only logged.
        loadAdWithListener(adPlaceId, null);
    }

    public void destroyAd(AdItem adPlace) {
        // Logs the size of the name map before the lookup.
        String msg = StringDecoder.decode(new byte[]{}, 111) + callbacksByName.size();
        LogUtil.logDebug(StringDecoder.decode(new byte[]{}, 152), msg);
        AdCallback cb = findCallback(adPlace);
        if (cb != null) {
            LogUtil.logDebug(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 255), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 231));
            // The found callback is notified through onAdShow, then the item's ID binding is
            // removed so later lookups for it fall through to the name map.
            cb.onAdShow(adPlace);
            removeCallbackById(adPlace);
        }
    }

    public void showAd(AdItem adPlace) {
        AdCallback cb = findCallback(adPlace);
        if (cb != null) {
            // The callback found for the item receives onAdLoaded; with no callback the call does
            // nothing.
            cb.onAdLoaded(adPlace);
        }
    }

    public void reportAdError(AdItem adPlace, SessionInfo error) {
        AdCallback cb = findCallback(adPlace);
        if (cb != null) {
            // The SessionInfo is passed through unchanged.
            cb.onAdError(adPlace, error);
        }
    }

    public boolean isAdValid(String adPlaceSource) {
        // Validation runs only in debug mode; otherwise the result is false for any input.
        if (AdsSdkManager.sharedInstance().isDebugMode()) {
            return NativeBridge2.isValid(adPlaceSource);
        }
        return false;
    }

    public AdClickTargets getNativeAd(AdItem adPlace) {
        return AdManager2.getInstance().findAdSource(adPlace);
    }

    /**
     * 注册广告回调
     * @param adPlaceId  广告位ID
     * @param cb  广告回调
     */
    public void registerCallback(String adPlaceId, AdCallback cb) {
        // An empty normalized label means the callback is silently not stored and can never be
        // found by name.
        String adSourceLabel = NativeBridge2.normalizeId(adPlaceId);
        if (!TextUtils.isEmpty(adSourceLabel)) {
            callbacksByName.put(adSourceLabel, cb);
        }
    }
    public void clickAd(AdItem adPlace) {
        AdCallback cb = findCallback(adPlace);
        // This log runs before the lookup, so clicks with no callback are still logged.
        LogUtil.logDebug(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 50), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 90));
        if (cb != null) {
            LogUtil.logDebug(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 203), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 3));
            cb.onAdClick(adPlace);
        }
    }

    /**
     * 加载广告
     * @param adPlaceId 广告位ID
     * @param listener 广告回调
     */
    public void loadAdWithListener(String adPlaceId, AdListener listener) {
        // The normalized label gates the load and keys the listener, but the raw ID is what
        // AdManager receives below.
        String adSourceLabel = NativeBridge2.normalizeId(adPlaceId);
        StringBuilder labelBuilder = new StringBuilder();
        String labelLog = BuilderStringDecryptor.concatText(new byte[]{}, 104, labelBuilder, adSourceLabel);
        LogUtil.logDebug(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 175), labelLog);
        // On an empty label the listener gets onFailure then onLoadFinish, in that order, and
        // nothing is stored, the same sequence as the failure branch below.
        if (TextUtils.isEmpty(adSourceLabel)) {
            if (listener != null) {
                listener.onFailure(new SessionInfo(StringDecoder.decode(new byte[]{}, 175), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 64), "", ""));
                listener.onLoadFinish();
            }
            return;
        }
        // A negative result is a failure; zero or positive is treated as success.
        int loadResult = AdManager.getInstance().loadAD(adPlaceId);

        StringBuilder resultBuilder = new StringBuilder();
        String resultLog = BuilderStringDecryptor.concatNumber(new byte[]{}, 247, resultBuilder, loadResult);
        LogUtil.logDebug(StringDecoder.decode(new byte[]{}, 72), resultLog);
        if (loadResult < 0) {
            SessionInfo error;
            // Codes -1 through -5 each map to a fixed pair of error strings.
            if (loadResult == -1) {
                error = new SessionInfo(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 105), StringDecoder.decode(new byte[]{}, 23), "", "");
            } else if (loadResult == -2) {
                error = new SessionInfo(StringDecoder.decode(new byte[]{}, 211), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 164), "", "");
            } else if (loadResult == -3) {
                error = new SessionInfo(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 104), StringDecoder.decode(new byte[]{}, 104), "", "");
            } else if (loadResult == -4) {
                error = new SessionInfo(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 237), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 102), "", "");
            } else if (loadResult == -5) {
                error = new SessionInfo(StringDecoder.decode(new byte[]{}, 77), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 121), "", "");
            } else {
                // Any other negative code, e.g. -9, becomes a SessionInfo whose session ID is
                // built from the number by numberWithText, with empty remaining fields.
                error = new SessionInfo(BuilderStringDecryptor.numberWithText(loadResult, ""), "", "", "");
            }
            // The log carries the session ID of whichever error was chosen above.
            String errorLog = StringDecoder.decode(new byte[]{}, 17) + error.getSessionId();
            LogUtil.logDebug(StringDecoder.decode(new byte[]{}, 151), errorLog);
            if (listener != null) {
                listener.onFailure(error);
                listener.onLoadFinish();
            }
        } else {
            // 加载成功
            if (listener != null) {
                // Stored only on success and only when non-null, replacing any earlier listener
                // for the label; onLoadFinish is not called here, playLoadedAd delivers it later.
                listenersByName.put(adSourceLabel, listener);
                listener.onLoadSuccess();
            }
        }
    }

    public void playAd(AdItem adPlace) {
        // The listener is found by the item's place and receives onDisplay.
        AdListener listener = findListener(adPlace);
        if (listener != null) {
            listener.onDisplay(adPlace);
        }
    }

    public void bindCallback(AdItem adPlace, AdCallback callback) {
        if (adPlace == null) {
            return;
        }
        // A null callback is stored as-is, which hides any name-registered callback for this ID.
        callbacksById.put(adPlace.getId(), callback);
    }

    public void removeAd(AdItem adPlace) {
        if (adPlace == null) {
            return;
        }
        // Closing is delegated to AdManager2; none of the local maps change.
        AdManager2.getInstance().closeAdInfo(adPlace);
    }

    public void onLoadError(AdItem adPlace, SessionInfo error) {
        AdListener listener = findListener(adPlace);
        if (listener != null) {
            listener.onLoadError(adPlace, error);
        }
    }

    /**
     * 通知广告位的监听器加载结束
     * @param adPlaceId 广告位ID
     */
    public void playLoadedAd(String adPlaceId) {
        // The ID is used without normalization, so only a caller passing the normalized label
        // reaches a listener stored by a load or registerListener.
        AdListener listener = listenersByName.get(adPlaceId);
        if (listener != null) {
            listener.onLoadFinish();
        }
    }

    public void hideAd(AdItem adPlace) {
        // The callback found for the item receives onAdHide.
        AdCallback callback = findCallback(adPlace);
        if (callback != null) {
            callback.onAdHide(adPlace);
        }
    }

    /**
     * 按尺寸加载广告
     * @param adPlaceId 广告位ID
     * @param listener 广告回调
     */
    public void loadAdWithSize(String adPlaceId, AdListener listener, int width, int height) {
        // Same flow as loadAdWithListener except that width and height go to AdManager.loadAD and
        // the logs are built with joinText.
        String adSourceLabel = NativeBridge2.normalizeId(adPlaceId);
        StringBuilder labelBuilder = new StringBuilder();
        String labelLog = BuilderStringDecryptor.joinText(new byte[]{}, 224, labelBuilder, adSourceLabel);
        LogUtil.logDebug(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 247), labelLog);
        if (TextUtils.isEmpty(adSourceLabel)) {
            if (listener != null) {
                listener.onFailure(new SessionInfo(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 249), StringDecoder.decode(new byte[]{}, 45), "", ""));
                listener.onLoadFinish();
            }
            return;
        }

        // Width and height are passed through without checks.
        int loadResult = AdManager.getInstance().loadAD(adPlaceId, width, height);
        StringBuilder resultBuilder = new StringBuilder();
        String resultLog = BuilderStringDecryptor.joinNumber(new byte[]{}, 252, resultBuilder, loadResult);
        LogUtil.logDebug(StringDecoder.decode(new byte[]{}, 119), resultLog);
        if (loadResult < 0) {
            SessionInfo error;
            // Each code from -1 to -5 again has its own fixed error pair; other negatives use the
            // numeric fallback.
            if (loadResult == -1) {
                error = new SessionInfo(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 158), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 36), "", "");
            } else if (loadResult == -2) {
                error = new SessionInfo(StringDecoder.decode(new byte[]{}, 46), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 118), "", "");
            } else if (loadResult == -3) {
                error = new SessionInfo(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 238), StringDecoder.decode(new byte[]{}, 60), "", "");
            } else if (loadResult == -4) {
                error = new SessionInfo(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 76), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 151), "", "");
            } else if (loadResult == -5) {
                error = new SessionInfo(StringDecoder.decode(new byte[]{}, 27), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 245), "", "");
            } else {
                error = new SessionInfo(BuilderStringDecryptor.numberWithText(loadResult, ""), "", "", "");
            }
            String errorLog = Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 72) + error.getSessionId();
            LogUtil.logDebug(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 223), errorLog);
            if (listener != null) {
                listener.onFailure(error);
                listener.onLoadFinish();
            }
        } else {
            // 加载成功
            if (listener != null) {
                // As in loadAdWithListener, a successful load keeps the listener for later
                // place-based events.
                listenersByName.put(adSourceLabel, listener);
                listener.onLoadSuccess();
            }
        }
    }

    /**
     * 注册广告回调
     * @param adPlaceId  广告位ID
     * @param listener  广告回调
     */
    public void registerListener(String adPlaceId, AdListener listener) {
        // An empty label is ignored; a non-empty one overwrites any listener already stored under
        // it.
        String adSourceLabel = NativeBridge2.normalizeId(adPlaceId);
        if (!TextUtils.isEmpty(adSourceLabel)) {
            listenersByName.put(adSourceLabel, listener);
        }
    }

    public AdClickTargets getAdInfo(String adPlace) {
        // Delegates the lookup by place string to AdManager2.requestDefaultAdInfo.
        return AdManager2.getInstance().requestDefaultAdInfo(adPlace);
    }

    public String formatAdId(String appAdPlaceSource) {
        return NativeBridge2.formatId(appAdPlaceSource);
    }

    public void handleAdResult(String appAdPlaceSource, AdItem adInfo, AdShowHandler showHandler, AdCallback callback) {
        // The label is derived from the raw source string and is used both to reject the request
        // and to derive a fallback key.
        String adSourceLabel = NativeBridge2.normalizeId(appAdPlaceSource);
        StringBuilder labelBuilder = new StringBuilder();
        String labelLog = BuilderStringDecryptor.joinText(new byte[]{}, 60, labelBuilder, adSourceLabel);
        LogUtil.logDebug(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 182), labelLog);
        String callbackLog = StringDecoder.decode(new byte[]{}, 99) + callback;
        LogUtil.logDebug(StringDecoder.decode(new byte[]{}, 45), callbackLog);
        // An empty label reports onAdLoadFailed and returns before any binding or show.
        if (TextUtils.isEmpty(adSourceLabel)) {
            if (callback != null) {
                callback.onAdLoadFailed(new SessionInfo(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 211), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 160), "", ""));
            }
            return;
        }
        // A null item also fails before any binding.
        if (adInfo == null) {
            if (callback != null) {
                callback.onAdLoadFailed(new SessionInfo(StringDecoder.decode(new byte[]{}, 171), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 180), "", ""));
            }
            return;
        }
        if (callback != null) {
            // Binding before the show call ensures the callback is in place when AdManager2 starts
            // emitting events for this ID.
            callbacksById.put(adInfo.getId(), callback);
        }
        //策略中不带 key可以通过广告位 ID 解析出来
        int index = adSourceLabel.indexOf(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 200));
        // The fallback key is the label's prefix before the first occurrence of the delimiter
        // string computed above; for a label of the form prefix, delimiter, rest, the key is
        // prefix.
        String key = adSourceLabel.substring(0, index);
        StringBuilder keyBuilder = new StringBuilder();
        String keyLog = BuilderStringDecryptor.joinText(new byte[]{}, 100, keyBuilder, key);
        LogUtil.logDebug(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 176), keyLog);
        // A cached item with the same ID takes priority: its non-empty key and one extra value are
        // copied onto the incoming item.
        AdItem info = AdManager2.getInstance().getAdInfoById(adInfo.getId());
        if (info != null && !info.getAdKey().isEmpty()) {
            //优先使用已缓存广告信息中的 key
            adInfo.setKey(info.getAdKey());
            adInfo.putExtra(StringDecoder.decode(new byte[]{}, 77), info.getExtra(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 74)));
        }
        // The derived key is used only when neither the incoming item nor the cache supplied a
        // non-empty key, and it is also stored as an extra.
        if (adInfo.getAdKey().isEmpty()) {
            adInfo.setKey(key);
            adInfo.putExtra(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 157), key);
        }
        // The place is set to the raw source, not the normalized label, and findCallback and
        // findListener later key on this value.
        adInfo.setPlace(appAdPlaceSource);
        AdManager2.getInstance().handleAdShow(adInfo, showHandler);

    }

    public void reportAdEvent(String eventName) {
        // Events are reported only in debug mode; otherwise the call does nothing.
        if (AdsSdkManager.sharedInstance().isDebugMode()) {
            NativeBridge2.reportEvent(eventName);
        }
    }

    /**
     * 广告请求回调
     */
    public interface AdCallback {

        /**
         * 获取到可以展示的源
         *
         * @param info 广告源
         */
        void onAdLoaded(AdItem info);

        /**
         * 广告加载失败
         */
        void onAdLoadFailed(SessionInfo error);

        /**
         * 广告暂不可用
         *
         * @param info 广告源
         */
        void onAdError(AdItem info, SessionInfo error);

        /**
         * Invoked by destroyAd before the item's ID binding is removed.
         */
        void onAdShow(AdItem info);

        /**
         * Invoked by hideAd through the callback found for the item.
         */
        void onAdHide(AdItem info);

        /**
         * 广告点击
         *
         * @param info 广告源
         */
        void onAdClick(AdItem info);

    }

    /**
     * 广告展示情况回调
     */
    public interface AdListener {

        /**
         * 加载成功
         */
        void onLoadSuccess();

        /**
         * 加载结束
         */
        void onLoadFinish();

        /**
         * 广告展示出错
         *
         * @param error 错误信息
         */
        void onLoadError(AdItem place, SessionInfo error);

        /**
         * 展示广告
         *
         * @param place 广告位
         */
        void onDisplay(AdItem place);

        /**
         * 失败
         *
         * @param error 错误信息
         */
        void onFailure(SessionInfo error);
    }

}
