/*
 * Drives the tail frame shown at the end of a reward ad's video. onCreate looks up the tail frame
 * and video player views, and onBind registers a play-end listener and a reward-verify listener
 * that prepare and reveal the tail frame. At play end the shared ad loader may handle the event
 * itself, in which case the tail frame stays hidden and the context records that. The
 * tailFrameShown flag makes the one-time show call repeat-safe across both listeners and teardown.
 * onUnbind removes the listeners, tears the tail frame down if play end reached it, and restores
 * any saved width, gravity and background of the video view.
 */
package com.kwad.components.ad.reward.presenter.tailframe;

import android.animation.LayoutTransition;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.Nullable;

import com.kwad.components.ad.loader.AdLoader;
import com.kwad.components.ad.reward.AdPresenterContext;
import com.kwad.components.ad.reward.RewardVerifyManager;
import com.kwad.components.ad.reward.apkinfo.JinniuEndCardPresenter;
import com.kwad.components.ad.reward.listener.PlayEndPageListener;
import com.kwad.components.ad.reward.listener.PlayEndPageListenerAdapter;
import com.kwad.components.ad.reward.listener.RewardVerifyListener;
import com.kwad.components.ad.reward.monitor.MonitorHelper;
import com.kwad.components.ad.reward.presenter.AdPresenterBase;
import com.kwad.components.ad.reward.report.ReportHelper;
import com.kwad.components.ad.reward.widget.tailframe.TailFrameListener;
import com.kwad.components.ad.reward.widget.tailframe.TailFrameView;
import com.kwad.components.core.playable.PlayableManager;
import com.kwad.components.core.video.DetailVideoView;
import com.kwad.components.core.webview.jshandler.JsAdTemplateHandler;
import com.kwad.sdk.R;
import com.kwad.sdk.core.adlog.data.LogBuilder;
import com.kwad.sdk.core.response.cache.AdInfoHelper;
import com.kwad.sdk.core.response.cache.AdInfoHelper2;
import com.kwad.sdk.core.response.cache.LiveReservationHelper;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.mvp.MvpPresenter;
import com.obfuscator.strings.codec.StringDecoder;

import runtime.support.strings.crypto.decoder.StringDecryptor;
import runtime.support.text.util.StringBuilderHelper;

/**
 * Receives JsAdTemplateHandler results through onResult, which only records the success flag
 * checked at play end.
 */
public final class TailFramePresenter extends AdPresenterBase implements JsAdTemplateHandler.Callback {

    private JinniuEndCardPresenter jinniuEndCard;
    private AdInfo mAdInfo;
    private DetailVideoView mDetailVideoView;
    @Nullable
    private AdLoader adLoader;
    private TailFrameView tailFrameView;
    /**
     * True only after a play end that was not taken over by the ad loader; hideTailFrame tears
     * down only when it is set.
     */
    private boolean playEndReached;
    /**
     * Volatile, so a write on one thread is seen by others; once true, showTailFrameIfNeeded stops
     * calling tailFrameView.show.
     */
    private volatile boolean tailFrameShown;
    /**
     * Stays false until onResult delivers a result.
     */
    private boolean adSuccess = false;
    /**
     * Integer.MIN_VALUE means nothing was saved; onUnbind restores width and gravity only when
     * they differ from it.
     */
    private int savedWidth = Integer.MIN_VALUE;
    private int savedGravity = Integer.MIN_VALUE;
    private Drawable savedBackground;

