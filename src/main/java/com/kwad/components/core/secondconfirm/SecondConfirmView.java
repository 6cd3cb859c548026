package com.kwad.components.core.secondconfirm;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.kwad.components.core.ad.click.AdClickHandler;
import com.kwad.sdk.R;

/**
 * The confirm dialog's content: its layout with the presenter that words it and takes the answer.
 */
public final class SecondConfirmView extends FrameLayout {

    /** What the dialog's presenters share: the click waiting for the answer and the dialog. */
    public static final class DialogContext {
        public final AdClickHandler.AdClickHandlerBuilder clickBuilder;
        public final SecondConfirmDialog dialog;

        DialogContext(AdClickHandler.AdClickHandlerBuilder clickBuilder, SecondConfirmDialog dialog) {
            this.clickBuilder = clickBuilder;
            this.dialog = dialog;
        }
    }

    public SecondConfirmView(Context context, SecondConfirmDialog dialog, AdClickHandler.AdClickHandlerBuilder clickBuilder) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.ksad_second_confirm_dialog, this, true);
        SecondConfirmPresenter presenter = new SecondConfirmPresenter();
        presenter.create(this);
        presenter.bind(new DialogContext(clickBuilder, dialog));
    }
}
