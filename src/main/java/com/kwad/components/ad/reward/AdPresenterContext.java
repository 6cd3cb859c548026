package com.kwad.components.ad.reward;

import android.app.Activity;
import android.content.Context;

import com.kwad.components.ad.reward.listener.PlayEndInfo;
import com.kwad.components.ad.reward.listener.PlayEndPageListener;
import com.kwad.components.ad.reward.listener.PlayableStateListener;
import com.kwad.components.ad.reward.listener.RewardVerifyListener;
import com.kwad.components.ad.reward.presenter.platdetail.actionbar.RewardActionBarControl;
import com.kwad.components.ad.reward.player.PlayerController;
import com.kwad.components.ad.reward.presenter.endcard.EndCardLifecycle;
import com.kwad.components.ad.reward.webjs.JsCallback;
import com.kwad.components.core.playable.PlayableSource;
import com.kwad.components.core.webview.tachikoma.render.TkRenderListener;
import com.kwad.components.core.ad.click.AdClickHandler;
import com.kwad.sdk.core.adlog.AdLogReporter;
import com.kwad.sdk.core.adlog.data.LogBuilder;
import com.kwad.sdk.callback.ResultCallback;
import com.kwad.components.core.download.apk.AdClickContext;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.core.response.cache.AdInfoHelper;
import com.kwad.sdk.core.response.cache.AdInfoHelper2;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.widget.TouchCoordsView;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdResultData;
import com.kwad.components.core.prefetch.AdPrefetcher;
import com.kwad.sdk.mvp.MvpPresenter;

import org.json.JSONObject;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * What the reward video's presenters share while the ad is on screen.
 */
public class AdPresenterContext extends MvpPresenter {
    public AdResultData mAdResultData;
    public boolean mIdleStatusIgnored;
    /** The page's fraud check: 2 passed, 3 found fraud. */
    public int fraudStatus;
    public int fraudCode;
    /** Who waits for the ads the screen prefetches. */
    public final CallbackHolder mCallbackHolder = new CallbackHolder();

    /** The screen's context (its activity) and the extra data its reports carry. */
    public Context mContext;
    public JSONObject mReportExtData;
    /** The screen's root, which keeps the last touch; the host's listener; the ad's apk download. */
    public TouchCoordsView mRootContainer;
    public KsRewardVideoAd.RewardAdInteractionListener adInteractionListener;
    public AdClickContext mApkDownloadHelper;
    /** 0 portrait, 1 landscape. */
    public int mScreenOrientation;
    /** The end card's reward icon shows; its tip takes the alternate text. */
    public boolean rewardIconEnabled;
    public boolean alternateTipEnabled;
    /** Who the screen tells of the video's end, the reward bar and the reward. */
    public PlayListener mPlayListener;
    public PlayerController mPlayerController;
    /** The end card's web parts, told when the video ends. */
    public final List<JsCallback> mEndCardListeners = new CopyOnWriteArrayList<>();
    /** The end card's parts, told when it comes on screen. */
    public final List<EndCardLifecycle> mEndCardLifecycles = new CopyOnWriteArrayList<>();
    /** Milliseconds played and the video's length. */
    public long mPlayDuration;
    public long mTotalDuration;
    public boolean mIsPlayStarted;
    public boolean mIsCompleted;
    public boolean mIsFinishing;
    public boolean mShouldFinish;
    public boolean mIsEndCardReady;
    /** The end card's close button: hidden over a playable, no end card at all, its delay in milliseconds. */
    public boolean hidePlayableClose;
    public boolean skipEndCard;
    public long endCardCloseDelay;
    /** The action bar under the video, and whether the web page draws its own. */
    public final RewardActionBarControl mActionBarControl = new RewardActionBarControl();
    public boolean mHasJsActionBar;
    /** The video's play as the presenters read it. */
    public final PlayModule mPlayModule = new PlayModule();
    private final List<PlayEndPageListener> mPlayEndPageListeners = new CopyOnWriteArrayList<>();
    private PlayableSource mPlayableSource;
    private boolean mPlayingEndCard;
    private boolean mBarShowing;
    /** How the video ended: 1 played past the reward time, 2 played to its end. */
    private int mEndType;

    public interface PlayListener extends RewardVerifyListener {
        void onVideoSkipToEnd(long playDuration);

        void setRewardBarVisible(boolean visible);
    }

    /** The screen's video: how long it played and its player. */
    public final class PlayModule {
        public long getPlayDuration() {
            return mPlayDuration;
        }

        public boolean hasPlayer() {
            return mPlayerController != null;
        }

        public PlayerController getPlayer() {
            return mPlayerController;
        }
    }

    public boolean hasJsActionBar() {
        return mHasJsActionBar;
    }

    public void addPlayEndPageListener(PlayEndPageListener listener) {
        mPlayEndPageListeners.add(listener);
    }

    public void removePlayEndPageListener(PlayEndPageListener listener) {
        mPlayEndPageListeners.remove(listener);
    }

    /** The end page came on screen. */
    public void notifyPlayEndPageShow() {
        for (PlayEndPageListener listener : mPlayEndPageListeners) {
            listener.onPlayEndPageShow();
        }
    }

    public boolean isRewardIconEnabled() {
        return rewardIconEnabled;
    }

