/*
 * A shared Runnable singleton that, on each run, shows a toast whose text comes from
 * decodeAndDecrypt.
 */
package ip.location.fetch;

import app.base.util.UiUtils;
import app.codec.Base64DecoderKt;

public final class LogTask implements Runnable {
    public static final LogTask INSTANCE = new LogTask();

    @Override
    public final void run() {
        String text = Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 96);
        UiUtils.showToast(text);
    }
}
