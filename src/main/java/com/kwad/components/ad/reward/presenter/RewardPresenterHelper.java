/*
 * Decides what happens when a reward video ends, is skipped or is closed: it reports progress,
 * grants the reward through the play listener, shows a confirmation bar, or shuts the page down.
 * Every entry point reads and changes the shared AdPresenterContext flags (mIsPlayStarted,
 * mIsCompleted, mIsFinishing, mPlayDuration). The end-card listeners are told the play is over
 * before the player skips or is released. The skip path can also send the user to the ad's app
 * through a deeplink, a market link or the store. A static timestamp debounces those launches
 * across all contexts.
 */
package com.kwad.components.ad.reward.presenter;

import app.codec.Base64DecoderKt;

import guard.text.format.impl.BuilderStringDecryptor;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.shield.strings.decode.StringDecoder;
import com.kwad.components.ad.reward.AdPresenterContext;
import com.kwad.components.ad.reward.RewardBarHolder;
import com.kwad.components.ad.reward.RewardPlayFinisher;
import com.kwad.components.ad.reward.config.RewardConfig2;
import com.kwad.components.ad.reward.end.RewardEndHelper;
import com.kwad.components.ad.reward.player.PlayerController;
import com.kwad.components.ad.reward.report.ReportHelper;
import com.kwad.components.ad.reward.webjs.JsCallback;
import com.kwad.sdk.core.adlog.AdLogReporter;
import com.kwad.sdk.core.adlog.data.LogBuilder;
import com.kwad.sdk.core.download.intent.SchemeLauncher;
import com.kwad.sdk.core.log.Logger2;
import com.kwad.sdk.core.response.cache.AdInfoHelper;
import com.kwad.sdk.core.response.cache.AdInfoHelper2;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.callback.ResultCallback;
import com.kwad.sdk.utils.AsyncTask2;
import com.kwad.sdk.utils.ExceptionFormatter;
import com.kwad.sdk.utils.IntentUtils;

import org.json.JSONObject;

public final class RewardPresenterHelper {
    /**
     * Time of the last accepted launch attempt, in elapsedRealtime milliseconds; static, so the
     * 300 ms window is shared by every context in the process.
     */
    private static long lastClickTime;

    private static boolean shouldSkipVideo(AdTemplate template) {
        return AdInfoHelper2.isTemplateSkipped(template, RewardConfig2.isSkipEnabled(AdInfoHelper2.getAdInfo(template)));
    }

    private static boolean isLandingPageTemplate(AdTemplate template) {
        return AdInfoHelper2.isLandingPage(template);
    }

    private static boolean isPlayableAd(AdTemplate template) {
        return AdInfoHelper.isRewardSkipConfirmEnabled(AdInfoHelper2.getAdInfo(template));
    }

