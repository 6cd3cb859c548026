/*
 * Runs the install-to-earn flow of a rewarded ad: on bind it builds the app-info cards and a task
 * group shared through the presenter context, and registers listeners for install events,
 * foreground changes and reward verification. Once the advertised package is installed, the time
 * the host app spends in the background is recorded. On return to the foreground the reward is
 * granted if that absence was longer than the configured wait, and a toast reports the outcome.
 * Card clicks are forwarded to the context's click reporting, and onUnbind removes the listeners
 * that onBind added.
 */
package com.kwad.components.ad.reward.presenter.apkinfo;

import app.codec.Base64DecoderKt;

import codec.text.format.BuilderStringDecryptor;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.Nullable;

import com.text.codec.decode.StringDecoder;
import com.kwad.components.ad.reward.AdPresenterContext;
import com.kwad.components.ad.reward.RewardVerifyManager;
import com.kwad.components.ad.reward.config.RewardConfig2;
import com.kwad.components.ad.reward.apkinfo.ApkInfoCard;
import com.kwad.components.ad.reward.apkinfo.H5CardPresenter;
import com.kwad.components.ad.reward.apkinfo.H5EventListener;
import com.kwad.components.ad.reward.apkinfo.WebCardPresenter;
import com.kwad.components.ad.reward.listener.RewardVerifyListener;
import com.kwad.components.ad.reward.presenter.AdPresenterBase;
import com.kwad.components.ad.reward.task.RewardTaskFactory;
import com.kwad.components.ad.reward.task.group.RewardTaskGroup;
import com.kwad.sdk.R;
import com.kwad.sdk.app.AppStatusListener;
import com.kwad.sdk.app.AppStatusManager;
import com.kwad.sdk.core.lifecycle.AppBackgroundAdapter;
import com.kwad.sdk.core.lifecycle.AppBackgroundListener;
import com.kwad.sdk.core.lifecycle.AppForegroundHelper;
import com.kwad.sdk.core.log.Logger2;
import com.kwad.sdk.core.response.cache.AdInfoHelper;
import com.kwad.sdk.core.response.cache.AdInfoHelper2;
import com.kwad.sdk.core.response.cache.AdTypeHelper;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.view.AdBaseFrameLayout;
import com.kwad.sdk.core.webview.KsAdWebView;
import com.kwad.sdk.core.webview.jsapi.callback.JsCallbackListener;
import com.kwad.sdk.core.webview.jsapi.model.WebCardInfo;
import com.kwad.sdk.utils.AsyncTask2;
import com.kwad.sdk.utils.CompatUtil;
import com.kwad.sdk.utils.ToastUtil;
import com.kwad.sdk.widget.ApkInfoCardBinder;
import com.kwad.sdk.widget.KSFrameLayout;
import com.kwad.sdk.widget.ViewListener;

