/*
 * Posted with a two-second delay by UpdateDialogRunnable when checkNow is false. It then hands the
 * same helper, activity, settings and flag to scheduleCheckFor.
 */
package app.update.dialog;

public class DelayedShowRunnable implements Runnable {
    public final UpdateDialogRunnable runnable;

    public DelayedShowRunnable(UpdateDialogRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void run() {
        UpdateDialogHelper.scheduleCheckFor(runnable.helper,
                runnable.activity,
                runnable.settings,
                runnable.checkNow);
    }
}
