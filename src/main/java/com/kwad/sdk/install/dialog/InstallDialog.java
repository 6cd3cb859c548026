/*
 * Shows one install prompt for a downloaded ad APK and tracks it in a static field, so each new
 * show dismisses the previous prompt first. show checks the activity and template, builds the
 * dialog and records it once it is shown; showLatest takes its template from
 * InstallDialogManager's pending template. initView fills the texts from InstallDialogConfig and
 * wires the buttons. Cancel dismisses and reports BUTTON_NEGATIVE. Install reports
 * BUTTON_POSITIVE, starts installation from the recorded download path and reports the failure or
 * success. dismiss runs the dismiss listener and clears the static reference.
 */
package com.kwad.sdk.install.dialog;

import app.util.log.trace.format.stack.StackTraceUtil;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kwad.components.core.proxy.DialogProxy;
import com.kwad.sdk.R;
import com.kwad.sdk.commercial.a.DownloadEventReporter;
import com.kwad.sdk.core.adlog.AdLogReporter;
import com.kwad.sdk.core.response.cache.AdInfoHelper;
import com.kwad.sdk.core.response.cache.AdInfoHelper2;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.service.ServiceProvider;
import com.kwad.sdk.utils.AppUtils;

public final class InstallDialog extends DialogProxy {

    /**
     * Holds a dialog that references its Activity; dismiss clears it.
     */
    @SuppressLint("StaticFieldLeak")
    private static InstallDialog sInstance;
    private final AdTemplate mAdTemplate;
    @Nullable
    private final DialogInterface.OnClickListener mOnClickListener;
    @Nullable
    private final DialogInterface.OnDismissListener mDismissListener;

    private InstallDialog(@NonNull Activity activity, @NonNull AdTemplate adTemplate,
                          @Nullable DialogInterface.OnDismissListener dismissListener,
                          @Nullable DialogInterface.OnClickListener onClickListener) {
        super(activity);
        this.mAdTemplate = adTemplate;
        this.mDismissListener = dismissListener;
        this.mOnClickListener = onClickListener;
    }

    /**
     * Returns true only when a showing dialog was actually dismissed.
     */
    public static boolean dismissIfShowing() {
        if (sInstance != null && sInstance.isShowing()) {
            sInstance.dismiss();
            return true;
        }
        return false;
    }

    public static boolean isDialogShowing() {
        return sInstance != null && sInstance.isShowing();
    }

    /**
     * Order is super.dismiss, then the listener, then clearing sInstance. Any throwable is
     * reported and swallowed, so if an earlier step throws, sInstance stays set.
     */
    @Override
    public final void dismiss() {
        try {
            super.dismiss();
            if (mDismissListener != null) {
                mDismissListener.onDismiss(this);
            }
            sInstance = null;
        } catch (Throwable e) {
            ServiceProvider.reportSdkCaughtException(e);
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.ksad_install_dialog;
    }

    @Override
    public final void initView(View view) {
        TextView textView = (TextView) view.findViewById(R.id.ksad_install_tips_content);
        TextView cancelButton = (TextView) view.findViewById(R.id.ksad_install_cancel);
        TextView installButton = (TextView) view.findViewById(R.id.ksad_install_tv);
        final AdInfo adInfo = AdInfoHelper2.getAdInfo(mAdTemplate);
        // An empty tips string falls back to the formatted string resource filled with the app
        // name.
        String tips = InstallDialogConfig.getTipsText(AdInfoHelper2.getAdInfo(mAdTemplate));
        String tipsNew = tips.equals("") ?
                mContext.getString(R.string.ksad_install_tips, AdInfoHelper.getAppName(adInfo)) : tips;
        textView.setText(tipsNew);
        installButton.setText(InstallDialogConfig.getInstallButtonText());
        cancelButton.setText(InstallDialogConfig.getCancelButtonText());
        // Cancel dismisses first, so the dismiss listener runs before the click listener gets
        // BUTTON_NEGATIVE.
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                dismiss();
                if (mOnClickListener != null) {
                    mOnClickListener.onClick(InstallDialog.this, DialogInterface.BUTTON_NEGATIVE);
                }
            }
        });
        installButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // The install button does not dismiss the dialog itself.
                if (mOnClickListener != null) {
                    mOnClickListener.onClick(InstallDialog.this, DialogInterface.BUTTON_POSITIVE);
                }
                AppUtils.installApk(AdInfoHelper.getDownloadFilePath(adInfo), new AppUtils.InstallCallback() {
                    @Override
                    public final void onFailed(Throwable e) {
                        // A failure is reported with code 100003 and the stack trace as text.
                        DownloadEventReporter.reportInstallError(mAdTemplate, 100003, StackTraceUtil.getStackTraceString(e));
                    }

                    @Override
                    public final void onSuccess() {
                        // Success logs the install with the value 1, then reports the install
                        // result.
                        AdLogReporter.reportInstall(mAdTemplate, 1);
                        DownloadEventReporter.reportInstallResult(mAdTemplate);
                    }
                });
            }
        });
    }

    public static boolean show(Activity activity, AdTemplate adTemplate,
                               @Nullable DialogInterface.OnDismissListener dismissListener,
                               @Nullable DialogInterface.OnClickListener onClickListener) {
        if (activity == null || activity.isFinishing() || adTemplate == null) {
            return false;
        }
        // Dismissing the old dialog also fires its own dismiss listener before the new one is
        // built.
        if (sInstance != null && sInstance.isShowing()) {
            sInstance.dismiss();
        }
        try {
            InstallDialog installDialog = new InstallDialog(activity, adTemplate, dismissListener, onClickListener);
            installDialog.show();
            // Recorded only after show returns. If construction or show throws, the method returns
            // false and nothing is recorded.
            sInstance = installDialog;
        } catch (Throwable e) {
            return false;
        }
        return true;
    }

    public static boolean showLatest(Activity activity,
                                     DialogInterface.OnDismissListener dismissListener,
                                     DialogInterface.OnClickListener onClickListener) {
        if (activity == null || activity.isFinishing()) {
            return false;
        }
        InstallDialogManager dialogBlockManager = InstallDialogManager.getInstance();
        // With no pending template, nothing is shown and false is returned.
        AdTemplate adTemplate = dialogBlockManager.getPendingTemplate();
        if (adTemplate == null) {
            return false;
        }
        return show(activity, adTemplate, dismissListener, onClickListener);
    }
}