public final class ApkInfoPresenter2 extends AdPresenterBase implements ApkInfoCard.ApkActionListener, AppStatusListener, JsCallbackListener, ViewListener {
    private static float cardRatio = 0.4548105f;
    private AdInfo mAdInfo;
    /**
     * The same object is published as presenterContext.rewardTaskGroup in onBind and cleared there
     * in onUnbind, so the context holds it only while this presenter is bound.
     */
    private RewardTaskGroup rewardTaskController;
    @Nullable
    private ViewGroup apkInfoArea;
    @Nullable
    private WebCardPresenter webCardPresenter;
    private ViewGroup apkInfoCardContainer;
    private H5CardPresenter h5CardPresenter;
    /**
     * Main card in the inflated stub; it is set only when CompatUtil.isSupported() returns true
     * and stays null otherwise.
     */
    private ApkInfoCard cardPresenter;
    @Nullable
    private ApkInfoCard areaCardPresenter;
    /**
     * Default only; onBind overwrites it from RewardConfig2 before any timing check reads it.
     */
    private int rewardWaitSeconds = 15;
    // Moment the app went to the background after the install; -1 while unset.
    private long pauseTimeMillis = -1L;
    /**
     * Set after a success toast; from then on showRewardToast does nothing. Failure toasts never
     * set it, so they can repeat.
     */
    private boolean rewardToastShown = false;
    private final RewardVerifyListener mRewardVerifyListener = new RewardVerifyListener() {
        @Override
        public void onRewardVerify() {
            // After reward verification the main card resumes only when the template allows it;
            // the area card, if built, always resumes.
            if (cardPresenter != null && AdPresenterContext.isApkCardResumable(presenterContext.mAdTemplate)) {
                cardPresenter.onResume();
            }
            if (areaCardPresenter != null) {
                areaCardPresenter.onResume();
            }
        }
    };
    /**
     * Each transition is passed to handleForegroundChange: going to the background starts timing
     * an absence, and coming back evaluates it.
     */
    private AppBackgroundListener foregroundListener = new AppBackgroundAdapter() {
        @Override
        public final void onBackToBackground() {
            super.onBackToBackground();
            handleForegroundChange(false);
        }

        @Override
        public final void onBackToForeground() {
            super.onBackToForeground();
            handleForegroundChange(true);
        }
    };

    @Override
    public void onBind() {
        super.onBind();
        Logger2.d(StringDecoder.decode(new byte[]{}, 173), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 24));
        // Non-install-reward ads skip all setup, so no listeners are registered and mAdInfo and
        // rewardTaskController stay null.
        if (!AdPresenterContext.isInstallRewardAd(presenterContext.mAdTemplate)) {
            return;
        }
        mAdInfo = AdInfoHelper2.getAdInfo(presenterContext.mAdTemplate);
        // Read before the listeners are registered, so the first foreground check already uses the
        // configured wait.
        rewardWaitSeconds = RewardConfig2.getRewardWaitSeconds();
        AppForegroundHelper.getInstance();
        AppForegroundHelper.registerListener(foregroundListener);
        RewardVerifyManager.getInstance().addListener(mRewardVerifyListener);
        RewardTaskGroup taskGroup = RewardTaskFactory.create();
        rewardTaskController = taskGroup;
        presenterContext.rewardTaskGroup = taskGroup;
        // Runs the install check once at bind time; handleForegroundChange repeats the same check
        // on every transition.
        RewardTaskGroup.checkAppInstalled(rewardTaskController, getContext(), presenterContext.mAdTemplate);
        AdBaseFrameLayout root = (AdBaseFrameLayout) findViewById(R.id.ksad_root_container);

