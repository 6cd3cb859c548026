/*
 * A dialog fragment that hosts a reward page built from an ad presenter context and dialog
 * parameters. createFromTemplate copies the parameters into the dialog and its arguments, and show
 * or showForAd checks the activity and a static weak reference before displaying the dialog and
 * recording it as current. The play duration is stored on the dialog and copied to the presenter
 * immediately if the presenter exists, or else when the page is entered. onDestroy clears the
 * static reference so that another dialog can be shown.
 */
package com.kwad.components.ad.reward.tachikoma;

import app.codec.Base64DecoderKt;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.text.codec.util.StringDecoder;
import com.kwad.components.ad.reward.AdPresenterContext;
import com.kwad.components.core.webview.tachikoma.dialog.TachikomaDialog;
import com.kwad.components.core.webview.tachikoma.dialog.TachikomaPage;
import com.kwad.components.core.webview.tachikoma.dialog.TachikomaPresenter;
import com.kwad.components.core.webview.tachikoma.listener.PageCallback;
import com.kwad.sdk.core.response.cache.LiveReservationHelper;

import java.lang.ref.WeakReference;

public final class RewardTachikomaDialog extends TachikomaDialog {
    /**
     * Held weakly so the tracked dialog is not kept in memory; the slot counts as free after
     * onDestroy clears it or once the dialog has been collected.
     */
    private static WeakReference<RewardTachikomaDialog> sCurrentDialog;
    private AdPresenterContext mRewardPresenter;
    private long mPlayDuration;

    public static RewardTachikomaDialog createFromTemplate(AdPresenterContext rewardPresenter, DialogParams dialogParamsModel) {
        RewardTachikomaDialog dialog = new RewardTachikomaDialog();
        dialog.mRewardPresenter = rewardPresenter;
        dialog.mAdResultData = dialogParamsModel.getAdResultData();
        dialog.mTemplateId = dialogParamsModel.getTemplateId();
        dialog.mDialogConfig = dialogParamsModel.getDialogConfig();
        dialog.mExtraData = dialogParamsModel.getExtraData();
        final Bundle bundle = new Bundle();
        // The template id is also put into the fragment arguments, which the framework keeps if
        // the fragment is recreated, unlike the plain fields set above.
        bundle.putString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 92), dialogParamsModel.getTemplateId());
        dialog.setArguments(bundle);
        return dialog;
    }

    private static boolean isDialogShowing() {
        return sCurrentDialog != null && sCurrentDialog.get() != null;
    }

    /**
     * Stores the duration for onEnterPage and also pushes it to the presenter if one already
     * exists, so the value reaches the presenter whichever of the two happens first.
     */
    private void setPlayDuration(long playDuration) {
        mPlayDuration = playDuration;
        if (mPresenter != null) {
            mPresenter.mPlayDuration = playDuration;
        }
    }

    @Override
    public TachikomaPresenter createPresenter() {
        return new RewardTachikomaPresenter(mRewardPresenter);
    }

    @Override
    public TachikomaPage createCallback() {
        return new RewardPresenter();
    }

    @Override
    public void onEnterPage() {
        super.onEnterPage();
        // By this point the presenter exists, so it receives the stored duration, which stays 0
        // unless setPlayDuration ran.
        mPresenter.mPlayDuration = mPlayDuration;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mRewardPresenter = null;
        // Frees the single-dialog slot that isDialogShowing checks.
        sCurrentDialog = null;
    }

    @Nullable
    public static RewardTachikomaDialog show(RewardTachikomaDialog dialog, Activity activity, long playDuration,
                                             PageCallback callback, TachikomaDialog.DialogCallback showCallback) {
        // Returns null and shows nothing when the activity is missing or finishing, or when a
        // tracked dialog is still reachable.
        if (activity == null || activity.isFinishing() || isDialogShowing()) {
            return null;
        }
        dialog.mPageCallback = callback;
        dialog.mShowCallback = showCallback;
        dialog.show(activity.getFragmentManager(), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 156));
        // A zero or negative duration leaves the existing value in place, which is 0 for a fresh
        // dialog. Setting the duration after show still reaches the presenter, either through the
        // direct update or through onEnterPage.
        if (playDuration > 0) {
            dialog.setPlayDuration(playDuration);
        }
        sCurrentDialog = new WeakReference<>(dialog);
        return dialog;
    }

    @Nullable
    public static RewardTachikomaDialog showForAd(AdPresenterContext rewardPresenter, Activity activity,
                                                  long playDuration,
                                                  DialogInterface.OnDismissListener listener,
                                                  PageCallback callback) {
        if (activity == null || activity.isFinishing() || isDialogShowing()) {
            return null;
        }
        final DialogParams paramsModel = new DialogParams();
        // The parameters come from the presenter context: its ad result data plus the template
        // info derived from its ad template.
        paramsModel.setAdResultData(rewardPresenter.mAdResultData);
        paramsModel.setTemplateInfo(LiveReservationHelper.getTemplateInfo(rewardPresenter.mAdTemplate));
        final RewardTachikomaDialog dialog = createFromTemplate(rewardPresenter, paramsModel);
        dialog.mPageCallback = callback;
        dialog.setOnDismissListener(listener);
        // Unlike show, this path applies any duration, including zero.
        dialog.setPlayDuration(playDuration);
        dialog.show(activity.getFragmentManager(), StringDecoder.decode(new byte[]{}, 87));
        sCurrentDialog = new WeakReference<>(dialog);
        return dialog;
    }
}
