/*
 * Static helpers that pass messages to the shared PopupManager instance and create a DialogBuilder
 * bound to an Activity.
 */
package ads.floatad;

import app.ads.core.AdsSdkManager;
import app.text.simple.codec.StringCipher;

import android.app.Activity;
import android.content.Context;

public class AdUtils {
    public static final String tag = StringCipher.decode(new byte[]{}, 134);

    /**
     * Passes null through logDebug, so the call reaches PopupManager's dismiss rather than any
     * log.
     */
    public static void logEmptyDebug() {
        logDebug(null);
    }

    /**
     * Forwards to PopupManager's show; logInfo goes to hide and logDebug goes to dismiss.
     */
    public static void logWarn(String msg) {
        PopupManager.instance.show(msg);
    }

    /**
     * Uses the context itself when it is an Activity; any other context, such as an application
     * context, falls back to the activity held by the shared AdsSdkManager.
     */
    public static DialogBuilder builderFor(Context context) {
        if (context instanceof Activity) {
            return new DialogBuilder((Activity) context);
        } else {
            return new DialogBuilder(AdsSdkManager.sharedInstance().getActivity());
        }
    }

    public static void logEmptyWarn() {
        logWarn(null);
    }

    public static void logInfo(String msg) {
        PopupManager.instance.hide(msg);
    }

    public static void logEmptyInfo() {
        logInfo(null);
    }

    public static void logDebug(String msg) {
        PopupManager.instance.dismiss(msg);
    }
}
