/*
 * Prefetches one push ad for a source ad and shows it as a dialog on the main thread once
 * PushAdManager allows push. A delayed run is posted when the task's own ad detaches, and a short
 * one when the manager reports that push has become possible. Running the task waits for any open
 * panel to close, re-checks canPush, and shows the loaded dialog at most once. Dismissing the
 * dialog removes the task from the manager.
 */
package com.kwad.components.ad.push;

import app.codec.Base64DecoderKt;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.guard.strings.codec.StringDecoder;
import com.kwad.components.ad.common.listener.PushDialogListener;
import com.kwad.components.core.internal.api.AdPresenter;
import com.kwad.components.core.overlay.PanelCloseListener;
import com.kwad.components.core.overlay.PanelManager;
import com.kwad.components.core.prefetch.AdPrefetcher;
import com.kwad.components.core.prefetch.PushItem;
import com.kwad.sdk.core.log.Logger2;
import com.kwad.sdk.core.response.cache.AdInfoHelper;
import com.kwad.sdk.core.response.cache.AdInfoHelper2;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.service.ServiceProvider;
import com.kwad.sdk.utils.TimeUtils;

import java.util.List;

public final class PushAdTask implements Runnable {

    /**
     * Every post goes to the main looper, so run and showPushDialog always execute on the main
     * thread.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Static, so only one prefetch can be in flight across all tasks. It is cleared on an empty
     * result, a template lacking push info, an error, or once showPushDialog passes canPush.
     */
    private static volatile boolean requesting = false;

    private final AdTemplate adTemplate;
    /**
     * Delay after the task's own ad detaches, taken from the ad info.
     */
    private final long pushInterval;

    /**
     * Guards against showing twice when both message kinds run this task.
     */
    private boolean dialogShown = false;
    /**
     * Stays null until the prefetch yields a usable template; until then a run shows nothing.
     */
    @Nullable
    private PushDialog pushDialog;

    public PushAdTask(@NonNull AdPresenter adPresenter) {
        adTemplate = adPresenter.getAdTemplate();
        pushInterval = AdInfoHelper.getPushShowAfterTimeMillis(AdInfoHelper2.getAdInfo(adTemplate));
        Logger2.d(StringDecoder.decode(new byte[]{}, 182), Base64DecoderKt.decode(new byte[]{}, 225) + adTemplate.hashCode() + StringDecoder.decode(new byte[]{}, 152) + pushInterval);
    }

    @MainThread
    private void showPushDialog() {
        // Push state may have changed since the message was posted; returning here leaves the
        // request flag set.
        if (!PushAdManager.getInstance().canPush()) {
            Logger2.d(StringDecoder.decode(new byte[]{}, 177), StringDecoder.decode(new byte[]{}, 242));
            return;
        }
        // Freeing the shared flag here lets another task start its prefetch.
        requesting = false;
        if (dialogShown) {
            return;
        }
        // If no dialog is ready or it cannot show, dialogShown stays false so a later run can try
        // again.
        if (pushDialog != null && pushDialog.canShow()) {
            dialogShown = true;
            pushDialog.show(new PushDialogListener() {
                @Override
                public final void onShow() {
                    TimeUtils.savePushAdShowTime(System.currentTimeMillis());
                    PushAdTracker.getInstance().onPushShown();
                }

                @Override
                public final void onDismiss() {
                    Logger2.d(Base64DecoderKt.decode(new byte[]{}, 222), StringDecoder.decode(new byte[]{}, 137));
                    PushAdTracker.getInstance().onPushClosed();
                    // Once removed, updatePushState no longer schedules this task.
                    PushAdManager.getInstance().removePushTask(PushAdTask.this);
                }
            });
        }
    }