    private final RewardVerifyListener mRewardVerifyListener = new RewardVerifyListener() {
        @Override
        public final void onRewardVerify() {
            // Makes sure the tail frame view has been shown before telling it the reward is
            // verified, and forwards that only while the template is valid.
            TailFramePresenter.this.showTailFrameIfNeeded();
            if (TailFramePresenter.this.tailFrameView != null && AdPresenterContext.isValid(TailFramePresenter.this.mAdTemplate)) {
                TailFramePresenter.this.tailFrameView.onRewardVerified();
            }
        }
    };
    private PlayEndPageListener mPlayEndPageListener = new PlayEndPageListenerAdapter() {

        @Override
        public final void onPlayEnd() {
            // Returns early only when all three hold: the template is invalid, a JS result
            // reported success, and the play-end page is not ready. A valid template never returns
            // here.
            if (!AdInfoHelper2.isAdTemplateValid(TailFramePresenter.this.mAdTemplate) && TailFramePresenter.this.adSuccess && !TailFramePresenter.this.context.isPlayEndPageReady()) {
                return;
            }
            // An intercepted or skipped play-end page leaves the tail frame untouched, and
            // playEndReached keeps its old value.
            if (TailFramePresenter.this.context.playEndPageIntercepted || TailFramePresenter.this.context.playEndPageSkipped) {
                return;
            }
            TailFramePresenter.this.playEndReached = true;
            // A loader that handles play end itself cancels the tail frame: playEndReached is
            // reset, and the context's tailFrameHidden becomes true.
            if (TailFramePresenter.this.adLoader != null &&
                    TailFramePresenter.this.adLoader.handlePlayEnd()) {
                TailFramePresenter.this.playEndReached = false;
            }
            TailFramePresenter.this.context.tailFrameHidden = !TailFramePresenter.this.playEndReached;
            if (TailFramePresenter.this.playEndReached) {
                if (TailFramePresenter.this.context.adLoader != null) {
                    // The elapsed value is load-to-play-end time; for example, a load at 1000 ms
                    // and a play end at 31000 ms report 30000.
                    MonitorHelper.report(((MvpPresenter) TailFramePresenter.this.context).mAdTemplate, TailFramePresenter.this.context.loadScene, StringDecoder.decode(new byte[]{}, 71), LiveReservationHelper.isFollowed(TailFramePresenter.this.mAdTemplate), System.currentTimeMillis() - TailFramePresenter.this.context.adLoader.getLoadTime(), 1);
                }
                TailFramePresenter.this.showTailFrame();
            }
        }


        @Override
        public final int getPriority() {
            // Returns priority -1 to the context that dispatches play-end listeners.
            return -1;
        }
    };

    private void setVideoWidth(
            int i) {
        ViewGroup.LayoutParams layoutParams = mDetailVideoView.getLayoutParams();
        if (layoutParams != null) {
            layoutParams.width = i;
            mDetailVideoView.setLayoutParams(layoutParams);
        }
    }

    private void showTailFrame() {
        showTailFrameIfNeeded();
        // The click listener is set on each call before the view is made visible, and it reports
        // each tail frame click.
        tailFrameView.setListener(new TailFrameListener() {
            @Override
            public final void onClick(boolean z) {
                TailFramePresenter.this.reportTailFrameClick(z);
            }
        });
        tailFrameView.setVisibility(View.VISIBLE);
    }

    private void doShowTailFrame() {
        com.kwad.sdk.core.log.Logger2.d(StringDecryptor.decrypt(new byte[]{}, 228), StringDecoder.decode(new byte[]{}, 247));
        // The first flag is true when the context's mScreenOrientation is 0. The second comes from
        // isPortraitMaterial.
        tailFrameView.show(getContext(), this.context.mScreenOrientation == 0, isPortraitMaterial());
        tailFrameShown = true;
    }

    private void hideTailFrame() {
        // Only a tail frame reached at play end is torn down. showTailFrameIfNeeded first ensures
        // show ran before destroy, and the jinniu end card is hidden along with it.
        if (playEndReached) {
            showTailFrameIfNeeded();
            tailFrameView.destroy();
            tailFrameView.setVisibility(View.GONE);
            jinniuEndCard.hide();
        }
    }

    private boolean isPortraitMaterial() {
        AdInfo.AdMaterialInfo.MaterialFeature firstMaterialFeatureOrEmpty = AdInfoHelper.getFirstMaterialFeatureOrEmpty(mAdInfo);
        // Compares the first material's size: 720 wide by 1280 high gives true, while a square or
        // wider material gives false.
        return firstMaterialFeatureOrEmpty.height > firstMaterialFeatureOrEmpty.width;
    }

