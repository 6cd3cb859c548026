/*
 * One shared flag records whether the confirm dialog is showing. onDialogShown sets it,
 * onDialogDismissed clears it and isShowing reads it.
 */
package com.kwad.components.core.secondconfirm;

/**
 * Knows whether the click's confirm dialog is on screen.
 */
public final class SecondConfirmManager {
    private static final SecondConfirmManager INSTANCE = new SecondConfirmManager();
    /**
     * Starts false, before any dialog is shown.
     */
    private boolean mShowing;

    private SecondConfirmManager() {
    }

    public static SecondConfirmManager getInstance() {
        return INSTANCE;
    }

    public void onDialogShown() {
        mShowing = true;
    }

    public void onDialogDismissed() {
        mShowing = false;
    }

    public boolean isShowing() {
        return mShowing;
    }
}
