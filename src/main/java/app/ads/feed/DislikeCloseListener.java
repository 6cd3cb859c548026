/*
 * Bridges an ad container's close action to a dislike dialog: when the container reports a close,
 * the held dialog is shown.
 */
package app.ads.feed;

import com.bytedance.sdk.openadsdk.TTAdDislike;
import app.ads.core.nativead.AdContainerView;

public class DislikeCloseListener implements AdContainerView.ContainerCloseListener {
    public final TTAdDislike mDislikeDialog;

    public DislikeCloseListener(TTAdDislike dislikeDialog) {

        mDislikeDialog = dislikeDialog;
    }

    @Override
    public void onClose() {
        mDislikeDialog.showDislikeDialog();
    }
}
