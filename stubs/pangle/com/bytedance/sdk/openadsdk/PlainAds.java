// Plain stand-in for the ad SDK's ads: each is made from the request (a placeholder view, a title, an image)
// and answers through the caller's listeners on the main thread, so show, click, close and reward paths run.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

final class PlainAds {
    static final int INTERACTION_LANDING_PAGE = 3;
    static final int IMAGE_MODE_LARGE = 3;
    static final int CLOSE_BY_SKIP = 1;
    static final int CLOSE_BY_COUNTDOWN = 2;
    static final long SPLASH_SHOW_MILLIS = 3000L;
    // a 1x1 PNG
    static final String PLACEHOLDER_IMAGE = "data:image/png;base64,iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==";

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private PlainAds() {
    }

    static void post(Runnable task) {
        MAIN.post(task);
    }

    static Context context(Context given) {
        return given != null ? given : TTAppContextHolder.getContext();
    }

    static String failMessage(AdSlot slot) {
        return "load failed: " + slot.getCodeId();
    }

    static final class Manager implements TTAdManager {
        @Override
        public TTAdNative createAdNative(Context context) {
            return new Loader(context(context));
        }
    }

    /**
     * Every load here is answered in a later main-thread task built from the request alone, with
     * no network call as the real SDK makes; it fails only while TTAdSdk.failLoads is set, with
     * code TTAdSdk.LOAD_FAILED.
     */
    static final class Loader implements TTAdNative {
        private final Context context;

        Loader(Context context) {
            this.context = context;
        }

        private int count(AdSlot slot) {
            return Math.max(1, slot.getAdCount());
        }

        @Override
        public void loadFeedAd(AdSlot slot, FeedAdListener listener) {
            post(() -> {
                if (TTAdSdk.failLoads) {
                    listener.onError(TTAdSdk.LOAD_FAILED, failMessage(slot));
                    return;
                }
                List<TTFeedAd> ads = new ArrayList<>();
                for (int i = 0; i < count(slot); i++) ads.add(new FeedAd(context, slot, i));
                listener.onFeedAdLoad(ads);
            });
        }

        @Override
        public void loadNativeAd(AdSlot slot, NativeAdListener listener) {
            post(() -> {
                if (TTAdSdk.failLoads) {
                    listener.onError(TTAdSdk.LOAD_FAILED, failMessage(slot));
                    return;
                }
                List<TTNativeAd> ads = new ArrayList<>();
                for (int i = 0; i < count(slot); i++) ads.add(new FeedAd(context, slot, i));
                listener.onNativeAdLoad(ads);
            });
        }

        @Override
        public void loadNativeExpressAd(AdSlot slot, NativeExpressAdListener listener) {
            post(() -> {
                if (TTAdSdk.failLoads) {
                    listener.onError(TTAdSdk.LOAD_FAILED, failMessage(slot));
                    return;
                }
                List<TTNativeExpressAd> ads = new ArrayList<>();
                for (int i = 0; i < count(slot); i++) ads.add(new ExpressAd(context, slot, i));
                listener.onNativeExpressAdLoad(ads);
            });
        }

        @Override
        public void loadBannerExpressAd(AdSlot slot, NativeExpressAdListener listener) {
            loadNativeExpressAd(slot, listener);
        }

        @Override
        public void loadExpressDrawFeedAd(AdSlot slot, NativeExpressAdListener listener) {
            loadNativeExpressAd(slot, listener);
        }

        @Override
        public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener) {
            post(() -> {
                if (TTAdSdk.failLoads) {
                    listener.onError(TTAdSdk.LOAD_FAILED, failMessage(slot));
                    return;
                }
                RewardAd ad = new RewardAd(context, slot);
                listener.onRewardVideoAdLoad(ad);
                listener.onRewardVideoCached();
                listener.onRewardVideoCached(ad);
            });
        }

