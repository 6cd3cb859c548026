/*
 * Sends commands to DownloadService through startService intents. Each method puts an integer
 * action code under a key plus its own string arguments. The codes used here are 1 to start a
 * download, which also carries a DownloadRequest extra, 2 to pause and 4 to install.
 */
package com.kwad.sdk.download;

import textcodec.support.decode.bytes.impl.ByteStringDecoder;

import android.content.Context;
import android.content.Intent;

import com.stringcodec.runtime.internal.StringDecoder;
import com.kwad.sdk.DownloadTask;
import com.kwad.sdk.api.proxy.app.DownloadService;
import com.kwad.sdk.core.log.Logger2;

public final class DownloadServiceLauncher {
    public static void pauseDownload(Context context, String str) {
        Logger2.d(StringDecoder.decode(new byte[]{}, 99), ByteStringDecoder.decode(new byte[]{}, 34));
        try {
            Intent intent = new Intent(context, DownloadService.class);
            intent.putExtra(StringDecoder.decode(new byte[]{}, 206), 2);
            intent.putExtra(ByteStringDecoder.decode(new byte[]{}, 210), str);
            // Any exception, such as the platform refusing to start a service from the background,
            // is swallowed, so a failed pause is silent.
            context.startService(intent);
        } catch (Exception unused) {
        }
    }

    public static void startDownload(Context context, String str, DownloadTask.DownloadRequest downloadRequest) {
        try {
            Intent intent = new Intent(context, DownloadService.class);
            intent.putExtra(ByteStringDecoder.decode(new byte[]{}, 73), 1);
            intent.putExtra(StringDecoder.decode(new byte[]{}, 219), str);
            // The putExtra overload chosen here needs DownloadRequest to be Parcelable or
            // Serializable so that it can travel in the intent.
            intent.putExtra(StringDecoder.decode(new byte[]{}, 50), downloadRequest);
            context.startService(intent);
        } catch (Exception e) {
            // Unlike pause and install, a failure here is printed to standard error rather than
            // dropped.
            e.printStackTrace();
        }
    }

    public static void startInstall(Context context, String str, String str2) {
        Logger2.d(ByteStringDecoder.decode(new byte[]{}, 221), StringDecoder.decode(new byte[]{}, 60));
        try {
            Intent intent = new Intent(context, DownloadService.class);
            intent.putExtra(StringDecoder.decode(new byte[]{}, 116), 4);
            intent.putExtra(StringDecoder.decode(new byte[]{}, 156), str);
            // The two strings travel under separate keys. The service reads them back by those
            // keys.
            intent.putExtra(StringDecoder.decode(new byte[]{}, 67), str2);
            context.startService(intent);
        } catch (Exception unused) {
        }
    }
}
