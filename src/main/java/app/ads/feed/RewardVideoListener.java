/*
 * Follows one rewarded video and decides, when it closes, whether its AdItem succeeded or failed.
 * The decision rests on the loader's shared loaded flag: completion sets it true, reward
 * verification sets it to the verification result, and close reads it, clears it after success and
 * removes the slot from the loader's rewardAds. Skipping before the flag is set fails the slot and
 * shows a toast. Shows and clicks are forwarded to the slot, with shows also reported through
 * Inspent.tjShowEvent and StatsReporter.
 */
package app.ads.feed;

import android.app.Application;
import android.os.Bundle;
import android.widget.Toast;

import app.ads.manager.AdItem;
import app.ads.manager.AdManager2;
import app.codec.Base64DecoderKt;
import app.codec.builder.BuilderStringDecryptor;
import app.ads.core.StatsReporter;
import app.util2.LogUtil;
import com.app.strings.codec.StringDecoder;
import com.app.shell.HeadlineAdAdapter;
import com.bytedance.sdk.openadsdk.Inspent;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

/**
 * 穿山甲 -  激励视频 事件监听器
 */
public class RewardVideoListener implements TTRewardVideoAd.RewardAdInteractionListener {
    /**
     * Loader holding the loaded flag and the rewardAds map; this listener writes both.
     */
    public final RewardVideoLoader rewardSession;
    public final AdItem adSlot;
    public final TTRewardVideoAd rewardVideoAd;



    public RewardVideoListener(RewardVideoLoader manage, AdItem wrap, TTRewardVideoAd ad) {
        this.rewardSession = manage;
        this.adSlot = wrap;
        this.rewardVideoAd = ad;
    }

    @Override
    public void onAdShow() {
        adSlot.onShown();
        Inspent.tjShowEvent(adSlot);
        LogUtil.logDebug(HeadlineAdAdapter.TAG, StringDecoder.decodeAndDecrypt(new byte[]{}, 172));
        // Besides the slot callbacks, the slot's report data is sent through StatsReporter on each
        // show.
        StatsReporter.reportMessage(adSlot.getReportData());
    }

    @Override
    public void onAdVideoBarClick() {
        LogUtil.logDebug(HeadlineAdAdapter.TAG, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 165) + rewardVideoAd.getInteractionType());
        // Interaction type 3 gets an extra short toast on the application context before the click
        // is forwarded.
        if (rewardVideoAd.getInteractionType() == 3) {
            Toast.makeText(AdManager2.getInstance().getApplication(), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 247), Toast.LENGTH_SHORT).show();
        }
        adSlot.onClicked();
    }

    @Override
    public void onAdClose() {
        LogUtil.logInfo(HeadlineAdAdapter.TAG, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 177));
        // Order matters: onVideoComplete or a true onRewardVerify must come before close for
        // success. E.g. completion then close gives onSuccess, while a close after
        // onRewardVerify(false, ...) gives onFailed.
        if (this.rewardSession.loaded == true) {
            adSlot.onSuccess();// 奖励发放完成
            // The flag lives on the loader, not this listener, so it is cleared for the next
            // video.
            rewardSession.loaded = false;
        } else {
            adSlot.onFailed("", Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 187));
        }
        // The slot leaves rewardAds whether it succeeded or not, and onClosed is always the last
        // call.
        rewardSession.rewardAds.remove(adSlot.getKey());
        adSlot.onClosed();
    }

    @Override
    public void onVideoComplete() {
        // Finishing playback alone marks the reward as earned.
        this.rewardSession.loaded = true;
        LogUtil.logInfo(HeadlineAdAdapter.TAG, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 174));
    }

    @Override
    public void onVideoError() {
        // Playback errors only log; the slot's outcome is still decided at close.
        LogUtil.logInfo(HeadlineAdAdapter.TAG, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 126));
    }

    @Override
    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
        String tag = HeadlineAdAdapter.TAG;
        StringBuilder builder = new StringBuilder();
        BuilderStringDecryptor.appendBoolean(new byte[]{}, 156, builder, rewardVerify);
        BuilderStringDecryptor.appendInt(new byte[]{}, 75, builder, rewardAmount);
        LogUtil.logDebug(tag, builder.append(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 250)).append(rewardName).toString());
        // This overwrites the flag, so a false verification after completion turns a later close
        // into a failure. onRewardVerified is called either way.
        this.rewardSession.loaded = rewardVerify;
        adSlot.onRewardVerified();
    }

    @Override
    public void onSkippedVideo() {
        LogUtil.logDebug(HeadlineAdAdapter.TAG, StringDecoder.decodeAndDecrypt(new byte[]{}, 65));
        // Skipping fails the slot only when no reward is recorded yet; the slot stays in rewardAds
        // until close.
        if (!this.rewardSession.loaded) {
            adSlot.onFailed("", StringDecoder.decodeAndDecrypt(new byte[]{}, 147));
            Application app =  AdManager2.getInstance().getApplication();
            Toast.makeText(app, StringDecoder.decodeAndDecrypt(new byte[]{}, 232), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {
        String tag = HeadlineAdAdapter.TAG;
        StringBuilder builder = new StringBuilder();
        BuilderStringDecryptor.appendBoolean(new byte[]{}, 34, builder, isRewardValid);
        LogUtil.logDebug(tag, builder.append(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 242)).append(rewardType).toString());
    }
}