        @Override
        public void loadFullScreenVideoAd(AdSlot slot, FullScreenVideoAdListener listener) {
            post(() -> {
                if (TTAdSdk.failLoads) {
                    listener.onError(TTAdSdk.LOAD_FAILED, failMessage(slot));
                    return;
                }
                FullScreenAd ad = new FullScreenAd(context, slot);
                listener.onFullScreenVideoAdLoad(ad);
                listener.onFullScreenVideoCached();
                listener.onFullScreenVideoCached(ad);
            });
        }

        /**
         * timeoutMillis is ignored, while the real SDK reports a failed splash load once that time
         * runs out.
         */
        @Override
        public void loadSplashAd(AdSlot slot, CSJSplashAdListener listener, int timeoutMillis) {
            post(() -> {
                if (TTAdSdk.failLoads) {
                    listener.onSplashLoadFail(new CSJAdError(TTAdSdk.LOAD_FAILED, failMessage(slot)));
                    return;
                }
                SplashAd ad = new SplashAd(context, slot);
                listener.onSplashLoadSuccess(ad);
                listener.onSplashRenderSuccess(ad);
            });
        }
    }

    /** What every plain ad shares: the request it came from, its title, image and media extra. */
    abstract static class Base {
        final Context context;
        final AdSlot slot;
        final int index;
        final Map<String, Object> mediaExtra;

        Base(Context context, AdSlot slot, int index) {
            this.context = context;
            this.slot = slot;
            this.index = index;
            this.mediaExtra = parseExtra(slot.getMediaExtra());
        }

        String title() {
            return "Ad " + slot.getCodeId() + (index > 0 ? " #" + (index + 1) : "");
        }

        /**
         * The image is the 1x1 placeholder PNG, not an ad creative; it reports the request's
         * accepted size, or 1 where a side is 0 or less.
         */
        TTImage image() {
            int w = slot.getImgAcceptedWidth() > 0 ? slot.getImgAcceptedWidth() : 1;
            int h = slot.getImgAcceptedHeight() > 0 ? slot.getImgAcceptedHeight() : 1;
            return new TTImage(w, h, PLACEHOLDER_IMAGE);
        }

        /** A placeholder view: the title on a plain background. */
        FrameLayout placeholder() {
            FrameLayout root = new FrameLayout(context);
            root.setBackgroundColor(Color.LTGRAY);
            TextView text = new TextView(context);
            text.setText(title());
            text.setGravity(Gravity.CENTER);
            root.addView(text, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return root;
        }

        TextView closeButton(FrameLayout root, View.OnClickListener onClose) {
            TextView close = new TextView(context);
            close.setText("×");
            close.setOnClickListener(onClose);
            root.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
            return close;
        }

        /**
         * Every ad here reports a landing-page interaction, while real ads vary with the creative,
         * for example app downloads.
         */
        public int getInteractionType() {
            return INTERACTION_LANDING_PAGE;
        }

        public Map<String, Object> getMediaExtraInfo() {
            return mediaExtra;
        }

        /**
         * Only onIdle is ever sent, once, since nothing is downloaded.
         */
        public void setDownloadListener(TTAppDownloadListener listener) {
            if (listener != null) post(listener::onIdle);
        }

        /**
         * Bid results are dropped here, while the real SDK passes them on.
         */
        public void win(Double price) {
        }

        public void loss(Double price, String reason, String bidder) {
        }

        public void destroy() {
        }

        static Map<String, Object> parseExtra(String extra) {
            Map<String, Object> map = new HashMap<>();
            if (extra == null || extra.isEmpty()) return map;
            try {
                JSONObject json = new JSONObject(extra);
                for (Iterator<String> it = json.keys(); it.hasNext(); ) {
                    String key = it.next();
                    map.put(key, json.get(key));
                }
            } catch (Exception notJson) {
                map.put("media_extra", extra);
            }
            return map;
        }
    }

    static final class Dislike implements TTAdDislike {
        private DislikeInteractionCallback callback;
        private final Runnable onSelected;

        Dislike(Runnable onSelected) {
            this.onSelected = onSelected;
        }

        @Override
        public void setDislikeInteractionCallback(DislikeInteractionCallback cb) {
            callback = cb;
        }

        /**
         * No dialog is shown: onShow and then the first choice (position 0, empty value) arrive at
         * once, where the real SDK waits for the user to pick.
         */
        @Override
        public void showDislikeDialog() {
            if (callback == null) return;
            callback.onShow();
            callback.onSelected(0, "", false);
            if (onSelected != null) onSelected.run();
        }
    }

    static final class FeedAd extends Base implements TTDrawFeedAd {
        private View adView;

        FeedAd(Context context, AdSlot slot, int index) {
            super(context, slot, index);
        }

        @Override
        public String getTitle() {
            return title();
        }

        @Override
        public String getDescription() {
            return title();
        }

        @Override
        public String getButtonText() {
            return "";
        }

        @Override
        public TTImage getIcon() {
            return image();
        }

        @Override
        public List<TTImage> getImageList() {
            return Collections.singletonList(image());
        }

        @Override
        public int getImageMode() {
            return IMAGE_MODE_LARGE;
        }

        /**
         * A blank 1x1 bitmap, not the ad network's logo.
         */
        @Override
        public Bitmap getAdLogo() {
            return Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        }

        @Override
        public TTAdDislike getDislikeDialog(Activity activity) {
            return new Dislike(null);
        }

        @Override
        public View getAdView() {
            if (adView == null) adView = placeholder();
            return adView;
        }

        @Override
        public void setVideoAdListener(VideoAdListener listener) {
            if (listener != null) post(() -> listener.onVideoLoad(this));
        }

        @Override
        public void registerViewForInteraction(ViewGroup container, View clickView, AdInteractionListener listener) {
            registerViewForInteraction(container, Collections.singletonList(clickView), null, listener);
        }

        /**
         * Clicks only call the listener and open no landing page. onAdShow is posted at once
         * whether or not the views are on screen, unlike the real SDK's impression check.
         */
        @Override
        public void registerViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews, AdInteractionListener listener) {
            if (clickViews != null) {
                for (View v : clickViews) {
                    if (v != null) v.setOnClickListener(clicked -> { if (listener != null) listener.onAdClicked(clicked, this); });
                }
            }
            if (creativeViews != null && creativeViews != clickViews) {
                for (View v : creativeViews) {
                    if (v != null) v.setOnClickListener(clicked -> { if (listener != null) listener.onAdCreativeClick(clicked, this); });
                }
            }
            if (listener != null) post(() -> listener.onAdShow(this));
        }
    }

    static final class ExpressAd extends Base implements TTNativeExpressAd {
        private FrameLayout view;
        private ExpressAdInteractionListener listener;
        private TTAdDislike.DislikeInteractionCallback dislikeCallback;

        ExpressAd(Context context, AdSlot slot, int index) {
            super(context, slot, index);
        }

        @Override
        public View getExpressAdView() {
            if (view == null) {
                view = placeholder();
                view.setOnClickListener(v -> { if (listener != null) listener.onAdClicked(v, getInteractionType()); });
                closeButton(view, v -> {
                    Dislike dislike = new Dislike(() -> { if (listener instanceof AdInteractionListener) ((AdInteractionListener) listener).onAdDismiss(); });
                    dislike.setDislikeInteractionCallback(dislikeCallback);
                    dislike.showDislikeDialog();
                });
                view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                    @Override
                    public void onViewAttachedToWindow(View v) {
                        // told after the host's call that added the view, as a shown ad is: hosts finish that step first
                        post(() -> { if (listener != null) listener.onAdShow(v, getInteractionType()); });
                    }

                    @Override
                    public void onViewDetachedFromWindow(View v) {
                    }
                });
            }
            return view;
        }

        /**
         * Rendering always succeeds at the slot's accepted express size, so the listener's
         * render-failure callback is never called here.
         */
        @Override
        public void render() {
            post(() -> {
                if (listener == null) return;
                View v = getExpressAdView();
                listener.onRenderSuccess(v, slot.getExpressViewAcceptedWidth(), slot.getExpressViewAcceptedHeight());
            });
        }

        @Override
        public void setExpressInteractionListener(ExpressAdInteractionListener l) {
            listener = l;
        }

        /**
         * Video events of express ads are dropped here, while real video ads report playback
         * through this listener.
         */
        @Override
        public void setVideoAdListener(ExpressVideoAdListener l) {
        }

        @Override
        public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
            dislikeCallback = callback;
        }

        @Override
        public void setCanInterruptVideoPlay(boolean canInterrupt) {
        }
    }

    static final class RewardAd extends Base implements TTRewardVideoAd {
        private RewardAdInteractionListener listener;

        RewardAd(Context context, AdSlot slot) {
            super(context, slot, 0);
        }

        @Override
        public void setRewardAdInteractionListener(RewardAdInteractionListener l) {
            listener = l;
        }

        // A plain ad is never played again, so this listener is not called
        @Override
        public void setRewardPlayAgainInteractionListener(RewardAdInteractionListener l) {
        }

        /** Plays out at once: shown, watched to the end, rewarded, closed. */
        @Override
        public void showRewardVideoAd(Activity activity) {
            // The activity is ignored and no video plays: show, complete, a valid reward of amount
            // 1, reward arrival and close all fire in this one task, not over the user's viewing
            // as in the real SDK.
            post(() -> {
                RewardAdInteractionListener l = listener;
                if (l == null) return;
                l.onAdShow();
                l.onVideoComplete();
                l.onRewardVerify(true, 1, "", 0, "");
                l.onRewardArrived(true, 0, new Bundle());
                l.onAdClose();
            });
        }
    }

    static final class FullScreenAd extends Base implements TTFullScreenVideoAd {
        private FullScreenVideoAdInteractionListener listener;

        FullScreenAd(Context context, AdSlot slot) {
            super(context, slot, 0);
        }

        @Override
        public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener l) {
            listener = l;
        }

        /** Plays out at once: shown, watched to the end, closed. */
        @Override
        public void showFullScreenVideoAd(Activity activity) {
            // As with the reward ad, no screen opens: show, complete and close come in this one
            // task.
            post(() -> {
                FullScreenVideoAdInteractionListener l = listener;
                if (l == null) return;
                l.onAdShow();
                l.onVideoComplete();
                l.onAdClose();
            });
        }
    }

    static final class SplashAd extends Base implements CSJSplashAd {
        private FrameLayout view;
        private SplashAdListener listener;
        private boolean closed;

        SplashAd(Context context, AdSlot slot) {
            super(context, slot, 0);
        }

        private void close(int type) {
            if (closed) return;
            closed = true;
            if (listener != null) listener.onSplashAdClose(this, type);
        }

        @Override
        public View getSplashView() {
            if (view == null) {
                view = placeholder();
                view.setOnClickListener(v -> { if (listener != null) listener.onSplashAdClick(this); });
                closeButton(view, v -> close(CLOSE_BY_SKIP));
                view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                    @Override
                    public void onViewAttachedToWindow(View v) {
                        // told after the host's call that added the view: hosts set the listener right after it
                        post(() -> { if (listener != null) listener.onSplashAdShow(SplashAd.this); });
                        MAIN.postDelayed(() -> close(CLOSE_BY_COUNTDOWN), SPLASH_SHOW_MILLIS);
                    }

                    @Override
                    public void onViewDetachedFromWindow(View v) {
                    }
                });
            }
            return view;
        }

        @Override
        public void setSplashAdListener(SplashAdListener l) {
            listener = l;
        }
    }
}
