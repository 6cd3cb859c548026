/*
 * Shows a confirmation dialog fragment for an ad click built by AdClickHandler. showDialog creates
 * the fragment with the activity and click data, onCreateDialog tells SecondConfirmManager it is
 * shown and reports an ad log event, and onDismiss tells the manager it is gone. The content is a
 * SecondConfirmView that receives the activity, this fragment and the click data.
 */
package com.kwad.components.core.secondconfirm;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obfuscation.strings.codec.StringDecoder;
import com.kwad.components.core.ad.click.AdClickHandler;
import com.kwad.components.core.proxy.ProxyDialogFragment;
import com.kwad.sdk.core.adlog.AdLogReporter;

public final class SecondConfirmDialog extends ProxyDialogFragment {
    private Activity mActivity;
    private AdClickHandler.AdClickHandlerBuilder adConfirmData;

    public static void showDialog(Activity activity, AdClickHandler.AdClickHandlerBuilder adConfirmData) {
        // Nothing is shown when either argument is null, so onCreateDialog and createView can rely
        // on both fields being set.
        if (activity != null && adConfirmData != null) {
            SecondConfirmDialog dialog = new SecondConfirmDialog();
            dialog.adConfirmData = adConfirmData;
            dialog.mActivity = activity;
            dialog.show(activity.getFragmentManager(), StringDecoder.decode(new byte[]{}, 209));
        }
    }

    @Override
    @NonNull
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        SecondConfirmManager.getInstance().onDialogShown();
        AdLogReporter.reportEvent(this.adConfirmData.getAdTemplate(), 229, null);
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Paired with the onDialogShown call made in onCreateDialog.
        SecondConfirmManager.getInstance().onDialogDismissed();
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    @Override
    public final View createView(LayoutInflater inflater, @Nullable ViewGroup container) {
        // A transparent window background leaves only the view's own drawing visible.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        // Touches outside the dialog do not cancel it.
        getDialog().setCanceledOnTouchOutside(false);
        // Swallow the back key so the dialog can only be closed by its buttons
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                return keyCode == 4;
            }
        });
        return new SecondConfirmView(this.mActivity, this, this.adConfirmData);
    }
}