    // Prepares the tail frame view only once.
    private void showTailFrameIfNeeded() {
        if (!tailFrameShown) {
            doShowTailFrame();
        }
    }

    @Override
    public final void onBind() {
        // Needs onCreate to have run first, since tailFrameView is assigned there. The listeners
        // registered here are removed again in onUnbind.
        super.onBind();
        PlayableManager playableManager = this.context.playableManager;
        if (playableManager != null) {
            playableManager.register(this);
        }
        mAdInfo = AdInfoHelper2.getAdInfo(mAdTemplate);
        adLoader = this.context.adLoader;
        context.addPlayEndPageListener(mPlayEndPageListener);
        RewardVerifyManager.getInstance().addListener(mRewardVerifyListener);
        tailFrameView.setCallerContext(this.context);
        // The jinniu end card is built from the ViewStub while it is still in the layout, and
        // otherwise from the end card root view.
        ViewStub viewStub = (ViewStub) findViewById(R.id.ksad_playend_native_jinniu);
        if (viewStub != null) {
            jinniuEndCard = new JinniuEndCardPresenter(this.context, viewStub);
            return;
        }
        jinniuEndCard = new JinniuEndCardPresenter(this.context, (ViewGroup) findViewById(R.id.ksad_reward_jinniu_end_card_root));
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        tailFrameView = (TailFrameView) findViewById(R.id.ksad_video_tail_frame);
        mDetailVideoView = (DetailVideoView) findViewById(R.id.ksad_video_player);
        // Enables CHANGING transitions, so layout changes of the player, such as a width set by
        // setVideoWidth, are animated.
        if (mDetailVideoView.getLayoutTransition() != null) {
            mDetailVideoView.getLayoutTransition().enableTransitionType(LayoutTransition.CHANGING);
        }
    }

    @Override
    public final void onUnbind() {
        super.onUnbind();
        PlayableManager playableManager = this.context.playableManager;
        if (playableManager != null) {
            playableManager.unregister(this);
        }
        RewardVerifyManager.getInstance().removeListener(mRewardVerifyListener);
        // Runs after the reward listener is removed, so a reward callback cannot prepare the tail
        // frame again while it is being destroyed.
        hideTailFrame();
        this.context.removePlayEndPageListener(mPlayEndPageListener);
        if (mDetailVideoView != null) {
            // Each saved property is restored on its own, so a saved gravity is applied even when
            // no width or background was saved.
            if (savedGravity != Integer.MIN_VALUE) {
                mDetailVideoView.updateTextureViewGravity(savedGravity);
            }
            String tag = StringDecryptor.decrypt(new byte[]{}, 46);
            StringBuilderHelper.append(new StringBuilder(StringDecoder.decode(new byte[]{}, 130)), savedWidth, tag);
            if (savedWidth != Integer.MIN_VALUE) {
                setVideoWidth(savedWidth);
            }
            Drawable background = savedBackground;
            if (background != null) {
                mDetailVideoView.setBackground(savedBackground);
            }
        }
    }

    @Override
    public final void onResult(JsAdTemplateHandler.JsResult2 js) {
        // Overwritten on every result, so only the latest success flag counts in onPlayEnd.
        adSuccess = js.isSuccess();
    }

    private void reportTailFrameClick(boolean z) {
        // true maps to 2 and false to 153, sent as the Kr value along with the touch coordinates.
        // The click is then passed on to the context's click listener.
        int i = z ? 2 : 153;
        LogBuilder extData = new LogBuilder().setKt(context.mRootContainer.getTouchCoords()).setKr(i);
        ReportHelper.report(mAdTemplate, StringDecryptor.decrypt(new byte[]{}, 235), null, extData, context.mReportExtData);
        context.adClickListener.onAdClicked();
    }
}
