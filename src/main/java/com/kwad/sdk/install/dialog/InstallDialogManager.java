package com.kwad.sdk.install.dialog;

import android.app.Dialog;

import com.kwad.sdk.core.response.model.AdTemplate;

/**
 * Keeps the ad whose downloaded app waits for its install prompt, and closes the prompt when another dialog comes.
 */
public final class InstallDialogManager {
    private static final InstallDialogManager INSTANCE = new InstallDialogManager();
    private AdTemplate mPendingTemplate;
    private Dialog mDialog;

    private InstallDialogManager() {
    }

    public static InstallDialogManager getInstance() {
        return INSTANCE;
    }

    public void setPendingTemplate(AdTemplate adTemplate) {
        mPendingTemplate = adTemplate;
    }

    public AdTemplate getPendingTemplate() {
        return mPendingTemplate;
    }

    /** The install prompt on screen. */
    public void setDialog(Dialog dialog) {
        mDialog = dialog;
    }

    /** Closes the install prompt if it shows. */
    public void dismiss() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        mDialog = null;
    }
}