    /**
     * Three outcomes once playback has started. If the template is neither skipped nor a landing
     * page and the play time has reached the reward time, the reward is verified and the page
     * ends. Otherwise, when showPlayableDialog holds, a bar is shown and closing it ends the page.
     * Otherwise the page ends with no reward.
     */
    public static void handlePlayEnd(final AdPresenterContext ctx, boolean bl) {
        final AdTemplate adTemplate = ctx.mAdTemplate;
        final AdInfo adInfo = AdInfoHelper2.getAdInfo(adTemplate);
        // A session whose playback never started goes down the skip path and reports no progress.
        if (!ctx.mIsPlayStarted) {
            handleVideoSkipToEnd(ctx);
            return;
        }
        reportPlayProgress(ctx);
        // Computed before any branch because the end-card state can change once finishing starts.
        final boolean showPlayableDialog = !ctx.isPlayingEndCard() && isPlayableAd(ctx.mAdTemplate);
        // Example: a reward time of 15000 ms and mPlayDuration of 16000 ms enters this branch; at
        // 9000 ms it falls through to the dialog or plain-finish path.
        if (!shouldSkipVideo(adTemplate) && !isLandingPageTemplate(adTemplate) && ctx.mPlayDuration >= AdInfoHelper.getRewardTimeMillis(adInfo)) {
            if (ctx.mShouldFinish) {
                ctx.finishActivity();
                return;
            }
            if (!ctx.mIsCompleted && ctx.mPlayDuration < AdInfoHelper.getRewardTimeMillis(adInfo)) {
                if (bl) {
                    ctx.finishActivity();
                }
                return;
            }
            // End type 2 marks a fully completed play and 1 a play that only passed the reward
            // time; it is set before verifyReward so the listener sees it.
            if (ctx.mIsCompleted) {
                ctx.setEndType(2);
            } else {
                ctx.setEndType(1);
            }
            verifyReward(ctx);
            // With this flag the activity closes on the UI thread; without it, the end card is
            // shown and RewardPlayFinisher completes the play.
            if (AdInfoHelper.isRewardVideoEndCardEnabled(adInfo)) {
                RewardPresenterHelper.finishPlayOnUi(ctx);
                return;
            }
            RewardPresenterHelper.showEndCardOrRelease(ctx);
            RewardPlayFinisher.finish(ctx);
            return;
        }
        if (showPlayableDialog) {
            // Playback is paused while the bar is up (see bindEndCardCallback). This onClosed
            // picks the exit path once the user dismisses it.
            RewardPresenterHelper.bindEndCardCallback(ctx, new RewardBarHolder.Callback() {

                @Override
                public final void onClosed(boolean bl) {
                    super.onClosed(bl);
                    // If skipping is enabled for this ad, closing the bar only closes the
                    // activity, and no end card is shown.
                    if (RewardConfig2.isSkipEnabled(adInfo)) {
                        ctx.finishActivity();
                        return;
                    }
                    if (AdInfoHelper.isRewardVideoEndCardEnabled(adInfo)) {
                        RewardPresenterHelper.finishPlay(ctx);
                        return;
                    }
                    RewardPresenterHelper.showEndCardOrRelease(ctx);
                    RewardPlayFinisher.finish(ctx);
                }
            });
            return;
        }
        if (AdInfoHelper.isRewardVideoEndCardEnabled(adInfo)) {
            RewardPresenterHelper.finishPlayOnUi(ctx);
            return;
        }
        RewardPresenterHelper.showEndCardOrRelease(ctx);
        RewardPlayFinisher.finish(ctx);
    }

    public static void finishPlay(AdPresenterContext adPresenterContext) {
        RewardPresenterHelper.finishPlayOnUi(adPresenterContext);
    }

    public static void releaseEndCard(AdPresenterContext adPresenterContext) {
        RewardPresenterHelper.releaseEndCardView(adPresenterContext);
    }

    public static void pauseVerify(AdPresenterContext adPresenterContext) {
        RewardPresenterHelper.hideRewardBar(adPresenterContext);
    }

    /**
     * Tries the cheapest exit first: a full-screen end card closes the page at once, and an end
     * card that is already loaded is just shown. Only otherwise is the player torn down and the
     * download or landing launch attempted.
     */
    private static void handleVideoSkipToEnd(final AdPresenterContext ctx) {
        if (AdInfoHelper.isFullScreenEndCardEnabled(AdInfoHelper2.getAdInfo(ctx.mAdTemplate))) {
            RewardPresenterHelper.finishPlayOnUi(ctx);
            return;
        }
        if (ctx.mIsEndCardReady) {
            RewardPresenterHelper.showEndCardOrRelease(ctx);
            return;
        }
        // Marked finishing before the listeners hear notifyEnd, so onPlayCompleted will not open a
        // verify dialog for this session.
        ctx.mIsFinishing = true;
        AdPresenterContext.notifyEach(ctx.mEndCardListeners, new ResultCallback() {

            private void notifyCallback(JsCallback jsCallback) {
                jsCallback.notifyEnd();
            }

            @Override
            public final void accept(Object object) {
                this.notifyCallback((JsCallback) object);
            }
        });
        // Zero is passed as the skip position because playback never started on this path.
        ctx.mPlayListener.onVideoSkipToEnd(0L);
        AdLogReporter.reportSkip(ctx.mAdTemplate, ctx.mReportExtData);
        // The player may be null here, so it is checked before release; clearPlayState then resets
        // the context's play fields.
        PlayerController playerController = ctx.mPlayerController;
        if (playerController != null) {
            playerController.release();
        }
        ctx.clearPlayState();
        RewardPresenterHelper.openAdDownloadOrLanding(ctx);
    }

