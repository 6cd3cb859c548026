/*
 * Starts the GDT ad SDK at most once per process, using the given channel id against the
 * application from AdManager2. It first logs the id and the current state of the static
 * `initialized` flag. A null id leaves the flag unset, so a later call with a real id can still
 * initialize. The flag is set as soon as start is requested, whatever the asynchronous start
 * result turns out to be.
 */
package ad.nativeexpress;

import app.ads.manager.AdManager2;
import app.codec.Base64DecoderKt;
import app.codec.builder.BuilderStringDecryptor;
import app.util2.LogUtil;

import com.encrypt.string.codec.StringDecoder;
import com.qq.e.ads.cfg.MultiProcessFlag;
import com.qq.e.comm.managers.GDTAdSdk;

import org.apache.http.conn.ssl.SSLSocketFactory;

public class SdkInitializer {
    private static boolean initialized;

    public static void initSdk(final String CHANNEL_ID) {
        StringBuilder sb = new StringBuilder();
        String text = BuilderStringDecryptor.appendDecoded(new byte[]{}, 85, sb, CHANNEL_ID);
        LogUtil.logDebugTagged(StringDecoder.decode(new byte[]{}, 239), text);
        String text2 = Base64DecoderKt.decode(new byte[]{}, 192) + initialized;
        LogUtil.logDebugTagged(Base64DecoderKt.decode(new byte[]{}, 62), text2);
        if (!initialized && CHANNEL_ID != null) {
            // initWithoutStart must run before start, which reports success or failure through the
            // listener.
            GDTAdSdk.initWithoutStart(AdManager2.getInstance().getApplication(), CHANNEL_ID);
            GDTAdSdk.start(new GDTAdSdk.OnStartListener() {
                @Override
                public void onStartFailed(Exception exception) {
                    LogUtil.logDebugWithCause(Base64DecoderKt.decode(new byte[]{}, 10), StringDecoder.decode(new byte[]{}, 167), exception);
                }

                @Override
                public void onStartSuccess() {
                    LogUtil.logDebugTagged(StringDecoder.decode(new byte[]{}, 9), Base64DecoderKt.decode(new byte[]{}, 123));
                }
            });
            // Enables the SDK's multi-process mode and sets the hostname verifier on the shared
            // Apache SSL socket factory before marking initialization done.
            MultiProcessFlag.setMultiProcess(true);
            SSLSocketFactory.getSocketFactory().setHostnameVerifier(SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);
            initialized = true;
        }
    }
}