    /** Whether the reward asks for more than the video: the ad's app task. */
    public static boolean hasDeepTask(AdTemplate adTemplate) {
        return !AdInfoHelper.shouldHideDeepTask(AdInfoHelper2.getAdInfo(adTemplate));
    }

    /** Whether the end card tips the task the reward asks for. */
    public static boolean needsTaskTip(AdTemplate adTemplate) {
        return hasDeepTask(adTemplate);
    }

    /** Whether the end card tips the extra reward a click on the ad brings. */
    public static boolean needsExtraTaskTip(AdTemplate adTemplate) {
        AdInfo adInfo = AdInfoHelper2.getAdInfo(adTemplate);
        return adInfo.adBaseInfo != null && AdInfoHelper.isExtraClickRewardEnabled(adInfo);
    }

    public PlayableSource getPlayableSource() {
        return mPlayableSource;
    }

    public void setPlayableSource(PlayableSource source) {
        mPlayableSource = source;
    }

    public boolean isPlayingEndCard() {
        return mPlayingEndCard;
    }

    public void setPlayingEndCard(boolean playing) {
        mPlayingEndCard = playing;
    }

    public boolean isBarShowing() {
        return mBarShowing;
    }

    public void setBarShowing(boolean showing) {
        mBarShowing = showing;
    }

    public int getEndType() {
        return mEndType;
    }

    public void setEndType(int endType) {
        mEndType = endType;
    }

    /** Stops counting play time: the player stops where it is. */
    public void stopPlayProgress() {
        if (mPlayerController != null) {
            mPlayerController.pause();
        }
    }

    public void clearPlayState() {
        mIsPlayStarted = false;
        mIsCompleted = false;
        mPlayDuration = 0L;
    }

    public void release() {
        if (mPlayerController != null) {
            mPlayerController.release();
            mPlayerController = null;
        }
        mEndCardListeners.clear();
    }

    /** Closes the screen. */
    public void finishActivity() {
        if (mContext instanceof Activity) {
            ((Activity) mContext).finish();
        }
    }

    public static <T> void notifyEach(List<T> listeners, ResultCallback<T> callback) {
        for (T listener : listeners) {
            callback.accept(listener);
        }
    }

    /** Shows the bar over the video and tells the callback it started. */
    public static void showPageBar(AdPresenterContext ctx, RewardBarHolder.PageBarInfo info, RewardBarHolder.Callback callback) {
        ctx.mPageBar = info;
        info.callback = callback;
        callback.onStart();
    }

    /** The bar shown over the video, if any. */
    public RewardBarHolder.PageBarInfo mPageBar;

    /** Passes a bar event (its type and two values) on to the page bar shown. */
    public void dispatchBarEvent(int type, Context context, int first, int second) {
        if (mPageBar != null && mPageBar.callback != null && type == 1) {
            mPageBar.callback.onProgress(first, second);
        }
    }

    /** An ad whose app market the screen may not open by itself. */
    public static boolean isAdBlocked(AdInfo adInfo) {
        return AdInfoHelper.isInterceptH5JumpAppMarket(adInfo);
    }

    public boolean isIdleStatusIgnored() {
        return mIdleStatusIgnored;
    }

    public static final class CallbackHolder {
        private final List<AdPrefetcher.Callback2> mCallbacks = new CopyOnWriteArrayList<>();

        public void addCallback(AdPrefetcher.Callback2 callback) {
            mCallbacks.add(callback);
        }

        public List<AdPrefetcher.Callback2> getCallbacks() {
            return mCallbacks;
        }
    }

    /** The live pages count down the time left to the reward. */
    public boolean countdownEnabled;

    /** A click on the ad at the video's position, reported with the given log. */
    public boolean handleAdClick(int actionType, Context context, int clickArea, int sourceType, long position,
                                 boolean videoClick, LogBuilder logBuilder) {
        AdLogReporter.report(mAdTemplate, logBuilder.setClickScene(clickArea).setActionType(actionType), mReportExtData);
        return AdClickHandler.handleClick(new AdClickHandler.AdClickHandlerBuilder(context).setAdTemplate(mAdTemplate)
                .setDownloadHelper(mApkDownloadHelper).setClickScene(clickArea).setActionType(actionType)
                .setSourceType(sourceType).setPosition(position).setVideoClick(videoClick));
    }

    /** The full-screen video shows its Tachikoma card. */
    public boolean tkCardEnabled;

    /** Told how the reward video plays. */
    public interface RewardPlayListener {
        void onPlayStarted();

        void onPlayPaused();

        void onPlayStopped();

        void onPlayCompleted();
    }

    private final List<RewardPlayListener> mRewardPlayListeners = new CopyOnWriteArrayList<>();
    /** The presenters that show or hide their cards as a playable comes and goes. */
    public final List<PlayableStateListener> playableStates = new CopyOnWriteArrayList<>();
    /** The end page as shown, null while it isn't. */
    public PlayEndInfo playEndInfo;
    private TkRenderListener mTkRenderListener;

    public void addRewardPlayListener(RewardPlayListener listener) {
        mRewardPlayListeners.add(listener);
    }

    public void removeRewardPlayListener(RewardPlayListener listener) {
        mRewardPlayListeners.remove(listener);
    }

    public void setTkRenderListener(TkRenderListener listener) {
        mTkRenderListener = listener;
    }
}
