/*
 * Shows an app-install card for a reward ad. It fills views under a root view from an ad template
 * and keeps the start button's label in step with the download state callbacks of the helper it
 * registers with. Clicks on the three install views go through onInstallAreaClick, which sets
 * installClicked and forwards the click to the action listener. That flag stops the install
 * animation that bindTemplate schedules 1600 ms later. The download callbacks read mAdTemplate and
 * fall back to fixed labels while it is null. release unregisters the listener, releases the
 * animator and drops the pending runnable.
 */
package com.kwad.components.ad.reward.apkinfo;

import app.codec.Base64DecoderKt;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.text.codec.decoder.StringDecoder;
import com.kwad.components.ad.rewardinstall.ApkInstallAnimator;
import com.kwad.components.ad.reward.config.RewardConfig2;
import com.kwad.components.ad.widget.KsAppTagsView;
import com.kwad.components.core.download.helper.AdClickContext;
import com.kwad.sdk.R;
import com.kwad.sdk.core.config.SdkConfigManager;
import com.kwad.sdk.core.log.Logger2;
import com.kwad.sdk.core.download.intent.DownloadListenerBase;
import com.kwad.sdk.core.imageloader.KSImageLoader;
import com.kwad.sdk.core.response.cache.AdInfoHelper;
import com.kwad.sdk.core.response.cache.AdInfoHelper2;
import com.kwad.sdk.core.response.cache.AdTypeHelper;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.widget.ApkInfoCardBinder;
import com.kwad.sdk.widget.KSRatingBar;
import com.kwad.sdk.widget.ViewListener;

import java.util.List;

public final class ApkInfoCard extends DownloadListenerBase implements ViewListener {
    private View installContainerView;
    private Button installStartButton;
    private Button installActionButton;
    private TextView appNameView;
    private TextView descView;
    private TextView descView2;
    private KSRatingBar ratingBar;
    private ImageView iconView;
    private AdTemplate mAdTemplate;
    private AdClickContext mApkDownloadHelper;
    /**
     * Set to true by any accepted install-area click and never reset in this class. It is volatile
     * so the delayed runnable sees the latest value.
     */
    private volatile boolean installClicked = false;
    private KsAppTagsView tagsView;
    private View rootView;
    /**
     * Built on the first bindTemplate and reused by later binds. release removes it from the
     * container's queue and nulls it, so the next bind builds a new one.
     */
    private Runnable delayedRunnable;
    private ApkInstallAnimator timingHelper;
    private ApkActionListener actionListener;

    /**
     * initView runs at once, so the root view must already hold the layout ids it looks up. The
     * animator is built on the same root view.
     */
    public ApkInfoCard(View view) {
        this.rootView = view;
        initView();
        this.timingHelper = new ApkInstallAnimator(view);
    }

