// Stand-in for the Baidu Mobads SDK public API: loads answer with a plain placeholder ad; no network.
package com.baidu.mobads.sdk.api;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/** Loads self-rendered (feed) and template (express) ads. */
public class BaiduNativeManager {

    public interface FeedAdListener {
        void onNativeLoad(List<NativeResponse> list);

        void onNativeFail(int code, String message, NativeResponse response);

        void onNoAd(int code, String message, NativeResponse response);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void onLpClosed();
    }

    public interface ExpressAdListener {
        void onNativeLoad(List<ExpressResponse> list);

        void onNativeFail(int code, String message, ExpressResponse response);

        void onNoAd(int code, String message, ExpressResponse response);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void onLpClosed();
    }

    private final Context context;
    private final String adPlaceId;

    public BaiduNativeManager(Context context, String adPlaceId) {
        this.context = context;
        this.adPlaceId = adPlaceId;
    }

    /**
     * The RequestParameters are ignored, and every successful load returns exactly one ad at index
     * 0, posted to the main thread. onNativeFail is never called here, while the SDK's answer
     * depends on the request and the server.
     */
    public void loadFeedAd(RequestParameters params, final FeedAdListener listener) {
        BDAdConfig.post(new Runnable() {
            @Override
            public void run() {
                if (BDAdConfig.isLoadFailure()) {
                    listener.onNoAd(BDAdConfig.NO_FILL, "no fill", null);
                    return;
                }
                List<NativeResponse> list = new ArrayList<>();
                list.add(new NativeResponse(adPlaceId, 0));
                listener.onNativeLoad(list);
            }
        });
    }

    public void loadExpressAd(RequestParameters params, final ExpressAdListener listener) {
        BDAdConfig.post(new Runnable() {
            @Override
            public void run() {
                if (BDAdConfig.isLoadFailure()) {
                    listener.onNoAd(BDAdConfig.NO_FILL, "no fill", null);
                    return;
                }
                List<ExpressResponse> list = new ArrayList<>();
                list.add(new ExpressResponse(context, adPlaceId));
                listener.onNativeLoad(list);
            }
        });
    }
}
