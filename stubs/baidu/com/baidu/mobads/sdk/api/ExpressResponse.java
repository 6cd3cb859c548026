// Stand-in for the Baidu Mobads SDK public API: loads answer with a plain placeholder ad; no network.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/** One template ad: render() draws the placeholder; a click on it reports a click. */
public class ExpressResponse extends BiddingAd {

    public interface ExpressInteractionListener {
        void onAdClick();

        void onAdExposed();

        void onAdRenderFail(View view, String reason, int code);

        void onAdRenderSuccess(View view, float width, float height);

        void onAdUnionClick();
    }

    public interface ExpressDislikeListener {
        void onDislikeWindowShow();

        void onDislikeItemClick(String reason);

        void onDislikeWindowClose();
    }

    private final String adPlaceId;
    private final FrameLayout view;
    private ExpressInteractionListener listener;
    private ExpressDislikeListener dislikeListener;

    ExpressResponse(Context context, String adPlaceId) {
        this.adPlaceId = adPlaceId;
        this.view = new FrameLayout(context);
    }

    public View getExpressAdView() {
        return view;
    }

    public void setInteractionListener(ExpressInteractionListener l) {
        listener = l;
    }

    public void setAdDislikeListener(ExpressDislikeListener l) {
        dislikeListener = l;
    }

    public void render() {
        view.removeAllViews();
        View ad = BDAdConfig.placeholder(view.getContext(), adPlaceId);
        ad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAdClick();
                }
            }
        });
        view.addView(ad);
        if (listener != null) {
            // This stub always reports a size of 0 by 0, while the SDK reports the rendered size
            // of the ad view. It also never calls onAdRenderFail or the dislike listener.
            listener.onAdRenderSuccess(view, 0f, 0f);
            listener.onAdExposed();
        }
    }
}
