/*
 * Handles the dismiss button of the suggested-update dialog. It records an analytics event
 * carrying the dialog mode, cancels any download task registered under the app name, and then
 * closes the dialog, leaving the app running.
 */
package app.update.dialog;

import app.codec.Base64DecoderKt;
import app.download.worker.DownloadTasks;

import android.app.Dialog;
import android.view.View;

import com.guard.text.codec.StringDecoder;
import com.tracking.core.AnalysisManager;

import java.util.HashMap;

public class CancelClickListener implements View.OnClickListener {
    public final UpdateDialogRunnable runnable;
    public final int mode;
    public final Dialog dialog;

    public CancelClickListener(UpdateDialogRunnable runnable, int mode, Dialog dialog) {
        this.runnable = runnable;
        this.mode = mode;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        HashMap<String, Object> values;
        String event;
        // The verbose setting selects a different event name and map key. Both branches store the
        // same mode value.
        if (this.runnable.settings.isVerbose()) {
            values = new HashMap<>();
            values.put(Base64DecoderKt
                    .decodeAndDecrypt(new byte[]{}, 104), this.mode);
            event = StringDecoder.decode(new byte[]{}, 3);
        } else {
            values = new HashMap<>();
            values.put(StringDecoder.decode(new byte[]{}, 74),
                    this.mode);
            event = Base64DecoderKt
                    .decodeAndDecrypt(new byte[]{}, 28);
        }
        AnalysisManager.trackEvent(event, values);
        DownloadTasks taskService = this.runnable.helper.taskService;
        // The helper's task service can be null. In that case cancellation is skipped, and the
        // dialog still closes.
        if (taskService != null) {
            taskService.cancelByName(this.runnable.settings.getAppName());
        }
        dialog.dismiss();
    }
}