    public final void onAdUpdated(AdPresenter adPresenter) {
        final AdTemplate adTemplate = adPresenter.getAdTemplate();
        // Called for every detached ad; equals limits the action to this task's own template.
        if (!adTemplate.equals(this.adTemplate)) {
            Logger2.d(StringDecoder.decode(new byte[]{}, 235), StringDecoder.decode(new byte[]{}, 217));
            return;
        }
        Logger2.d(Base64DecoderKt.decode(new byte[]{}, 2), StringDecoder.decode(new byte[]{}, 203) + pushInterval + StringDecoder.decode(new byte[]{}, 75)
                + adTemplate.hashCode());
        // Example: with pushInterval 3000, run is posted 3 s after detach, tagged 1000001.
        if (adPresenter.supportPushAd()) {
            postPushTask(1000001, this, pushInterval);
        }
    }

    private static void postPushTask(int what, Runnable runnable, long pushInterval) {
        final Handler handler = mainHandler;
        // A message carrying a callback makes the handler invoke the runnable; the what tag lets
        // hasMessages find it.
        final Message message = Message.obtain(handler, runnable);
        message.what = what;
        handler.sendMessageDelayed(message, pushInterval);
    }

    public final void requestPushAd() {
        Logger2.w(StringDecoder.decode(new byte[]{}, 187), StringDecoder.decode(new byte[]{}, 53) + requesting);
        if (requesting) {
            return;
        }

        // Without an ad scene nothing is requested and the flag is left untouched.
        if (adTemplate.mAdScene != null) {
            requesting = true;
            AdPrefetcher.prefetchSimple(adTemplate.mAdScene, new AdPrefetcher.Callback2() {
                @Override
                public final void onTemplatesLoaded(@Nullable List<PushItem> loadedAds) {
                    Logger2.d(Base64DecoderKt.decode(new byte[]{}, 145), Base64DecoderKt.decode(new byte[]{}, 229) + loadedAds);
                    if (loadedAds != null && loadedAds.size() > 0) {
                        // Only the first returned item is used.
                        PushItem pushItem = loadedAds.get(0);
                        AdTemplate data = pushItem.getAdTemplate();
                        // A template without push info is dropped and the flag freed.
                        if (!AdInfoHelper.hasPushTkTemplate(AdInfoHelper2.getAdInfo(data))) {
                            requesting = false;
                            Logger2.d(Base64DecoderKt.decode(new byte[]{}, 92), Base64DecoderKt.decode(new byte[]{}, 40));
                            return;
                        }
                        Logger2.d(Base64DecoderKt.decode(new byte[]{}, 22), StringDecoder.decode(new byte[]{}, 118));
                        // Built with the service context; shown later by showPushDialog.
                        pushDialog = new PushDialog(ServiceProvider.getContext(), data);
                    } else {
                        requesting = false;
                    }
                }

                @Override
                public final void onRequestResult(int resultType) {
                }

                @Override
                public final void onError(int code, String msg) {
                    Logger2.d(Base64DecoderKt.decode(new byte[]{}, 254), Base64DecoderKt.decode(new byte[]{}, 38) + msg);
                    requesting = false;
                }
            });
        }
    }

    public final void schedulePush() {
        Logger2.d(StringDecoder.decode(new byte[]{}, 100), Base64DecoderKt.decode(new byte[]{}, 201));
        // If a delayed detach run is already pending, it will handle the show. Otherwise a run is
        // posted in 500 ms; repeated calls can queue several of these, and dialogShown keeps the
        // dialog single.
        if (!mainHandler.hasMessages(1000001)) {
            Logger2.d(StringDecoder.decode(new byte[]{}, 3), StringDecoder.decode(new byte[]{}, 2));
            postPushTask(1000002, this, 500L);
        }
    }

    @Override
    public final void run() {
        if (PanelManager.getInstance().isShowing()) {
            // The listener removes itself when called, so it fires once per panel close.
            PanelManager.getInstance().addCloseListener(new PanelCloseListener() {
                @Override
                public final void onPanelClosed() {
                    PanelManager.getInstance().removeCloseListener(this);
                    showPushDialog();
                }
            });
        } else {
            showPushDialog();
        }
    }
}
