package callback;

import android.app.Activity;
import android.widget.FrameLayout;

import java.lang.ref.WeakReference;
import java.util.List;

import org.json.JSONObject;

import app.sdk.platform.core.registry.model.SlotCallback;

/**
 * Codes are bare ints throughout; no constants for them are declared here.
 */
public interface NativeBridge {
    boolean checkFlag(boolean enabled, String key, String value);

    void attachView(FrameLayout frameLayout);

    int getCode(String key);

    void report(int code, String message);

    /**
     * Only a WeakReference is passed, so get() may return null once the Activity is collected and
     * implementations must check it.
     */
    void showDialog(WeakReference<Activity> weakReference, int type, String title, String message);

    int compare(String first, String second);

    void clear();

    void dispatch(int code, String key, String value);

    /** Whether the host knows the custom event (AdBridge.reportCustomEvent). */
    boolean resolve(String event);

    /** Reports a custom event the host knows or not; whether it was taken. */
    boolean dispatch(boolean known, String event, String data);

    void loadSlot(SlotCallback callback, int slot, String key, String value);

    void reset();

    boolean isValid(String value);

    boolean isReady();

    void setItems(List<String> list);

    JSONObject readJson(String key, boolean refresh);

    int indexOf(String source, String value);

    /** Whether ads may show at the placement key (the mediation layer asks before each show). */
    boolean isPlacementAllowed(String key);

    void shutdown();
}
