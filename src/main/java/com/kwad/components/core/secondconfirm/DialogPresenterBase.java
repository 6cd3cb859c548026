package com.kwad.components.core.secondconfirm;

import com.kwad.sdk.core.response.cache.AdInfoHelper2;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.mvp.Presenter;

/**
 * A presenter of the confirm dialog: on bind it takes the dialog's context and the ad, and binds its content.
 */
public class DialogPresenterBase extends Presenter {
    public SecondConfirmView.DialogContext dialogContext;
    public AdInfo mAdInfo;

    @Override
    public void onBind() {
        super.onBind();
        dialogContext = (SecondConfirmView.DialogContext) getCallerContext();
        mAdInfo = AdInfoHelper2.getAdInfo(dialogContext.clickBuilder.getAdTemplate());
        bindContent();
    }

    public void bindContent() {
    }
}
