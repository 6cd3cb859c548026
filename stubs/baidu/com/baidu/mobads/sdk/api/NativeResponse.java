// Stand-in for the Baidu Mobads SDK public API: loads answer with a plain placeholder ad; no network.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/** One self-rendered ad: texts and an image; registering its views counts the show, clicks on them clicks. */
public class NativeResponse extends BiddingAd {

    public interface AdInteractionListener {
        void onADExposed();

        void onADExposureFailed(int reason);

        void onADStatusChanged();

        void onAdClick();

        void onAdUnionClick();
    }

    public interface AdShakeViewListener {
        void onDismiss();
    }

    private final String adPlaceId;
    private final int index;
    private AdInteractionListener listener;

    NativeResponse(String adPlaceId, int index) {
        this.adPlaceId = adPlaceId;
        this.index = index;
    }

    public String getTitle() {
        return BDAdConfig.title(adPlaceId);
    }

    public String getDesc() {
        return BDAdConfig.title(adPlaceId) + " #" + index;
    }

    public String getIconUrl() {
        return BDAdConfig.IMAGE_URL;
    }

    public String getImageUrl() {
        return BDAdConfig.IMAGE_URL;
    }

    public List<String> getMultiPicUrls() {
        return new ArrayList<>();
    }

    public String getVideoUrl() {
        return "";
    }

    public boolean isNeedDownloadApp() {
        return false;
    }

    /** Registers the app's views: the show counts now; clicks on the click views count as clicks. */
    public void registerViewForInteraction(View container, List<View> clickViews, List<View> creativeViews,
                                           final AdInteractionListener l) {
        listener = l;
        if (clickViews != null) {
            for (View v : clickViews) {
                if (v != null) {
                    v.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (listener != null) {
                                listener.onAdClick();
                            }
                        }
                    });
                }
            }
        }
        if (l != null) {
            l.onADExposed();
        }
    }

    public View renderShakeView(int width, int height, AdShakeViewListener l) {
        return null;
    }
}
