/*
 * Runs one ad click from a filled AdClickHandlerBuilder. It returns early without a template or
 * context, may stop to show a confirm dialog, and then tells every registered CreativeIdListener
 * the clicked creative id. Next it tries the ad's deep link through SchemeLauncher, falls back to
 * an ACTION_VIEW intent for the ad's H5 address, and finally calls the builder's callback whether
 * or not a page opened. The listener list is static and shared by all callers, and a listener
 * stays in it until unregister removes it.
 */
package com.kwad.components.core.ad.click;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kwad.components.core.webview.tachikoma.handler.CreativeIdHandler;
import com.kwad.sdk.core.download.intent.SchemeLauncher;
import com.kwad.sdk.core.log.Logger2;
import com.kwad.sdk.core.response.cache.AdInfoHelper;
import com.kwad.sdk.core.response.cache.AdInfoHelper2;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.components.core.download.apk.AdClickContext;
import com.kwad.components.core.secondconfirm.SecondConfirmDialog;
import com.kwad.sdk.core.response.model.AdTemplate;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Carries out a click on an ad: tells the pages listening which creative was clicked, opens the app the ad links to
 * (where asked to and the ad has a deep link) or its landing page, then calls the caller back.
 */
public final class AdClickHandler {
    private static final String TAG = "AdClickHandler";
    /**
     * Copy-on-write, so the loop in handleClick iterates a snapshot and a listener may register or
     * unregister while creative ids are being sent.
     */
    private static final List<CreativeIdHandler.CreativeIdListener> LISTENERS = new CopyOnWriteArrayList<>();

    private AdClickHandler() {
    }

    public static void register(CreativeIdHandler.CreativeIdListener listener) {
        // A null listener or one already present is ignored, so each listener hears a click at
        // most once.
        if (listener != null && !LISTENERS.contains(listener)) {
            LISTENERS.add(listener);
        }
    }

    public static void unregister(CreativeIdHandler.CreativeIdListener listener) {
        LISTENERS.remove(listener);
    }

    /** @return whether a page was opened */
    public static boolean handleClick(@NonNull AdClickHandlerBuilder builder) {
        AdTemplate adTemplate = builder.adTemplate;
        // Nothing is notified, opened or called back in this case, the callback included.
        if (adTemplate == null || builder.context == null) {
            return false;
        }
        // The check applies only on the first pass and only with an Activity context; from any
        // other context the click goes on without confirming. The dialog receives the builder
        // itself, and a later call with secondConfirmHandled set gets past this check. This path
        // returns false and skips the listeners and the callback.
        if (!builder.secondConfirmHandled && builder.getConfirmStyle() != 0 && builder.context instanceof Activity) {
            SecondConfirmDialog.showDialog((Activity) builder.context, builder);
            return false;
        }
        AdInfo adInfo = AdInfoHelper2.getAdInfo(adTemplate);
        long creativeId = AdInfoHelper2.getCreativeId(adTemplate);
        // Listeners hear the creative id before any page opens, and they hear it even when nothing
        // opens.
        for (CreativeIdHandler.CreativeIdListener listener : LISTENERS) {
            listener.onCreativeId(creativeId);
        }
        boolean opened = false;
        // The deep link is tried only when autoOpen is true, useNewPage is false and the ad has a
        // non-empty deep link; otherwise opened stays false.
        if (builder.autoOpen && !builder.useNewPage && adInfo.adConversionInfo != null
                && !TextUtils.isEmpty(adInfo.adConversionInfo.deeplinkUrl)) {
            // Only a launch result of 1 counts as opened; any other value falls through to the H5
            // page.
            opened = SchemeLauncher.launch(builder.context, AdInfoHelper.getDeeplinkUrlWithContext(adInfo)) == 1;
        }
        // Reached when the deep link was not tried or did not open, so the landing page is the
        // fallback for both.
        if (!opened && adInfo.adConversionInfo != null && !TextUtils.isEmpty(adInfo.adConversionInfo.h5Url)) {
            opened = open(builder.context, AdInfoHelper.getH5Url(adInfo));
        }
        // The callback runs after whichever page was attempted, whether the click opened one or
        // not.
        if (builder.callback != null) {
            builder.callback.onAdClicked();
        }
        return opened;
    }