        apkInfoArea = (ViewGroup) findViewById(R.id.ksad_activity_apk_info_area_native);
        if (apkInfoArea != null) {
            // The area starts hidden; the card and web presenters built on it are bound here, but
            // nothing in this class makes it visible.
            apkInfoArea.setVisibility(View.GONE);
            areaCardPresenter = new ApkInfoCard(apkInfoArea);
            areaCardPresenter.setApkDownloadHelper(presenterContext.mApkDownloadHelper);
            areaCardPresenter.setActionListener(this);
            areaCardPresenter.bindTemplate(presenterContext.mAdTemplate, false);

            KSFrameLayout container = (KSFrameLayout) findViewById(R.id.ksad_right_area_webview_container);
            container.setWidthBasedRatio(false);
            KsAdWebView h5WebView = (KsAdWebView) findViewById(R.id.ksad_right_area_webview);
            webCardPresenter = new WebCardPresenter(h5WebView, apkInfoArea, presenterContext.mApkDownloadHelper, this);
            webCardPresenter.bind(presenterContext.mAdTemplate, root);
        }
        AppStatusManager.getInstance().addListener(this);
        initApkInfoCard(root);
    }

    @Override
    public final void onUnbind() {
        super.onUnbind();
        Logger2.d(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 140), StringDecoder.decode(new byte[]{}, 214));
        AppForegroundHelper.getInstance();
        // Removes the three listeners registered in onBind; this also runs when onBind returned
        // early.
        AppForegroundHelper.unregisterListener(foregroundListener);
        RewardVerifyManager.getInstance().removeListener(mRewardVerifyListener);
        AppStatusManager.getInstance().removeListener(this);
        if (h5CardPresenter != null) {
            h5CardPresenter.destroy();
            // Nulled after destroy, so a repeated unbind skips it.
            h5CardPresenter = null;
        }
        if (areaCardPresenter != null) {
            areaCardPresenter.release();
        }
        // With this cleared, onAppInstalled ignores any later install events.
        presenterContext.rewardTaskGroup = null;
    }

    // Grants the reward when the app comes back to the foreground after enough time away.
    private void handleForegroundChange(boolean foreground) {
        // Installation is re-checked on every transition because the install may finish while the
        // user is outside the app.
        RewardTaskGroup.checkAppInstalled(rewardTaskController, getContext(), presenterContext.mAdTemplate);
        // Each background transition overwrites pauseTimeMillis, so only the latest absence counts
        // toward the reward.
        if (rewardTaskController.isInstallCompleted()) {
            if (foreground) {
                // Example with the default 15 s: the user leaves at time t and returns at t+20000
                // ms; 20000 > 15000, so the reward fires. Returning at exactly t+15000 does not
                // grant it, because the test is strict.
                boolean reachedRewardTime = isRewardTimeReached();
                if (reachedRewardTime && rewardTaskController != null) {
                    // The task group is marked finished first. The shared verify manager is
                    // notified next, which resumes the cards through mRewardVerifyListener, and
                    // the context's reward listener is called last.
                    rewardTaskController.onPlayFinished();
                    RewardVerifyManager.getInstance().notifyRewardVerify();
                    presenterContext.rewardListener.onRewardVerify();
                }
                showRewardToast(reachedRewardTime);
            } else {
                pauseTimeMillis = System.currentTimeMillis();
            }
        } else if (foreground) {
            showRewardToast(false);
        }
    }

    @Override
    public void onAppInstalled(String str) {
        // Events for other packages are ignored; TextUtils.equals also treats two nulls as equal.
        if (!TextUtils.equals(AdInfoHelper.getAppPackageName(mAdInfo), str)) {
            return;
        }
        if (presenterContext.rewardTaskGroup != null && AdPresenterContext.isInstallRewardAd(presenterContext.mAdTemplate)) {
            presenterContext.rewardTaskGroup.onInstallFinished();
            AppForegroundHelper.getInstance();
            // If the install lands while the host is already in the background, no background
            // callback follows, so the absence is timed from the install moment instead.
            if (!AppForegroundHelper.isAppOnForeground()) {
                pauseTimeMillis = System.currentTimeMillis();
            }
        }
    }

    @Override
    public void onAppUninstalled(String str) {

    }

    private boolean isRewardTimeReached() {
        Logger2.d(StringDecoder.decode(new byte[]{}, 156), new StringBuilder(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 163)).append(pauseTimeMillis).toString());
        // A negative value means no absence was recorded, so the reward cannot be reached.
        if (pauseTimeMillis < 0) {
            return false;
        }
        // The wait is converted to milliseconds in int arithmetic and then compared with the long
        // elapsed time.
        return System.currentTimeMillis() - pauseTimeMillis > rewardWaitSeconds * 1000;
    }

    private void showRewardToast(boolean success) {
        Logger2.d(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 173), new StringBuilder(StringDecoder.decode(new byte[]{}, 213)).append(rewardToastShown).append(StringDecoder.decode(new byte[]{}, 53)).append(success).toString());
        if (rewardToastShown) {
            return;
        }
        // The message is chosen by outcome and shown with duration argument 0.
        String toast = success ? StringDecoder.decode(new byte[]{}, 68) : Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 208);
        ToastUtil.showToast(getContext(), toast, 0);
        if (success) {
            rewardToastShown = true;
        }
    }

    @Override
    public void onCallback(@Nullable WebCardInfo webCardInfo) {

    }

    @Override
    public void onSecondaryClick(View view) {
        // Secondary clicks are reported only when the template enables them; primary clicks are
        // always reported.
        if (AdTypeHelper.isSecondaryClickEnabled(presenterContext.mAdTemplate)) {
            reportRewardState(false);
        }
    }

    @Override
    public void onPrimaryClick(View view) {
        reportRewardState(true);
    }

    private void reportRewardState(boolean success) {
        // The value is 1 for a primary click and 153 otherwise, passed as the third argument to
        // reportClick.
        int callback = success ? 1 : 153;
        presenterContext.reportClick(1, getContext(), callback, 1);
    }

    @Override
    public void onActionTriggered(boolean isStartButton, int clickPosition) {
        // The same 1/153 choice is keyed on whether the start button was hit and sent through
        // reportButtonClick; clickPosition is not used.
        int callback = isStartButton ? 1 : 153;
        presenterContext.reportButtonClick(1, getContext(), callback, 1);
    }

    private void initApkInfoCard(AdBaseFrameLayout root) {
        getContext();
        // Without support the stub is never inflated and cardPresenter and h5CardPresenter stay
        // null; onRewardVerify and onUnbind null-check both before use.
        if (!CompatUtil.isSupported()) {
            Logger2.d(StringDecoder.decode(new byte[]{}, 176), StringDecoder.decode(new byte[]{}, 234));
        } else {
            ViewStub stub = (ViewStub) findViewById(R.id.ksad_reward_apk_info_stub);
            // The stub must be inflated before the lookups below, because the container, card root
            // and H5 view ids exist only after inflation.
            stub.inflate();
            int layoutId = R.id.ksad_reward_apk_info_card_native_container;
            apkInfoCardContainer = (ViewGroup) findViewById(layoutId);
            apkInfoCardContainer.setClickable(true);
            new ApkInfoCardBinder(apkInfoCardContainer, this);
            KSFrameLayout cardRoot = (KSFrameLayout) findViewById(R.id.ksad_reward_apk_info_card_root);
            float f = getContext().getResources().getDimension(R.dimen.ksad_reward_apk_info_card_step_icon_radius);
            cardRoot.setRadius(f);
            float height = getContext().getResources().getDimension(R.dimen.ksad_reward_apk_info_card_height);

            cardRoot.post(new AsyncTask2() {
                @Override
                public void doTask() {
                    cardRoot.getHeight();
                }
            });
            apkInfoCardContainer = (ViewGroup) findViewById(layoutId);
            cardPresenter = new ApkInfoCard(apkInfoCardContainer);
            cardPresenter.setApkDownloadHelper(presenterContext.mApkDownloadHelper);
            cardPresenter.setActionListener(this);
            cardPresenter.bindTemplate(presenterContext.mAdTemplate, false);

            KsAdWebView h5WebView = (KsAdWebView) findViewById(R.id.ksad_reward_apk_info_card_h5);
            h5CardPresenter = new H5CardPresenter(h5WebView, apkInfoCardContainer, presenterContext.mApkDownloadHelper, this);
            // Button text changes from the H5 card are copied onto the native card's start button
            // so both show the same label.
            h5CardPresenter.setEventListener(new H5EventListener() {
                @Override
                public void onButtonTextChanged(String str, int type) {
                    int status = AdInfoHelper2.getAdInfo(presenterContext.mAdTemplate).status;
                    String string = Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 47);
                    BuilderStringDecryptor.TextBuilder.appendAll(new StringBuilder(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 22)), status, string);
                    cardPresenter.setStartButtonText(str, type);
                }
            });
            // The event listener is attached before bind so that it is already in place for any
            // callback bind triggers.
            h5CardPresenter.bind(presenterContext.mAdTemplate, root);
        }
    }
}
