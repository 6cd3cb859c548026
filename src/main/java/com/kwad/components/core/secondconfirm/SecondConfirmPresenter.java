/*
 * Binds the confirmation dialog's text and buttons to the click data held in dialogContext.
 * onCreate looks up the three views, bindContent fills the message by confirm style and registers
 * this presenter on both buttons, and onClick closes the dialog and then either runs the ad click
 * or just reports the cancel.
 */
package com.kwad.components.core.secondconfirm;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.TextView;

import com.obfuscation.strings.codec.StringDecoder;
import com.kwad.components.core.ad.click.AdClickHandler;
import com.kwad.sdk.R;
import com.kwad.sdk.core.adlog.AdLogReporter;
import com.kwad.sdk.core.response.cache.AdInfoHelper;
import com.kwad.sdk.screen.util.DisplayUtils;

public final class SecondConfirmPresenter extends DialogPresenterBase implements View.OnClickListener {
    
    private TextView contentView;
    private TextView confirmButton;
    private TextView cancelButton;

    @Override
    @SuppressLint({""})
    public final void bindContent() {
        super.bindContent();
        // The confirm style decides which message is shown
        if (dialogContext.clickBuilder.getConfirmStyle() == 1) {
            // Style 1 appends the app name from mAdInfo, or its default, to a fixed prefix; style
            // 2 shows fixed text, and any other style leaves the text unchanged.
            contentView.setText(new StringBuilder(StringDecoder.decode(new byte[]{}, 255)).append(AdInfoHelper.getRealAppNameOrDefault(mAdInfo)).toString());
        } else if (dialogContext.clickBuilder.getConfirmStyle() == 2) {
            contentView.setText(StringDecoder.decode(new byte[]{}, 66));
        }
        DisplayUtils.setOnClickListeners(this, confirmButton, cancelButton);
    }

    @Override
    public final void onClick(View view) {
        // The flag is set for either button, before dismissing and before handleClick receives the
        // same builder.
        dialogContext.clickBuilder.setSecondConfirmHandled(true);
        dialogContext.dialog.dismiss();
        if (view == confirmButton) {
            AdClickHandler.handleClick(dialogContext.clickBuilder);
            AdLogReporter.reportEvent(dialogContext.clickBuilder.getAdTemplate(), 230);
        } else if (view == cancelButton) {
            AdLogReporter.reportEvent(dialogContext.clickBuilder.getAdTemplate(), 231);
        }
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        // bindContent uses these views, so it relies on them being found here first.
        contentView = (TextView) findViewById(R.id.ksad_second_confirm_content_view);
        confirmButton = (TextView) findViewById(R.id.ksad_second_confirm_ensure);
        cancelButton = (TextView) findViewById(R.id.ksad_second_confirm_cancle);
    }
    
}
