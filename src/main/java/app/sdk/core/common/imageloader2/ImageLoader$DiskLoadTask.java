/*
 * Decodes an already cached image file for one url in the background and reports the result to a
 * LoadCallback. ImageLoader.loadFromDisk submits this task to ExecutorManager only after it finds
 * a path entry. doWork then looks the path up again in the shared diskPathCache, decodes the file
 * and posts success to the main thread through SuccessNotifier. Failures call onLoadFail directly
 * on the worker thread instead.
 */
package app.sdk.core.common.imageloader2;

import app.threading.task.Task;
import app.util2.LogUtil;
import app.util2.MainThread2;
import app.text.cipher.core.impl.StringCipher;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.strings.codec.util.StringDecoder;

import java.io.File;

public class ImageLoader$DiskLoadTask extends Task {
    public final ImageLoader.LoadCallback callback;
    public final ImageLoader imageLoader;
    public final String key;

    public ImageLoader$DiskLoadTask(ImageLoader imageLoader2, String url, ImageLoader.LoadCallback callback2) {
        this.imageLoader = imageLoader2;
        this.key = url;
        this.callback = callback2;
    }

    @Override
    public void doWork() {
        // The entry only records a path, so the file is checked before decoding; a missing file
        // fails without entering the try block.
        if (new File((String) ImageLoader.getDiskPathCache(this.imageLoader).get(this.key)).exists()) {
            String tag = StringDecoder.decrypt(new byte[]{}, 181);
            try {
                LogUtil.logDebug(tag, StringDecoder.decrypt(new byte[]{}, 220) + ((String) ImageLoader.getDiskPathCache(this.imageLoader).get(this.key)));
                Bitmap bm = BitmapFactory.decodeFile((String) ImageLoader.getDiskPathCache(this.imageLoader).get(this.key));
                LogUtil.logDebug(StringCipher.decode(new byte[]{}, 48), StringCipher.decode(new byte[]{}, 188) + (bm == null));
                // If decodeFile returned null, bm.getByteCount() throws NullPointerException here,
                // and the catch turns it into onLoadFail, so a null bitmap never reaches the
                // success path.
                LogUtil.logDebug(StringDecoder.decrypt(new byte[]{}, 39), StringCipher.decode(new byte[]{}, 5) + bm.getByteCount() + StringDecoder.decrypt(new byte[]{}, 169) + ImageLoader.getFormattedSize((long) bm.getByteCount()));
                MainThread2.getMainHandler().post(new ImageLoader$DiskLoadTask$SuccessNotifier(this, bm));
            } catch (Throwable th) {
                this.callback.onLoadFail(this.key, StringDecoder.decrypt(new byte[]{}, 248));
                th.printStackTrace();
            }
        } else {
            this.callback.onLoadFail(this.key, StringCipher.decode(new byte[]{}, 161));
        }
    }
}