    /**
     * Only the container, the action button and the start button pass the id check; other views
     * are ignored. primaryClick is true from onPrimaryClick and false from onSecondaryClick, and
     * the listener always gets action type 1.
     */
    private void onInstallAreaClick(View view, boolean primaryClick) {
        int id = view.getId();
        if (id == R.id.ksad_reward_apk_info_install_container || id == R.id.ksad_reward_apk_info_install_action || id == R.id.ksad_reward_apk_info_install_start) {
            Logger2.d(StringDecoder.decode(new byte[]{}, 30), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 142));
            // The flag is set before the listener runs, so a runnable that fires later will not
            // start the animation.
            this.installClicked = true;
            if (this.actionListener != null) {
                this.actionListener.onActionTriggered(primaryClick, 1);
            }
        }
    }

    /**
     * descView2 is not looked up here; bindTemplate fetches it only when it needs it. Each cast
     * needs the layout to use the matching widget type, or it throws ClassCastException.
     */
    private void initView() {
        this.installActionButton = (Button) this.rootView.findViewById(R.id.ksad_reward_apk_info_install_action);
        this.installStartButton = (Button) this.rootView.findViewById(R.id.ksad_reward_apk_info_install_start);
        this.installContainerView = this.rootView.findViewById(R.id.ksad_reward_apk_info_install_container);
        this.iconView = (ImageView) this.rootView.findViewById(R.id.ksad_reward_apk_info_icon);
        this.appNameView = (TextView) this.rootView.findViewById(R.id.ksad_reward_apk_info_name);
        this.descView = (TextView) this.rootView.findViewById(R.id.ksad_reward_apk_info_desc);
        this.ratingBar = (KSRatingBar) this.rootView.findViewById(R.id.ksad_reward_apk_info_score);
        this.tagsView = (KsAppTagsView) this.rootView.findViewById(R.id.ksad_reward_apk_info_tags);
    }

    /**
     * The text is applied only when the button exists, str is non-null and i is non-zero. For
     * example, ("x", 0) leaves the label unchanged. i has no other use.
     */
    public final void setStartButtonText(String str, int i) {
        if (this.installStartButton != null && str != null && i != 0) {
            this.installStartButton.setText(str);
        }
    }

    /**
     * Every step is null-checked, so release can run before setApkDownloadHelper or bindTemplate.
     * Nulling delayedRunnable lets a later bindTemplate create a fresh one.
     */
    public final void release() {
        if (this.mApkDownloadHelper != null) {
            this.mApkDownloadHelper.removeListener(this);
        }
        if (this.timingHelper != null) {
            this.timingHelper.release();
        }
        if (this.installContainerView != null && this.delayedRunnable != null) {
            this.installContainerView.removeCallbacks(this.delayedRunnable);
            this.delayedRunnable = null;
        }
    }

    /**
     * Resuming marks the animator cancelled, the same call made when download progress arrives.
     */
    public final void onResume() {
        this.timingHelper.markCancelled();
    }

    /**
     * Each download-state callback takes its label from the bound ad when there is one, else a
     * fixed default. setText has no null check on the button.
     */
    @Override
    public final void onDownloadFailed() {
        String text = Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 200);
        if (this.mAdTemplate != null) {
            text = AdInfoHelper.getAdActionDescription(AdInfoHelper2.getAdInfo(this.mAdTemplate));
        }
        this.installStartButton.setText(text);
    }

    @Override
    public final void onDownloadFinished() {
        // Unlike the other state callbacks, the fallback label here is an empty string.
        String str = "";
        if (this.mAdTemplate != null) {
            str = AdInfoHelper.getInstallAppLabel(this.mAdTemplate);
        }
        this.installStartButton.setText(str);
    }

    @Override
    public final void onIdle() {
        String text = StringDecoder.decode(new byte[]{}, 66);
        if (this.mAdTemplate != null) {
            text = AdInfoHelper.getAdActionDescription(AdInfoHelper2.getAdInfo(this.mAdTemplate));
        }
        this.installStartButton.setText(text);
    }

    @Override
    public final void onInstalled() {
        String text = StringDecoder.decode(new byte[]{}, 159);
        if (this.mAdTemplate != null) {
            text = AdInfoHelper.getOpenAppLabel(AdInfoHelper2.getAdInfo(this.mAdTemplate));
        }
        this.installStartButton.setText(text);
    }

    /**
     * The superclass is told about every value, but the card reacts only to a non-zero i. It
     * cancels the animator and replaces the label with text built from i.
     */
    @Override
    public final void onPaused(int i) {
        super.onPaused(i);
        if (i != 0) {
            this.timingHelper.markCancelled();
            this.installStartButton.setText(AdInfoHelper.formatIntParam(i));
        }
    }

    /**
     * Works like onPaused but formats with formatIntWithDefault and does not call the superclass.
     */
    @Override
    public final void onProgressUpdate(int i) {
        if (i != 0) {
            this.timingHelper.markCancelled();
            this.installStartButton.setText(AdInfoHelper.formatIntWithDefault(i));
        }
    }

    /**
     * Registers this card as a download listener. A null argument only clears the reference, so
     * release then has nothing to unregister.
     */
    public final void setApkDownloadHelper(AdClickContext adClickContext) {
        this.mApkDownloadHelper = adClickContext;
        if (this.mApkDownloadHelper != null) {
            this.mApkDownloadHelper.addListener(this);
        }
    }

    /**
     * A secondary click counts only when the template allows it, and reaches the listener with
     * primaryClick false.
     */
    @Override
    public final void onSecondaryClick(View view) {
        if (AdTypeHelper.isSecondaryClickEnabled(this.mAdTemplate)) {
            onInstallAreaClick(view, false);
        }
    }

    /**
     * fromTemplate returns null only for a null template; then only mAdTemplate changes. If z is
     * true and the ad has no tags, the description moves from descView to descView2.
     */
    public final void bindTemplate(AdTemplate adTemplate, boolean z) {
        this.mAdTemplate = adTemplate;
        ApkInfoModel model = ApkInfoModel.fromTemplate(adTemplate);
        if (model != null) {
            KSImageLoader.loadAppIcon(this.iconView, ApkInfoModel.getIconUrl(model), adTemplate, 12);
            this.appNameView.setText(ApkInfoModel.getAppName(model));
            this.descView.setText(ApkInfoModel.getDescription(model));
            this.ratingBar.setStar(ApkInfoModel.getScore(model));
            // The same reward-mode test as in ApkInfoModel.fromTemplate. On a match the button
            // shows the ad's action text and the rating is VISIBLE (0). Otherwise it shows a fixed
            // label and the rating is GONE (8).
            if (AdInfoHelper2.matchesRewardMode(adTemplate, RewardConfig2.getRewardMode(AdInfoHelper2.getAdInfo(adTemplate)))) {
                this.installStartButton.setText(AdInfoHelper.getAdActionDescription(AdInfoHelper2.getAdInfo(adTemplate)));
                this.ratingBar.setVisibility(0);
            } else {
                this.installStartButton.setText(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 133));
                this.ratingBar.setVisibility(8);
            }
            this.installActionButton.setText(model.getButtonText());
            this.installActionButton.setClickable(true);
            this.installStartButton.setClickable(true);
            this.installContainerView.setClickable(true);
            // Each binder gets one install view and this card as its ViewListener. The instances
            // are not stored.
            new ApkInfoCardBinder(this.installActionButton, this);
            new ApkInfoCardBinder(this.installStartButton, this);
            new ApkInfoCardBinder(this.installContainerView, this);
            List tags = ApkInfoModel.getTags(model);
            // For example, z true with zero tags hides descView and shows descView2 with the same
            // description. When there are tags, z has no effect.
            if (z && tags.size() == 0) {
                this.descView.setVisibility(8);
                this.descView2 = (TextView) this.rootView.findViewById(R.id.ksad_reward_apk_info_desc_2);
                this.descView2.setVisibility(0);
                this.descView2.setText(ApkInfoModel.getDescription(model));
            }
            // The tag list must be non-null here. An empty list hides the tag view, but setAppTags
            // is still called with it.
            if (tags.size() == 0) {
                this.tagsView.setVisibility(8);
            }
            this.tagsView.setAppTags(tags);
            if (delayedRunnable == null) {
                // Starts the install animation unless the install area was clicked in the meantime.
                this.delayedRunnable = new Runnable() {

                    @Override
                    public final void run() {
                        // The height is only logged; whether the animation starts depends only on
                        // installClicked.
                        int height = ApkInfoCard.this.installContainerView.getHeight();
                        Logger2.d(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 27), hashCode() + StringDecoder.decode(new byte[]{}, 63) + height);
                        if (!ApkInfoCard.this.installClicked) {
                            ApkInfoCard.this.timingHelper.startAnimation();
                        }
                    }
                };
            }
            // Each bind posts the runnable again without removing an earlier pending post. Two
            // binds within 1600 ms therefore queue it twice.
            this.installContainerView.postDelayed(this.delayedRunnable, 1600);
        }
    }

    public final void setActionListener(ApkActionListener apkActionListener) {
        this.actionListener = apkActionListener;
    }

    @Override
    public final void onPrimaryClick(View view) {
        onInstallAreaClick(view, true);
    }

    @Override
    public final void onDownloadStarted() {
    }

    public interface ApkActionListener {
        /**
         * Called with actionType 1 for every accepted click from this card.
         */
        void onActionTriggered(boolean primaryClick, int actionType);
    }

    /**
     * Holds a snapshot of the values the card shows, taken once from the template by fromTemplate.
     */
    public static final class ApkInfoModel {
        private String appName;
        private String iconUrl;
        private String description;
        private float score;
        private List<String> tags;
        private String buttonTextFormat;

        /**
         * Both branches of fromTemplate overwrite this, so 15 remains only for a model not built
         * by fromTemplate.
         */
        private int countdownSeconds = 15;

        /**
         * Product ads use the product name and advertiser portrait; other ads use the app name and
         * the icon-or-portrait URL. A reward-mode match takes the countdown from the reward
         * duration; otherwise it comes from the install countdown config, each with its own button
         * format.
         */
        public static ApkInfoModel fromTemplate(AdTemplate adTemplate) {
            if (adTemplate == null) {
                return null;
            }
            AdInfo adInfo = AdInfoHelper2.getAdInfo(adTemplate);
            ApkInfoModel apkInfoModel = new ApkInfoModel();
            if (AdInfoHelper2.isProductAd(adTemplate)) {
                apkInfoModel.appName = AdInfoHelper.getProductName(adInfo);
            } else {
                apkInfoModel.appName = AdInfoHelper.getAppName(adInfo);
            }
            apkInfoModel.score = AdInfoHelper.getAppScoreRating(adInfo);
            apkInfoModel.description = AdInfoHelper.getAdDescription(adInfo);
            if (AdInfoHelper2.isProductAd(adTemplate)) {
                apkInfoModel.iconUrl = AdInfoHelper.getAdvertiserPortraitUrl(adInfo);
            } else {
                apkInfoModel.iconUrl = AdInfoHelper.getAppIconOrPortraitUrl(adInfo);
            }
            if (AdInfoHelper2.matchesRewardMode(adTemplate, RewardConfig2.getRewardMode(AdInfoHelper2.getAdInfo(adTemplate)))) {
                apkInfoModel.countdownSeconds = RewardConfig2.getRewardDuration();
                apkInfoModel.buttonTextFormat = StringDecoder.decode(new byte[]{}, 60);
            } else {
                apkInfoModel.countdownSeconds = SdkConfigManager.getInstallCountdown();
                apkInfoModel.buttonTextFormat = StringDecoder.decode(new byte[]{}, 207);
            }
            apkInfoModel.tags = AdTypeHelper.getAppTags(adTemplate);
            return apkInfoModel;
        }

        public static String getIconUrl(ApkInfoModel apkInfoModel) {
            return apkInfoModel.iconUrl;
        }

        public static String getAppName(ApkInfoModel apkInfoModel) {
            return apkInfoModel.appName;
        }

        public static String getDescription(ApkInfoModel apkInfoModel) {
            return apkInfoModel.description;
        }

        public static float getScore(ApkInfoModel apkInfoModel) {
            return apkInfoModel.score;
        }

        public static List getTags(ApkInfoModel apkInfoModel) {
            return apkInfoModel.tags;
        }

        /**
         * The format must take one integer argument. For example, a countdown of 30 fills that
         * placeholder with 30.
         */
        public final String getButtonText() {
            return String.format(this.buttonTextFormat, new Object[]{Integer.valueOf(this.countdownSeconds)});
        }
    }

}
