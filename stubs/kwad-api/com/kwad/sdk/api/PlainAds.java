// Stand-in for the Kuaishou ad SDK: the plain ads a load answers with, made from the request.
package com.kwad.sdk.api;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.kwad.sdk.api.model.AdExposureFailedReason;

final class PlainAds {
    private PlainAds() {
    }

    static String title(KsScene scene) {
        return "Ad " + scene.getPosId();
    }

    /** The ad's placeholder: its title on a solid background; a tap is the ad's click. */
    static TextView placeholder(Context context, KsScene scene, View.OnClickListener onClick) {
        TextView view = new TextView(context);
        view.setText(title(scene));
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(Color.LTGRAY);
        view.setOnClickListener(onClick);
        return view;
    }

    abstract static class Base implements KsAd {
        final KsScene scene;
        int bidEcpm;

        Base(KsScene scene) {
            this.scene = scene;
        }

        @Override
        public int getECPM() {
            return bidEcpm;
        }

        @Override
        public void setBidEcpm(int ecpm) {
            bidEcpm = ecpm;
        }

        /**
         * Empty here, so exposure failures go nowhere; the real SDK reports them.
         */
        @Override
        public void reportAdExposureFailed(int reason, AdExposureFailedReason detail) {
        }
    }

    static final class Splash extends Base implements KsSplashScreenAd {
        Splash(KsScene scene) {
            super(scene);
        }

        @Override
        public View getView(Context context, final SplashScreenAdInteractionListener listener) {
            TextView view = placeholder(context, scene, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onAdClicked();
                }
            });
            view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    listener.onAdShowStart();
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    listener.onAdShowEnd();
                }
            });
            return view;
        }
    }

    static final class Native extends Base implements KsNativeAd {
        Native(KsScene scene) {
            super(scene);
        }

        @Override
        public String getAdDescription() {
            return title(scene);
        }

        @Override
        public String getImageUrl() {
            // Always empty, where the real SDK gives the ad's picture address.
            return "";
        }

        @Override
        public void registerViewForInteraction(View view, final AdInteractionListener listener) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onAdClicked();
                }
            });
            listener.onAdShow();
        }
    }

    static final class Feed extends Base implements KsFeedAd {
        Feed(KsScene scene) {
            super(scene);
        }
    }

    static final class Draw extends Base implements KsDrawAd {
        Draw(KsScene scene) {
            super(scene);
        }
    }

    /** A reward or full-screen video ad: shown as a full-screen dialog whose "video" ends at once. */
    static final class Video extends Base implements KsRewardVideoAd, KsFullScreenVideoAd {
        private RewardAdInteractionListener rewardListener;
        private FullScreenVideoAdInteractionListener fullScreenListener;
        private boolean shown;

        Video(KsScene scene) {
            super(scene);
        }

        @Override
        public boolean isAdEnable() {
            return !shown;
        }

        @Override
        public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
            rewardListener = listener;
        }

        @Override
        public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
            fullScreenListener = listener;
        }

        @Override
        public void showRewardVideoAd(Activity activity, KsVideoPlayConfig config) {
            show(activity);
        }

        @Override
        public void showFullScreenVideoAd(Activity activity, KsVideoPlayConfig config) {
            show(activity);
        }

        private void show(Activity activity) {
            shown = true;
            Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
            dialog.setContentView(placeholder(activity, scene, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (rewardListener != null) {
                        rewardListener.onAdClicked();
                    }
                    if (fullScreenListener != null) {
                        fullScreenListener.onAdClicked();
                    }
                }
            }));
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface d) {
                    if (rewardListener != null) {
                        rewardListener.onPageDismiss();
                    }
                    if (fullScreenListener != null) {
                        fullScreenListener.onPageDismiss();
                    }
                }
            });
            dialog.show();
            // The real SDK calls these as a video actually plays and is watched; here start, end
            // and reward verify fire at once after the dialog shows.
            if (rewardListener != null) {
                rewardListener.onVideoPlayStart();
                rewardListener.onVideoPlayEnd();
                rewardListener.onRewardVerify();
            }
            if (fullScreenListener != null) {
                fullScreenListener.onVideoPlayStart();
                fullScreenListener.onVideoPlayEnd();
            }
        }
    }
}
