/*
 * Main-thread Runnable that passes a disk-decoded bitmap and its task's key to that task's
 * callback.
 */
package app.sdk.core.common.imageloader2;

import android.graphics.Bitmap;

public class ImageLoader$DiskLoadTask$SuccessNotifier implements Runnable {
    public final Bitmap bitmap;
    public final ImageLoader$DiskLoadTask diskLoadTask;

    public ImageLoader$DiskLoadTask$SuccessNotifier(ImageLoader$DiskLoadTask task, Bitmap bm) {
        this.diskLoadTask = task;
        this.bitmap = bm;
    }

    @Override
    public void run() {
        try {
            this.diskLoadTask.callback.onLoadSuccess(this.diskLoadTask.key, this.bitmap);
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }
}
