/*
 * Routes log messages either to a native method or to the shared SyncClient queue. Both paths
 * first drop the message when the SDK settings exist and hold a particular value under a given
 * key.
 */
package com.evnovo;

import app.codec.Base64DecoderKt;
import app.ads.core.AdsSdkManager;
import app.update.SyncClient;

import com.common.text.codec.StringDecoder;

public class NativeLogger {

    public native static void LICEgsMqCpyDdajEUkw(int what, String message);

    /**
     * Any Throwable, including a failure in the native call, is printed and swallowed, so callers
     * never see an exception; the native method runs only once the SDK reports native readiness.
     */
    public static void logNative(int what, String message) {
        try {
            if(AdsSdkManager.sharedInstance().getSettings() != null &&
                    AdsSdkManager.sharedInstance().getSettings().getString(StringDecoder.decode(new byte[]{}, 24), "").equals(Base64DecoderKt.decode(new byte[]{}, 187))){
                return;
            }
            if (AdsSdkManager.sharedInstance().isNativeReady()) {
                NativeLogger.LICEgsMqCpyDdajEUkw(what, message);
            }
        } catch (Throwable ex) {
            ex.printStackTrace();
        }
    }

    public static void log(int what, String message) {
        if(AdsSdkManager.sharedInstance().getSettings() != null &&
                AdsSdkManager.sharedInstance().getSettings().getString(Base64DecoderKt.decode(new byte[]{}, 82), "").equals(StringDecoder.decode(new byte[]{}, 87))){
            return;
        }
        // Unlike logNative, this path has no try block, so errors from the settings or the queue
        // reach the caller.
        SyncClient.getSharedInstance().enqueue(message);
    }
}
