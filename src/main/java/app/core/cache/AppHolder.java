/*
 * Holds the process Application and whether that app is debuggable. init sets both, Logger2 reads
 * the debuggable flag, and AppFacade reads the Application.
 */
package app.core.cache;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.util.Log;

import androidx.annotation.RestrictTo;

import com.text.codec.decoder.StringDecoder;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public class AppHolder {
    public static Application application;
    public static boolean debuggable;

    public static void init(Application application) {
        if (application != null) {
            // The debuggable flag is computed and logged only on the first non-null call. Later
            // calls just replace the stored Application.
            if (AppHolder.application == null) {
                try {
                    debuggable = (application.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
                } catch (Exception ignored) {
                }
                Log.d(StringDecoder.decode(new byte[]{
                        }, 217),
                        StringDecoder.decode(new byte[]{
                        }, 179) + AppHolder.debuggable);
            }
            AppHolder.application = application;
        }
    }
}
