/*
 * Exit button handler for the forced-update dialog. It logs an analytics event with the mode,
 * cancels any download task for the app name, and then finishes the activity and ends the process.
 */
package app.update.dialog;

import app.codec.Base64DecoderKt;
import app.download.worker.DownloadTasks;

import android.view.View;

import com.guard.text.codec.StringDecoder;
import com.tracking.core.AnalysisManager;

import java.util.HashMap;

public class ExitClickListener implements View.OnClickListener {
    public final UpdateDialogRunnable runnable;
    public final int mode;

    public ExitClickListener(UpdateDialogRunnable runnable, int mode) {
        this.runnable = runnable;
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        HashMap<String, Object> values;
        String event;
        if (this.runnable.settings.isVerbose()) {
            values = new HashMap<>();
            values.put(Base64DecoderKt
                    .decodeAndDecrypt(new byte[]{}, 97), this.mode);
            event = StringDecoder.decode(new byte[]{}, 217);
        } else {
            values = new HashMap<>();
            values.put(Base64DecoderKt
                    .decodeAndDecrypt(new byte[]{}, 172), this.mode);
            event = Base64DecoderKt
                    .decodeAndDecrypt(new byte[]{}, 196);
        }
        AnalysisManager.trackEvent(event, values);
        DownloadTasks taskService = this.runnable.helper.taskService;
        // Skipped when the helper has no task service. The shutdown below still happens.
        if (taskService != null) {
            taskService.cancelByName(this.runnable.settings.getAppName());
        }
        // finish() closes the activity, and System.exit(0) then ends the whole process with status
        // 0.
        this.runnable.activity.finish();
        System.exit(0);
    }
}
