/*
 * Runs an unlock flow for a rewarded ad. It decides whether an unlock action may run, can show a
 * confirm dialog first, then asks the reward loader for an ad and hands a ready reward item back
 * to the host. Shared state lives in plain fields and three atomic flags: requesting blocks
 * overlapping requests and is cleared only on failure paths, while rewardGranted turns the dialog
 * callbacks into no-ops after a success. The fields round-trip through a JSON string, and
 * updateRewardState refreshes reward id, title, description and readiness from a service reached
 * through the binder pool on a background task.
 */
package com.bytedance.sdk.openadsdk.core.component.reward.business.unlock;

import app.codec.Base64DecoderKt;
import guard.runtime.values.builder.BuilderStringDecryptor;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.shield.strings.decode.StringDecoder;
import com.bytedance.sdk.component.pool.NamedRunnable;
import com.bytedance.sdk.component.pool.TaskExecutor;
import com.bytedance.sdk.component.utils.ResourceUtils;
import com.bytedance.sdk.component.utils.ToastUtils;
import com.bytedance.sdk.openadsdk.core.IRewardAdService;
import com.bytedance.sdk.openadsdk.core.SdkContext;
import com.bytedance.sdk.openadsdk.core.component.reward.RewardItem;
import com.bytedance.sdk.openadsdk.core.component.reward.business.dialog.bar.BaseDialogBar;
import com.bytedance.sdk.openadsdk.core.component.reward.business.dialog.bar.DialogBar;
import com.bytedance.sdk.openadsdk.core.component.reward.task.RewardCallback;
import com.bytedance.sdk.openadsdk.core.component.reward.cache.RewardCacheManager;
import com.bytedance.sdk.openadsdk.core.component.reward.loader.RewardEventListener;
import com.bytedance.sdk.openadsdk.core.component.reward.loader.RewardLoader;
import com.bytedance.sdk.openadsdk.core.device2.AdUtils;
import com.bytedance.sdk.openadsdk.core.device2.DisplayUtils;
import com.bytedance.sdk.openadsdk.core.multipro.aidl.BinderPool;
import com.bytedance.sdk.openadsdk.core.settings.ConfigInfo;
import com.bytedance.sdk.openadsdk.model.ad.material.AdModel;
import com.bytedance.sdk.openadsdk.model.ad.event.EventItem;
import com.bytedance.sdk.openadsdk.event.callback.load.base.BaseEventCallback;
import com.bytedance.sdk.openadsdk.playback.ThreadPool;
import com.bytedance.sdk.openadsdk.core.report.EventReporter;
import com.bytedance.sdk.openadsdk.widget.TTProgressBar;

import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

public class RewardUnlockPresenter implements RewardUnlockContract {
    /**
     * Set at the start of every request and left true after a successful load, so handleAction
     * refuses and showDialog short-circuits until a failure path clears it.
     */
    private final AtomicBoolean requesting = new AtomicBoolean(false);
    /**
     * Set once a RewardItem arrives and never reset here; after that, both dialog callbacks return
     * immediately.
     */
    private final AtomicBoolean rewardGranted = new AtomicBoolean(false);
    /**
     * Only stored, exposed and carried through toJson/fromJson; no logic here reads it otherwise.
     */
    private final AtomicBoolean playable = new AtomicBoolean(false);
    private final RewardUnlockContract.Host host;
    /**
     * updateRewardState lets an unrewarded session show only while this is 0, and each loaded item
     * records this value plus one.
     */
    private int retryCount = 0;
    /**
     * Gate checked by handleAction; written by updateRewardState, fromBundle and fromJson.
     */
    private boolean canShow = true;
    private int rewardTier;
    /**
     * These three start empty but can become null when fromBundle reads a bundle lacking the keys,
     * since Bundle.getString returns null for missing entries.
     */
    private String rewardId = "";
    private String rewardTitle = "";
    private String rewardDesc = "";
    /**
     * Null until showDialog first runs; replaced by a fresh dialog on every call.
     */
    private BaseDialogBar unlockDialog;
    private String ruleId = "";
    private String pageTag = "";
    /**
     * Picks the branch in updateRewardState and is copied onto each loaded item.
     */
    private boolean rewarded;

    public RewardUnlockPresenter(RewardUnlockContract.Host host) {
        this.host = host;
    }

    /**
     * Returns false when the ad is not displayable, and true without building anything when a
     * request is already in flight, so callers treat that case as handled.
     */
    private boolean showDialog() {
        if (!ConfigInfo.isDisplayable(host.getAd())) {
            return false;
        }

        if (requesting.get()) {
            return true;
        }
        RewardCallback callback = new RewardCallback() {
            @Override
            public void onCancel() {
                // Ignored after a grant; otherwise it reports an event and closes the host.
                if (rewardGranted.get()) {
                    return;
                }
                EventReporter.reportStringValue(host.getAd(), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 106), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 183), (String) null);
                host.close();
            }

