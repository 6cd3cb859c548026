/*
 * Holds one process-wide extra-reward state that status changes update and that registered state
 * handlers receive. updateStatus gets or creates the shared RewardInfo, sets its status and hands
 * it to updateState. updateState stores it, sends the verification callback and report the first
 * time the status is verified, then pushes the state to each live handler. reset clears the state,
 * the once-only flags and the caller context; onContextAttached shows a toast once the state is
 * verified.
 */
package com.kwad.components.ad.reward.extrareward;

import app.codec.StringDecoder;
import guard.text.format.impl.BuilderStringDecryptor;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kwad.components.ad.reward.AdPresenterContext;
import com.kwad.components.core.webview.jshandler.StateUpdateHandler;
import com.kwad.sdk.core.adlog.AdLogReporter;
import com.kwad.sdk.core.log.Logger2;
import com.kwad.sdk.core.response.model.AdGlobalConfigInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.utils.ToastUtil;
import com.strings.text.codec.TextDecoder;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class RewardStateManager {

    /**
     * Double-checked lazy creation; volatile makes the constructed instance visible to other
     * threads.
     */
    private static volatile RewardStateManager sInstance;
    private volatile boolean hasNotified = false;
    private volatile boolean verifySent = false;
    private AdPresenterContext callerContext;
    /**
     * Handlers are held weakly so registering does not keep them alive; the copy-on-write list
     * lets updateState remove cleared entries while it iterates.
     */
    private List<WeakReference<StateUpdateHandler>> listeners = new CopyOnWriteArrayList<>();
    @Nullable
    private RewardInfo modelInfo;

    private RewardStateManager() {
    }

    public static RewardStateManager getInstance() {
        if (sInstance == null) {
            synchronized (RewardStateManager.class) {
                if (sInstance == null) {
                    sInstance = new RewardStateManager();
                }
            }
        }
        return sInstance;
    }

    private synchronized boolean isRewardState() {
        return modelInfo != null && modelInfo.status == RewardInfo.STATUS_VERIFIED;
    }

    /**
     * True only when a caller context is set and its global config exists with neoPageType equal
     * to 1.
     */
    private boolean isNeoScan() {
        if (callerContext == null) {
            return false;
        }
        AdGlobalConfigInfo globalConfig = callerContext.mAdResultData.adGlobalConfigInfo;
        return globalConfig != null && globalConfig.neoPageType == 1;
    }

    public final synchronized void updateState(AdTemplate adTemplate, RewardInfo rewardInfo) {
        if (adTemplate == null) {
            return;
        }
        // rewardInfo must be non-null, since toJson is called on it before any check.
        Logger2.d(StringDecoder.decodeAndDecrypt(new byte[]{}, 124),
                TextDecoder.decode(new byte[]{}, 248) + rewardInfo.toJson().toString());
        this.modelInfo = rewardInfo;
        // verifySent makes the listener callback and log report happen once until reset, even when
        // a verified status is pushed again.
        if (this.modelInfo.status == RewardInfo.STATUS_VERIFIED && !this.verifySent) {
            this.verifySent = true;
            RewardListenerHelper.notifyExtraRewardVerify(this.modelInfo, com.kwad.components.ad.reward.listener.RewardListenerRegistry.getListener(adTemplate.getUniqueId()));
            AdLogReporter.reportExtraRewardVerified(adTemplate, isNeoScan());
        }
        for (WeakReference<StateUpdateHandler> listener : this.listeners) {
            if (listener.get() == null) {
                this.listeners.remove(listener);
            } else {
                // Each handler gets the stored state, which is the rewardInfo set just above.
                RewardInfo model = getOrCreateState();
                Logger2.d(TextDecoder.decode(new byte[]{}, 170),
                        TextDecoder.decode(new byte[]{}, 136) + model.toJson().toString());
                listener.get().onStateUpdate(model);
            }
        }
    }

    public final synchronized void updateStatus(AdTemplate adTemplate, int i) {
        Logger2.d(StringDecoder.decodeAndDecrypt(new byte[]{}, 226),
                TextDecoder.decode(new byte[]{}, 149) + i);
        if (this.callerContext != null) {
            // When the context ignores idle status, a STATUS_NONE update is dropped before the
            // state is touched.
            if (this.callerContext.isIdleStatusIgnored() && i == RewardInfo.STATUS_NONE) {
                Logger2.d(TextDecoder.decode(new byte[]{}, 143),
                        TextDecoder.decode(new byte[]{}, 204));
                return;
            }
        }
        // Changes the shared instance in place, so holders of that object see the new status
        // before handlers are told; the lock is reentrant, so calling updateState here is allowed.
        RewardInfo orCreateState = getInstance().getOrCreateState();
        orCreateState.setStatus(i);
        getInstance().updateState(adTemplate, orCreateState);
    }

    @NonNull
    public final synchronized RewardInfo getOrCreateState() {
        // Created on first use through the helper, with status forced to 0.
        if (this.modelInfo == null) {
            this.modelInfo = RewardListenerHelper.createState();
            this.modelInfo.status = 0;
        }
        Logger2.d(StringDecoder.decodeAndDecrypt(new byte[]{}, 59),
                StringDecoder.decodeAndDecrypt(new byte[]{}, 15) + this.modelInfo.status);
        return this.modelInfo;
    }

    /**
     * Call between ads so the next one can send its verify callback and show its toast again.
     */
    public final synchronized void reset() {
        this.modelInfo = null;
        this.hasNotified = false;
        this.verifySent = false;
        this.callerContext = null;
    }

    /**
     * For example, a verified state with hasNotified false shows the toast and sets the flag; a
     * second call then returns early.
     */
    public final void onContextAttached(Context context) {
        boolean isRewardState = isRewardState();
        BuilderStringDecryptor.logBooleanWithTag(
                new StringBuilder(TextDecoder.decode(new byte[]{}, 218)).append(isRewardState)
                        .append(StringDecoder.decodeAndDecrypt(new byte[]{}, 72)), this.hasNotified,
                TextDecoder.decode(new byte[]{}, 157)
        );
        if (this.hasNotified || !isRewardState) {
            return;
        }
        this.hasNotified = true;
        ToastUtil.showToast(context, TextDecoder.decode(new byte[]{}, 102));
    }

    public final void setCallerContext(AdPresenterContext adPresenterContext) {
        this.callerContext = adPresenterContext;
    }

    /**
     * Null is ignored and duplicates are not checked, so adding the same handler twice notifies it
     * twice.
     */
    public final void addListener(StateUpdateHandler listener) {
        Logger2.d(StringDecoder.decodeAndDecrypt(new byte[]{}, 59),
                TextDecoder.decode(new byte[]{}, 158) + listener);
        if (listener != null) {
            this.listeners.add(new WeakReference<>(listener));
        }
    }
}