    /**
     * The stop, release and finish calls are posted to the UI thread, so it can be called from
     * player or worker threads. Progress stops before onVideoSkipToEnd so the reported duration
     * stays fixed.
     */
    private static void finishPlayOnUi(final AdPresenterContext ctx) {
        ExceptionFormatter.runOnUiThread(new AsyncTask2(){

            @Override
            public final void doTask() {
                ctx.stopPlayProgress();
                ctx.mPlayListener.onVideoSkipToEnd(ctx.mPlayDuration);
                ctx.release();
                ctx.finishActivity();
            }
        });
    }

    /**
     * Converts milliseconds to whole seconds by truncation, e.g. a total of 15500 ms and a played
     * time of 7999 ms report 15 and 7. The int cast limits both to about 24 days.
     */
    private static void reportPlayProgress(AdPresenterContext adPresenterContext) {
        int n = adPresenterContext.mTotalDuration == 0L ? 0 : (int)(adPresenterContext.mTotalDuration / 1000L);
        int n2 = adPresenterContext.mPlayDuration == 0L ? 0 : (int)(adPresenterContext.mPlayDuration / 1000L);
        LogBuilder logBuilder = new LogBuilder().setActionType(69).setDurationSeconds(n).setPlayedSeconds(n2);
        AdLogReporter.reportProgress(adPresenterContext.mAdTemplate, adPresenterContext.mReportExtData, logBuilder);
    }

    /**
     * Sets mIsFinishing and stops progress before releasing, so later completion callbacks see the
     * session as ending. When SkipDelayHelper asks for a delay, the release runs 200 ms later on
     * the UI thread instead of now.
     */
    public static void showEndCardOrRelease(final AdPresenterContext ctx) {
        ctx.mIsFinishing = true;
        ctx.stopPlayProgress();
        if (SkipDelayHelper.shouldDelay(ctx)) {
            ExceptionFormatter.runOnUiThreadDelay(new Runnable() {

                @Override
                public final void run() {
                    RewardPresenterHelper.releaseEndCard(ctx);
                }
            }, 200L);
            return;
        }
        RewardPresenterHelper.releaseEndCardView(ctx);
    }

    /**
     * Listeners get notifyEnd first; the player then skips to the end instead of being released,
     * unlike the path in handleVideoSkipToEnd.
     */
    private static void releaseEndCardView(AdPresenterContext adPresenterContext) {
        AdPresenterContext.notifyEach(adPresenterContext.mEndCardListeners, new ResultCallback(){

            private void notifyCallback(JsCallback jsCallback) {
                jsCallback.notifyEnd();
            }

            @Override
            public final void accept(Object object) {
                this.notifyCallback((JsCallback)object);
            }
        });
        final PlayerController playerController = adPresenterContext.mPlayerController;
        if (playerController != null) {
            playerController.skipToEnd();
        }
    }

    /**
     * Hides the reward bar before closing the activity so the listener sees it hidden.
     */
    public static void pauseAndFinish(final AdPresenterContext ctx) {
        RewardPresenterHelper.hideRewardBar(ctx);
        ctx.finishActivity();
    }

