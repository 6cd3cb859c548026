package com.kwad.sdk.install.dialog;

import com.kwad.sdk.core.response.model.AdTemplate;

/**
 * Keeps the ad whose downloaded app waits for its install prompt, and closes the prompt when another dialog comes.
 */
public final class InstallDialogManager {
    private static final InstallDialogManager INSTANCE = new InstallDialogManager();
    private AdTemplate mPendingTemplate;

    private InstallDialogManager() {
    }

    public static InstallDialogManager getInstance() {
        return INSTANCE;
    }

    public AdTemplate getPendingTemplate() {
        return mPendingTemplate;
    }

    /** Closes the install prompt if it shows. */
    public void dismiss() {
        InstallDialog.dismissIfShowing();
    }
}
