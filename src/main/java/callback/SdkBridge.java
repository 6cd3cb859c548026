/*
 * A wide bridge to an ad layer. The checks verify, resolve, matches, canOpen and shouldReport each
 * take two strings followed by the same three boolean flags in the same order, so callers must
 * keep that order. canOpen adds an int timeout. launch and fetchUser share an id, namespace and
 * option and differ only in listener type.
 */
package callback;

import android.view.View;

import app.sdk.platform.core.registry.model.LaunchListener;
import app.sdk.platform.core.registry.model.UserFetchListener;

public interface SdkBridge {
    boolean isSet(String ns);

    boolean verify(String packageName, String reason, boolean pinterest, boolean ksnap, boolean order);

    int resolve(String appsflyerDevKey, String appsflyerAppId, boolean pinterest, boolean ksnap, boolean order);

    int apply(int value, Object data);

    void setMode(int mode, String value);

    boolean isRunning();

    /**
     * Takes the same parameters as resolve but returns a boolean instead of an int code.
     */
    boolean matches(String appsflyerDevKey, String appsflyerAppId, boolean pinterest, boolean ksnap, boolean order);

    int toCode(boolean enabled);

    void flush();

    void stop();

    void launch(int id, String namespace, String option, LaunchListener listener);

    double getRatio(String appsflyerDevKey);

    /**
     * After the View and an int offset, takes the same two leading strings as getRatio and the
     * check methods.
     */
    void bind(View view, int offset, String appsflyerDevKey, String appsflyerAppId);

    /**
     * The only check with a timeout argument, given as an int after the three flags.
     */
    boolean canOpen(String appsflyerDevKey, String appsflyerAppId, boolean pinterest, boolean ksnap, boolean order, int timeout);

    void record(String level, String value, String message, String tag);

    boolean hasKey(String ns);

    boolean contains(String value);

    void fetchUser(int id, String namespace, String option, UserFetchListener listener);

    int getStatus();

    void shutdown();

    /** Whether the app of the package is installed on the device. */
    boolean isInstalled(String packageName);

    /** Whether a click on the ad at this place and unit is reported. */
    boolean shouldReport(String place, String unitId, boolean pinterest, boolean ksnap, boolean order);

    /**
     * Takes the place and unit id that shouldReport checks, plus the View and an int ad id.
     */
    void showAdView(View view, int adId, String place, String unitId);
}