    /**
     * Tries, in order, the ad's deeplink, its market URL through a deeplink intent, and the store.
     * The first that opens reports the click and closes the end page.
     */
    public static void openAdDownloadOrLanding(AdPresenterContext adPresenterContext) {
        final String string = Base64DecoderKt.decodeAndDecrypt(new byte[0], 110);
        Logger2.d(string, Base64DecoderKt.decodeAndDecrypt(new byte[0], 166));
        long l = SystemClock.elapsedRealtime();
        // Ignore repeated calls within 300 ms
        if (l - lastClickTime < 300L) {
            Logger2.d(string, Base64DecoderKt.decodeAndDecrypt(new byte[0], 76));
            return;
        }
        lastClickTime = l;
        final AdTemplate adTemplate = adPresenterContext.mAdTemplate;
        final AdInfo adInfo = AdInfoHelper2.getAdInfo(adTemplate);
        // Despite its name, a true result stops the launch: see checkDownloadAvailable for the
        // cases.
        if (RewardPresenterHelper.checkDownloadAvailable(adInfo, string)) {
            return;
        }
        final Context context = adPresenterContext.mContext;
        // A true result means one of the four conditions in checkReportBlocked applies, and
        // nothing is launched.
        if (RewardPresenterHelper.checkReportBlocked(string, adTemplate, adInfo)) {
            return;
        }
        // One builder, item type 182 and scene type 8, is shared by all three success reports
        // below.
        LogBuilder logBuilder = new LogBuilder().setItemType(182).setSceneType(8);
        // SchemeLauncher signals success with a return value of 1; any other value falls through
        // to the market URL.
        boolean bl = SchemeLauncher.launch(context, AdInfoHelper.getDeeplinkUrlWithContext(adInfo)) == 1;
        Logger2.i(string, new StringBuilder(Base64DecoderKt.decodeAndDecrypt(new byte[0], 97)).append(bl).toString());
        if (bl) {
            ReportHelper.report(adTemplate, StringDecoder.decode(new byte[0], 191), StringDecoder.decode(new byte[0], 148), logBuilder, null);
            RewardEndHelper.close(context);
            return;
        }
        String string2 = AdInfoHelper.getMarketUrl(adInfo);
        Logger2.i(string, new StringBuilder(Base64DecoderKt.decodeAndDecrypt(new byte[0], 30)).append(string2).toString());
        if (IntentUtils.openDeeplink(context, string2, adTemplate)) {
            ReportHelper.report(adTemplate, Base64DecoderKt.decodeAndDecrypt(new byte[0], 128), StringDecoder.decode(new byte[0], 148), logBuilder, null);
            // The second argument to reportInstall is 1 when the market URL opened and 0 when the
            // plain store was opened.
            AdLogReporter.reportInstall(adTemplate, 1, 8);
            RewardEndHelper.close(context);
        } else if (IntentUtils.openMarket(context, adTemplate)) {
            ReportHelper.report(adTemplate, Base64DecoderKt.decodeAndDecrypt(new byte[0], 107), StringDecoder.decode(new byte[0], 41), logBuilder, null);
            AdLogReporter.reportInstall(adTemplate, 0, 8);
            RewardEndHelper.close(context);
        } else {
            Logger2.i(string, StringDecoder.decode(new byte[0], 155));
        }
    }

    /**
     * Called when playback completes. Every branch except the verify dialog closes the activity at
     * once.
     */
    public static void onPlayCompleted(AdPresenterContext adPresenterContext) {
        AdTemplate adTemplate = adPresenterContext.mAdTemplate;
        AdInfo adInfo = AdInfoHelper2.getAdInfo(adTemplate);
        // A play that never started ends without a reward or a progress report.
        if (!adPresenterContext.mIsPlayStarted) {
            RewardPresenterHelper.hideRewardBar(adPresenterContext);
            adPresenterContext.finishActivity();
            return;
        }
        boolean bl = RewardPresenterHelper.shouldSkipVideo(adTemplate) || RewardPresenterHelper.isLandingPageTemplate(adTemplate);
        if (bl) {
            RewardPresenterHelper.reportPlayProgress(adPresenterContext);
            // The dialog is shown only when no end card is playing, isPlayableAd holds, and the
            // session is not already finishing; any one failing closes the page.
            boolean bl3 = !(adPresenterContext.isPlayingEndCard() || !RewardPresenterHelper.isPlayableAd(adPresenterContext.mAdTemplate) || adPresenterContext.mIsFinishing);
            if (bl3) {
                RewardPresenterHelper.showVerifyDialog(adPresenterContext);
            } else {
                RewardPresenterHelper.hideRewardBar(adPresenterContext);
                adPresenterContext.finishActivity();
            }
        } else {
            // The reward is granted when the play completed or the played time reached the reward
            // time; e.g. 12000 ms played against a 15000 ms reward time without completion grants
            // nothing.
            boolean bl4 = adPresenterContext.mIsCompleted || adPresenterContext.mPlayDuration >= AdInfoHelper.getRewardTimeMillis(adInfo);
            if (bl4) {
                RewardPresenterHelper.verifyReward(adPresenterContext);
            }
            RewardPresenterHelper.hideRewardBar(adPresenterContext);
            adPresenterContext.finishActivity();
        }
    }

