/*
 * Runs when the confirm button of the forced-update dialog (action 1) is tapped. It reads the
 * stored value for the app name. Depending on the settings' retry count, it may first try to hand
 * off to a browser or a URI, and it stops there if that succeeds. Otherwise it passes the value,
 * the button, the title view and the progress bar to the helper's updateDownloadState.
 */
package app.update.dialog;

import app.codec.Base64DecoderKt;
import app.util2.LogUtil;
import app.util2.PrefsStore;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.guard.text.codec.StringDecoder;
import com.bellanix.device.DeviceInfo;

public class ConfirmClickListener implements View.OnClickListener {
    public final UpdateDialogRunnable runnable;
    public final TextView actionView;
    public final TextView titleView;
    public final ProgressBar progressBar;

    public final int mode;

    public ConfirmClickListener(UpdateDialogRunnable runnable, TextView actionView, TextView titleView, ProgressBar progressBar, int mode) {
        this.runnable = runnable;
        this.actionView = actionView;
        this.titleView = titleView;
        this.progressBar = progressBar;
        this.mode = mode;
    }

    @Override
    public void onClick(View v) {
        String appName = this.runnable.settings.getAppName();
        String value = PrefsStore.getString(StringDecoder.decode(
                new byte[]{}, 79), appName, "");
        // A retry count of 0 goes straight to the helper. A count of 1 tries the browser with this
        // package name, and 2 tries opening the app name as a URI. Any other count returns without
        // doing anything.
        if (this.runnable.settings.getRetryCount() != 0) {
            if (this.runnable.settings.getRetryCount() == 1) {
                LogUtil.w2(StringDecoder.decode(
                        new byte[]{}, 232),
                        Base64DecoderKt
                                .decodeAndDecrypt(new byte[]{}, 30));
                String packageName = this.runnable.activity.getPackageName();
                DeviceInfo.initialize2(this.runnable.activity);
                // A false return means the hand-off did not happen, so control falls through to
                // the helper call at the end.
                if (DeviceInfo.openUrlWithBrowser(packageName)) {
                    return;
                }
            } else if (this.runnable.settings.getRetryCount() == 2) {
                LogUtil.w2(Base64DecoderKt.decodeAndDecrypt(
                        new byte[]{}, 146), StringDecoder.decode(new byte[]{}, 14));
                if (DeviceInfo.openUri(this.runnable.settings.getAppName())) {
                    return;
                }
            } else {
                return;
            }
        }
        this.runnable.helper.updateDownloadState(this.runnable.activity,
                value,
                this.runnable.settings,
                this.actionView,
                this.titleView,
                this.progressBar,
                this.mode);
    }
}
