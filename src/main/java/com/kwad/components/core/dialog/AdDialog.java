/*
 * Shows a full-screen ad dialog from an AdDialogConfig, tracked through the static currentDialog.
 * Callers build the config with Builder and then call showDialog. showDialog refuses while the
 * last dialog is still showing and needs the context to resolve to a live Activity. It then
 * dismisses any install dialog, creates and shows this dialog, and reports event 86 for the ad
 * template. currentDialog is cleared on dismiss and on detach from the window, which lets a later
 * showDialog succeed. show also switches to immersive system UI when a looked-up dimension
 * resource is positive.
 */
package com.kwad.components.core.dialog;

import app.codec.Base64DecoderKt;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.strings.runtime.codec.StringDecoder;
import com.kwad.sdk.SdkEnvironment;
import com.kwad.components.core.proxy.DialogProxy;
import com.kwad.sdk.context.ContextUtils2;
import com.kwad.sdk.core.adlog.AdLogReporter;
import com.kwad.sdk.core.log.Logger2;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.install.dialog.InstallDialogManager;
import com.kwad.sdk.screen.util.DisplayUtils;

public final class AdDialog extends DialogProxy {
    @Nullable
    private static AdDialog currentDialog = null;
    @NonNull
    private final AdDialogConfig config;
    private DialogContentView contentView;
    /**
     * Set only through setDismissRequested, which also dismisses, and read back by
     * isDismissRequested.
     */
    private boolean dismissRequested = false;

    private AdDialog(Activity activity, @NonNull AdDialogConfig config) {
        super(activity);
        this.config = config;
        // Copies the Activity's full-screen state to the dialog window.
        if (DisplayUtils.isActivityFullScreen(activity)) {
            this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        this.setOnShowListener(config.showListener);
        this.setOnDismissListener(config.dismissListener);
    }

    public static boolean showDialog(Context context, AdDialogConfig adConfig) {
        if (AdDialog.isDialogShowing()) {
            return false;
        }
        // 首先尝试获取有效的Activity
        if (context == null) {
            return false;
        }
        Activity activity = ContextUtils2.findActivity(context);
        if (activity == null || activity.isFinishing()) {
            return false;
        }
        // Any install dialog is closed first, so the two are not shown together.
        InstallDialogManager.getInstance().dismiss();
        // Errors while creating or showing are logged and make this return false. The event is
        // reported only after show returns.
        try {
            currentDialog = new AdDialog(activity, adConfig);
            currentDialog.show();
            AdLogReporter.reportEvent(adConfig.adTemplate, 86, null);
            return true;
        } catch (Throwable t) {
            Logger2.printStackTrace(t);
            return false;
        }
    }

    public static boolean isDialogShowing() {
        return currentDialog != null && currentDialog.isShowing();
    }

    public final void setDismissRequested(boolean dismissRequested) {
        // The flag is set before dismissing, so code reacting to the dismiss can already read it.
        this.dismissRequested = dismissRequested;
        this.dismiss();
    }

    @Override
    public final ViewGroup createContentView() {
        contentView = new DialogContentView(mContext, this, config);
        return contentView;
    }

    @Override
    public final void dismiss() {
        super.dismiss();
        // Clearing the static reference lets showDialog open a new dialog and releases this one.
        currentDialog = null;
    }

    @Override
    public final int getLayoutId() {
        return 0;
    }

    @Override
    public final void initView(@NonNull View view) {
        // Uses contentView, so createContentView must have run first. A close from the content
        // view dismisses this dialog.
        contentView.setChangeListener(new DialogContentView.ChangeListener() {

            @Override
            public final void onClose() {
                AdDialog.this.dismiss();
            }
        });
    }

    @Override
    public final boolean isShowing() {
        return super.isShowing();
    }

    @Override
    public final boolean isFullScreen() {
        return true;
    }

    public final boolean isDismissRequested() {
        return dismissRequested;
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        AdLogReporter.reportBackPressed(config.adTemplate);
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Also clears currentDialog when the window goes away without dismiss, so isDialogShowing
        // does not report a stale dialog.
        currentDialog = null;
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Clears the title of currentDialog, which is this dialog after showDialog.
        if (currentDialog != null) {
            currentDialog.setTitle(null);
        }
    }

    @Override
    public final void show() {
        // Exceptions from super.show are logged and swallowed here. showDialog therefore still
        // returns true and reports the event.
        try {
            super.show();
            try {
                int pixelSize = 0;
                if (getContext() != null && getContext().getResources() != null) {
                    // Looks up a dimension resource by decoded name, type and package. A result of
                    // 0 means not found, so pixelSize stays 0 and the system UI is left unchanged.
                    int resourceId = getContext().getResources().getIdentifier(StringDecoder.decode(new byte[] {}, 18), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 23), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 92));
                    if (resourceId > 0) {
                        pixelSize = getContext().getResources().getDimensionPixelSize(resourceId);
                    }
                }

                // 尺寸大于0时切换为沉浸式全屏
                if (pixelSize > 0) {
                    this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
                                                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
                }
            } catch (Throwable throwable) {
                Logger2.printStackTraceOnly(throwable);
            }
        } catch (Exception e) {
            Logger2.printStackTraceOnly(e);
        }
    }

    public static final class Builder {
        private AdTemplate adTemplate;
        private String url;
        @Nullable
        private DialogInterface.OnShowListener showListener;
        @Nullable
        private DialogInterface.OnDismissListener dismissListener;

        public final Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public final Builder setAdTemplate(AdTemplate adTemplate) {
            this.adTemplate = adTemplate;
            return this;
        }

        public final AdDialogConfig build() {
            // Missing data throws only in debug mode. Otherwise the config is built with whatever
            // was set, including null adTemplate or url.
            if (SdkEnvironment.getInstance().isDebugEnabled() && (adTemplate == null || TextUtils.isEmpty(url))) {
                throw new IllegalArgumentException(StringDecoder.decode(new byte[] {}, 150));
            }
            return new AdDialogConfig(this);
        }

        public final Builder setShowListener(@Nullable DialogInterface.OnShowListener listener) {
            this.showListener = listener;
            return this;
        }

        public final Builder setDismissListener(@Nullable DialogInterface.OnDismissListener listener) {
            this.dismissListener = listener;
            return this;
        }
    }

    /**
     * Field values are copied from Builder at build time, so later Builder calls do not change
     * this config. url and the listeners stay publicly writable.
     */
    public static final class AdDialogConfig {
        public final AdTemplate adTemplate;
        public String url;
        @Nullable
        public DialogInterface.OnShowListener showListener;
        @Nullable
        public DialogInterface.OnDismissListener dismissListener;

        private AdDialogConfig(Builder builder) {
            adTemplate = builder.adTemplate;
            url = builder.url;
            showListener = builder.showListener;
            dismissListener = builder.dismissListener;
        }
    }
}