    /**
     * Shows a bar with no custom text; closing it closes the activity. Event 149 is reported on
     * start and 150 on resume, and 151 is reported on close only when the close flag is false.
     */
    private static void showVerifyDialog(final AdPresenterContext ctx) {
        final AdTemplate adTemplate = ctx.mAdTemplate;
        final RewardBarHolder.PageBarInfo pageBarInfo = RewardBarHolder.create(ctx, null);
        AdPresenterContext.showPageBar(ctx, pageBarInfo, new RewardBarHolder.Callback(){

            @Override
            public final void onClosed(boolean bl) {
                ctx.setBarShowing(false);
                if (!bl) {
                    AdLogReporter.reportEvent(adTemplate, 151);
                }
                RewardPresenterHelper.pauseVerify(ctx);
                ctx.finishActivity();
            }

            @Override
            public final void onStart() {
                ctx.setBarShowing(true);
                AdLogReporter.reportEvent(adTemplate, 149, ctx.mReportExtData);
            }

            @Override
            public final void onResume() {
                ctx.setBarShowing(false);
                AdLogReporter.reportEvent(adTemplate, 150);
            }
        });
    }

    private static void hideRewardBar(AdPresenterContext adPresenterContext) {
        adPresenterContext.mPlayListener.setRewardBarVisible(false);
    }

    private static void verifyReward(AdPresenterContext adPresenterContext) {
        adPresenterContext.mPlayListener.onRewardVerify();
    }

    /**
     * Returns true, with a log line naming the reason, on the first match: playable ad, not a
     * download ad, skipped template, or a blocked ad; false lets the launch go on.
     */
    private static boolean checkReportBlocked(String string, AdTemplate adTemplate, AdInfo adInfo) {
        if (AdInfoHelper.isPlayableEnabled(adInfo)) {
            Logger2.i(string, Base64DecoderKt.decodeAndDecrypt(new byte[0], 98));
            return true;
        }
        if (!AdInfoHelper.isDownloadAd(adInfo)) {
            Logger2.i(string, StringDecoder.decode(new byte[0], 62));
            return true;
        }
        if (AdInfoHelper2.isTemplateSkipped(adTemplate, RewardConfig2.isSkipEnabled(adInfo))) {
            Logger2.i(string, StringDecoder.decode(new byte[0], 147));
            return true;
        }
        if (AdPresenterContext.isAdBlocked(adInfo)) {
            Logger2.i(string, Base64DecoderKt.decodeAndDecrypt(new byte[0], 237));
            return true;
        }
        return false;
    }

    /**
     * Returns true, so the caller stops, when the advance check is off, there is no market URL, or
     * the threshold is not positive. Otherwise it returns true once the shown count has reached
     * the threshold. Example: threshold 3 with a count of 2 returns false and the launch
     * continues; a count of 3 returns true.
     */
    private static boolean checkDownloadAvailable(AdInfo adInfo, String string) {
        if (!RewardConfig2.isAdvanceCheckEnabled()) {
            Logger2.e(string, Base64DecoderKt.decodeAndDecrypt(new byte[0], 103));
            return true;
        }
        if (TextUtils.isEmpty(AdInfoHelper.getMarketUrl(adInfo))) {
            return true;
        }
        int n = RewardConfig2.getAdvanceThreshold();
        BuilderStringDecryptor.logWithTag(new StringBuilder(Base64DecoderKt.decodeAndDecrypt(new byte[0], 142)), n, string);
        if (n <= 0) {
            return true;
        }
        return RewardEndHelper.getShownCount() >= n;
    }