            @Override
            public void onConfirm() {
                if (rewardGranted.get()) {
                    return;
                }
                // The dialog is paused before requesting so that onError can resume it if the load
                // fails.
                if (unlockDialog != null) {
                    unlockDialog.pause();
                }
                requestReward();
                EventReporter.reportStringValue(host.getAd(), StringDecoder.decode(new byte[]{}, 118), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 129), StringDecoder.decode(new byte[]{}, 163));
            }
        };

        // Copies the current id, title and description, so values set later by fromBundle only
        // reach the next dialog.
        unlockDialog = new DialogBar(host.getActivity(), host.getAd());
        unlockDialog.setRewardId(rewardId);
        unlockDialog.setTitle(rewardTitle);
        unlockDialog.setRewardDesc(rewardDesc);

        // The host is prepared before show() runs, and show()'s result becomes this method's
        // result.
        host.prepareUnlock();
        return unlockDialog.showDialog(callback).show();
    }

    /**
     * Loads a reward ad for a tier key. If ConfigInfo gives an empty tier id, rewardTier is used,
     * e.g. rewardTier 3 gives key "3", which then looks up a cached result in RewardCacheManager.
     */
    private void requestReward() {
        try {
            // Set before anything that can throw, so the catch below can reset it and allow
            // another try.
            requesting.set(true);
            String tierId = ConfigInfo.getTierId(host.getAd());
            if (TextUtils.isEmpty(tierId)) {
                tierId = String.valueOf(rewardTier);
            }
            if (TextUtils.isEmpty(tierId)) {
                tierId = String.valueOf(com.bytedance.sdk.openadsdk.core.util.MaterialMetaHelper.getAdType(host.getAd()));
            }
            AdModel cache = RewardCacheManager.getInstance().loadResult(tierId);
            String url = ConfigInfo.getUrl(host.getAd());
            // Passes the cached result, the URL from ConfigInfo and the current retryCount; the
            // callbacks below report back asynchronously.
            RewardLoader.getInstance().load(cache, url, retryCount, new RewardEventListener(new BaseEventCallback(null) {
                @Override
                public void onStart() {
                }

                @Override
                public void onSuccess(final EventItem item) {
                    // Result handling, including host UI calls, is posted through ThreadPool
                    // rather than run inside the loader callback.
                    ThreadPool.execute(new Runnable() {
                        @Override
                        public void run() {
                            if (item instanceof RewardItem) {
                                RewardItem rewardItem = (RewardItem) item;
                                rewardItem.setReady(true);
                                rewardItem.setRewardTier(rewardTier);
                                // For example, a first attempt with retryCount 0 produces an item
                                // recording 1.
                                rewardItem.setRetryCount(retryCount + 1);
                                rewardItem.setSlotKey(host.getSlotKey());
                                // Both values must be non-empty to be copied; otherwise the item
                                // keeps whatever id and title it already had.
                                if (!TextUtils.isEmpty(rewardId) && !TextUtils.isEmpty(rewardTitle)) {
                                    rewardItem.setRewardTitle(rewardTitle);
                                    rewardItem.setRewardId(rewardId);
                                }
                                rewardItem.setRewarded(rewarded);
                                rewardItem.setActivity(host.getActivity());
                                // The host is told the reward is ready before rewardGranted is
                                // set; requesting stays true, so no further request can start.
                                host.onRewardReady();
                                rewardGranted.set(true);
                            } else {
                                // A result that is not a RewardItem counts as a failure: show a
                                // toast and clear requesting so the user can try again.
                                showMessage(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 25));
                                requesting.set(false);
                            }
                            // The spinner is hidden whether or not the result was usable.
                            host.setLoadingView(View.GONE, null);
                        }
                    });
                }

                @Override
                public void onError(int code, String msg) {
                    ThreadPool.execute(new Runnable() {
                        @Override
                        public void run() {
                            // On a load error: show a toast, allow another request, bring back the
                            // paused dialog and hide the spinner.
                            showMessage(StringDecoder.decode(new byte[]{}, 37));
                            requesting.set(false);
                            if (unlockDialog != null) {
                                unlockDialog.resume();
                            }
                            host.setLoadingView(View.GONE, null);
                        }
                    });
                }

                @Override
                public void onUpdate(EventItem item) {
                }
            }));
        } catch (Throwable e) {
            // Synchronous failures while starting the load also clear the flag so the flow is not
            // locked.
            requesting.set(false);
            showMessage(StringDecoder.decode(new byte[]{}, 220));
        }
    }

    /**
     * Notifies the service reached through binder 5 with the encrypted slot key; runs on
     * TaskExecutor, and any failure, binder lookup included, is swallowed.
     */
    private void reportReward() {
        TaskExecutor.execute(new NamedRunnable(StringDecoder.decode(new byte[]{}, 97)) {
            @Override
            public void run() {
                try {
                    IRewardAdService adService = IRewardAdService.Stub.asInterface(BinderPool.getInstance(SdkContext.getContext())
                            .queryBinder(5));
                    adService.call(ConfigInfo.encryptString(host.getSlotKey()), StringDecoder.decode(new byte[]{}, 105), null);
                } catch (Throwable e) {
                    // ignore
                }
            }
        }, 5);
    }

    @Override
    public boolean isRewardShowing() {
        // False until a dialog has been built.
        if (unlockDialog == null) {
            return false;
        }
        return unlockDialog.isShowing();
    }

    @Override
    public String toJson() {
        // Serialises nine fields; if a put throws, the string returned holds only the fields
        // written before it.
        JSONObject json = new JSONObject();
        try {
            json.put(StringDecoder.decode(new byte[]{}, 88), playable.get());
            json.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 155), rewardTier);
            json.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 148), retryCount);
            json.put(StringDecoder.decode(new byte[]{}, 130), rewarded);
            json.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 165), canShow);
            json.put(StringDecoder.decode(new byte[]{}, 139), rewardId);
            json.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 157), rewardTitle);
            json.put(StringDecoder.decode(new byte[]{}, 235), ruleId);
            json.put(StringDecoder.decode(new byte[]{}, 125), pageTag);
        } catch (Exception e) {
            // ignore
        }
        return json.toString();
    }

    @Override
    public void fromJson(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            // playable is read with getBoolean, which throws when the key is missing or not a
            // boolean; because it is read first, such input, or invalid JSON, leaves every field
            // unchanged.
            this.playable.set(jsonObject.getBoolean(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 102)));
            // The remaining reads use opt* defaults (0, false, ""), so a missing key overwrites
            // the field, e.g. a missing flag sets canShow to false.
            this.rewardTier = jsonObject.optInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 34));
            this.retryCount = jsonObject.optInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 254));
            this.rewarded = jsonObject.optBoolean(StringDecoder.decode(new byte[]{}, 28));
            this.canShow = jsonObject.optBoolean(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 136));
            this.rewardId = jsonObject.optString(StringDecoder.decode(new byte[]{}, 216));
            this.rewardTitle = jsonObject.optString(StringDecoder.decode(new byte[]{}, 68));
            this.ruleId = jsonObject.optString(StringDecoder.decode(new byte[]{}, 103));
            this.pageTag = jsonObject.optString(StringDecoder.decode(new byte[]{}, 161));
        } catch (Exception e) {
            // 忽略解析异常
        }
    }

    @Override
    public void updateRewardState() {
        // Without a host, activity or ad, or with an invalid config, nothing changes.
        if (host == null || host.getActivity() == null || host.getAd() == null) {
            return;
        }
        if (!ConfigInfo.isValid(host.getAd())) {
            return;
        }
        // Unrewarded: showing is enabled only on the first attempt, e.g. retryCount 0 enables it
        // and retryCount 1 disables it, and the host is told the same value.
        if (!rewarded) {
            boolean landingPageRewardEnabled = false;
            if (retryCount == 0) {
                landingPageRewardEnabled = true;
            }
            host.setRewardInfo(landingPageRewardEnabled, null, null);
            canShow = landingPageRewardEnabled;
        } else {
            // Rewarded: showing is disabled at once, the host gets the current id and title, then
            // the service is asked, with retryCount plus one in a bundle, for the next reward
            // state.
            canShow = false;
            host.setRewardInfo(false, rewardId, rewardTitle);
            // Captured as a final local because the anonymous task reads it later on another
            // thread.
            final int retry = retryCount + 1;
            TaskExecutor.execute(new NamedRunnable(StringDecoder.decode(new byte[]{}, 118)) {
                @Override
                public void run() {
                    try {
                        IRewardAdService adService = IRewardAdService.Stub.asInterface(BinderPool.getInstance(SdkContext.getContext())
                                .queryBinder(5));
                        Bundle data = new Bundle();
                        data.putInt(StringDecoder.decode(new byte[]{}, 207), retry);

                        Bundle bundle = adService.call(ConfigInfo.encryptString(host.getSlotKey()), StringDecoder.decode(new byte[]{}, 212), data);
                        // The reply goes to fromBundle, which may turn canShow back on; any
                        // exception, including a null reply, ends the task silently.
                        fromBundle(bundle);
                    } catch (Throwable e) {
                        // 忽略异常
                    }
                }
            }, 5);
        }
    }

    @Override
    public boolean handleAction(int targetAction) {
        // Returns false when the host is incomplete, a request is running or showing is disabled.
        if (host == null || host.getActivity() == null || host.getAd() == null) {
            return false;
        }
        if (requesting.get()) {
            return false;
        }
        if(!canShow){
            return false;
        }

        // 2 routes through the confirm dialog and returns its result. 1 and 3 show a spinner,
        // request at once and report different events. Any other value does nothing yet still
        // returns true.
        if (targetAction == 2) {
            return showDialog();
        } else if (targetAction == 1) {
            host.setLoadingView(View.VISIBLE, createProgressBar(host.getActivity()));
            requestReward();
            EventReporter.reportStringValue(host.getAd(), StringDecoder.decode(new byte[]{}, 11), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 205), StringDecoder.decode(new byte[]{}, 45));

        } else if (targetAction == 3) {
            host.setLoadingView(View.VISIBLE, createProgressBar(host.getActivity()));
            requestReward();
            EventReporter.reportStringValue(host.getAd(), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 55), StringDecoder.decode(new byte[]{}, 145), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 219));
        }
        return true;
    }


    private TTProgressBar createProgressBar(Context context) {
        TTProgressBar ttProgressBar = new TTProgressBar(context);
        // The size is in pixels, 240 by 240, centred in a FrameLayout; only the padding is
        // converted from dp.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(240, 240);
        layoutParams.gravity = Gravity.CENTER;
        ttProgressBar.setLayoutParams(layoutParams);
        GradientDrawable drawable = new GradientDrawable();

        drawable.setCornerRadius(BuilderStringDecryptor.decodeFloat(new byte[]{}, 251, drawable, context, 2.0F));
        ttProgressBar.setBackground(drawable);
        int paddingDp = DisplayUtils.dp2px(context, 10f);
        ttProgressBar.setPadding(paddingDp, paddingDp, paddingDp, paddingDp);
        Drawable progressDrawable = ResourceUtils.getDrawable(context, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 205));
        ttProgressBar.setIndeterminateDrawable(progressDrawable);
        return ttProgressBar;
    }

    private void fromBundle(Bundle bundle) {
        // Overwrites id, title, description and canShow even when not ready, but only pushes the
        // new info to the host when ready.
        final boolean ready = bundle.getBoolean(StringDecoder.decode(new byte[]{}, 23));
        String id = bundle.getString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 181));
        String title = bundle.getString(StringDecoder.decode(new byte[]{}, 109));
        String desc = bundle.getString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 39));
        this.rewardId = id;
        this.rewardTitle = title;
        this.rewardDesc = desc;
        this.canShow = ready;
        if (ready) {
            ThreadPool.execute(new Runnable() {
                @Override
                public void run() {
                    host.setRewardInfo(ready, rewardId, rewardTitle);
                }
            });
        }
    }

    @Override
    public void setRetryCount(int retryCount) {
        // Changes both the first-attempt gate in updateRewardState and the count stamped on the
        // next loaded item.
        this.retryCount = retryCount;
    }

    @Override
    public void setPageTag(String pageTag) {
        this.pageTag = pageTag;
    }

    @Override
    public void setPlayable(boolean playable) {
        this.playable.set(playable);
    }

    @Override
    public void setRuleId(String ruleId) {
        this.ruleId = ruleId;
    }

    @Override
    public void setRewardTier(int rewardTier) {
        this.rewardTier = rewardTier;
    }

    @Override
    public void setRewarded(boolean rewarded) {
        this.rewarded = rewarded;
    }

    @Override
    public boolean isPlayable() {
        return playable.get();
    }

    @Override
    public boolean isRewardGranted() {
        return rewardGranted.get();
    }

    @Override
    public String getPageTag() {
        return pageTag;
    }

    @Override
    public String getRuleId() {
        return ruleId;
    }

    private void showMessage(final String msg) {
        // Messages are dropped silently when there is no activity to show them in; otherwise the
        // toast is posted through ThreadPool.
        if (host == null || host.getActivity() == null) {
            return;
        }

        ThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                ToastUtils.show(host.getActivity(), msg, 0);
            }
        });
    }

    @Override
    public void close() {
        // The service report runs even when no dialog was ever shown.
        if (unlockDialog != null) {
            unlockDialog.dismiss();
        }
        reportReward();
    }
}