    private static boolean open(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // NEW_TASK lets startActivity work from a context that is not an Activity, such as the
            // application context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            Logger2.d(TAG, "no page for " + url);
            return false;
        }
    }

    public interface AdClickCallback {
        void onAdClicked();
    }

    /**
     * Only the constructor requires anything; every other field keeps its default unless a setter
     * sets it, with autoOpen and needReport starting true.
     */
    public static final class AdClickHandlerBuilder {
        final Context context;
        AdTemplate adTemplate;
        int clickScene;
        boolean autoOpen = true;
        boolean useNewPage;
        boolean needReport = true;
        @Nullable
        AdClickCallback callback;
        AdClickContext downloadHelper;
        boolean videoClick;
        int actionType;
        long position;
        int sourceType;
        int clickSource;
        /** The user answered the click's confirm dialog. */
        boolean secondConfirmHandled;

        public AdClickHandlerBuilder(Context context) {
            this.context = context;
        }

        public AdClickHandlerBuilder setAdTemplate(AdTemplate adTemplate) {
            this.adTemplate = adTemplate;
            return this;
        }

        public AdClickHandlerBuilder setClickScene(int clickScene) {
            this.clickScene = clickScene;
            return this;
        }

        public AdClickHandlerBuilder setAutoOpen(boolean autoOpen) {
            this.autoOpen = autoOpen;
            return this;
        }

        public AdClickHandlerBuilder setUseNewPage(boolean useNewPage) {
            this.useNewPage = useNewPage;
            return this;
        }

        public AdClickHandlerBuilder setNeedReport(boolean needReport) {
            this.needReport = needReport;
            return this;
        }

        /** The download of the ad's apk the click hands on. */
        public AdClickHandlerBuilder setDownloadHelper(AdClickContext downloadHelper) {
            this.downloadHelper = downloadHelper;
            return this;
        }

        /** Whether the click was on the video. */
        public AdClickHandlerBuilder setVideoClick(boolean videoClick) {
            this.videoClick = videoClick;
            return this;
        }

        public AdClickHandlerBuilder setActionType(int actionType) {
            this.actionType = actionType;
            return this;
        }

        /** The video's position at the click, in milliseconds. */
        public AdClickHandlerBuilder setPosition(long position) {
            this.position = position;
            return this;
        }

        public AdClickHandlerBuilder setSourceType(int sourceType) {
            this.sourceType = sourceType;
            return this;
        }

        public AdClickHandlerBuilder setClickSource(int clickSource) {
            this.clickSource = clickSource;
            return this;
        }

        public AdTemplate getAdTemplate() {
            return adTemplate;
        }

        /** Whether the click asks to be confirmed first: 1 for an app ad, 2 for a web page ad, 0 not. */
        public int getConfirmStyle() {
            // The template must be set before this is called. For example, a download ad with app
            // confirmation on gives 1, and a web ad with H5 confirmation on gives 2. An ad that
            // lacks conversion info or base info gives 0, and so does an ad whose switch is off.
            AdInfo adInfo = AdInfoHelper2.getAdInfo(adTemplate);
            if (adInfo.adConversionInfo == null || adInfo.adBaseInfo == null) {
                return 0;
            }
            if (AdInfoHelper.isDownloadAd(adInfo)) {
                return AdInfoHelper.isAppSecondConfirmationEnabled(adInfo) ? 1 : 0;
            }
            return AdInfoHelper.isH5SecondConfirmationEnabled(adInfo) ? 2 : 0;
        }

        public AdClickHandlerBuilder setSecondConfirmHandled(boolean handled) {
            this.secondConfirmHandled = handled;
            return this;
        }

        public AdClickHandlerBuilder setCallback(AdClickCallback callback) {
            this.callback = callback;
            return this;
        }
    }
}