    /**
     * Builds the bar text and shows the bar. It pauses the player while the bar is up and resumes
     * it afterwards, reports show, resume and close events by bar style, and forwards onClosed to
     * the given callback.
     */
    private static void bindEndCardCallback(final AdPresenterContext ctx, @NonNull final RewardBarHolder.Callback callback) {
        final AdTemplate adTemplate = ctx.mAdTemplate;
        final AdInfo adInfo = AdInfoHelper2.getAdInfo(adTemplate);
        final JSONObject jSONObject = ctx.mReportExtData;
        String string = Base64DecoderKt.decodeAndDecrypt(new byte[0], 52);
        long l = AdInfoHelper.getRewardTime(adInfo);
        // The custom text applies only when a positive reward time is set and the video is longer;
        // e.g. a reward time of 15 with a duration of 30 builds text from 15, while 0 or a
        // duration of 10 keeps the default.
        if (l > 0L) {
            long l2 = AdInfoHelper.getVideoDurationSeconds(adInfo);
            if (l2 > l) {
                StringBuilder stringBuilder = new StringBuilder(StringDecoder.decode(new byte[0], 240)).append(l);
                string = BuilderStringDecryptor.decryptWithBuilder(new byte[0], 23, stringBuilder);
            }
        }
        final RewardBarHolder.PageBarInfo pageBarInfo = RewardBarHolder.create(ctx, string);
        AdPresenterContext.showPageBar(ctx, pageBarInfo, new RewardBarHolder.Callback() {

            @Override
            public final void onProgress(int n, int n2) {
                super.onProgress(n, n2);
                ctx.dispatchBarEvent(1, ctx.mContext, n, n2);
            }

            @Override
            public final void onStart() {
                PlayerController playerController = ctx.mPlayerController;
                if (playerController != null) {
                    playerController.pause();
                }
                ctx.setBarShowing(true);
                // Style 0 is reported as a card show; every other style as event 149.
                if (pageBarInfo.getStyle() == 0) {
                    AdLogReporter.reportCardShow(adTemplate, jSONObject);
                    return;
                }
                AdLogReporter.reportEvent(adTemplate, 149, jSONObject);
            }

            @Override
            public final void onClosed(boolean bl) {
                ctx.setBarShowing(false);
                // Event 151 is reported only when the close flag is false; the caller's callback
                // gets the flag either way.
                if (!bl) {
                    AdLogReporter.reportEvent(adTemplate, 151);
                }
                RewardBarHolder.Callback callback2 = callback;
                if (callback2 != null) {
                    callback2.onClosed(bl);
                }
            }

            @Override
            public final void onFailed() {
                super.onFailed();
                AdLogReporter.reportEvent(adTemplate, 150);
                // Failure is passed to the context as a bar event with fixed values 156 and 1, on
                // top of the event 150 report.
                ctx.dispatchBarEvent(1, ctx.mContext, 156, 1);
            }

            @Override
            public final void onCancel() {
                super.onCancel();
                ctx.setBarShowing(false);
            }

            @Override
            public final void onResume() {
                ctx.setBarShowing(false);
                PlayerController playerController = ctx.mPlayerController;
                if (playerController != null) {
                    playerController.resume();
                }
                // Styles 1, 2, 5 and 8 report event 150 on resume; any other style reports a card
                // resume with the extra data.
                if (pageBarInfo.getStyle() == 1 || pageBarInfo.getStyle() == 2 || pageBarInfo.getStyle() == 5 || pageBarInfo.getStyle() == 8) {
                    AdLogReporter.reportEvent(adTemplate, 150);
                    return;
                }
                AdLogReporter.reportCardResume(adTemplate, jSONObject);
            }
        });
    }
}
