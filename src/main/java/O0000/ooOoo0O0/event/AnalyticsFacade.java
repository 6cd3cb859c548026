/*
 * Single entry point that hands event handling, listener setup and whitelist setup to the
 * AnalyticsTracker singleton. The get methods read KvStore directly. Each builds its key from a
 * decoded prefix plus the given name and returns a fixed default when nothing is stored.
 */
package O0000.ooOoo0O0.event;

import app.codec.Base64DecoderKt;

import com.support.text.codec.StringDecoder;

import java.util.ArrayList;
import java.util.HashMap;

import app.util2.KvStore;

public class AnalyticsFacade {
    private static AnalyticsFacade instance;

    /**
     * Created on the first call and returned unchanged on every later call.
     */
    public static AnalyticsFacade getInstance() {
        if (instance == null) {
            instance = new AnalyticsFacade();
        }

        return instance;
    }

    public interface EventListener2 {
        void onEvent(String tag, HashMap<String, String> event);
    }

    public int getIntConfig(String conf) {
        return KvStore.getInt4(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 26) + conf, 0);
    }

    public boolean getBooleanConfig(String conf) {
        return KvStore.getBoolean3(StringDecoder.decode(new byte[]{}, 109) + conf, false);
    }

    public void setWhitelist(ArrayList<String> events) {
        AnalyticsTracker.getInstance().setWhitelist(events);
    }

    /**
     * Defaults to -1 rather than 0, so an absent key reads as -1.
     */
    public long getLongConfig(String conf) {
        return KvStore.getLong4(StringDecoder.decode(new byte[]{}, 179) + conf, -1L);
    }

    public int getIntCounter(String event) {
        return KvStore.getInt4(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 118) + event,
            0);
    }

    /** Each app event: counted where it is the ad-show event, and recorded where it is watched. */
    public void onEvent(String eventName, HashMap<String, String> params) {
        // Runs before recordEvent, so counters change before the name is flagged. A whitelisted
        // name that also passes the tracker's single-name check reaches the listener twice, once
        // from each call.
        handleEvent(eventName, params);
        recordEvent(eventName, params);
    }

    public void handleEvent(String eventName, HashMap<String, String> params) {
        AnalyticsTracker.getInstance().handleEvent(eventName, params);
    }

    public void recordEvent(String eventName, HashMap<String, String> params) {
        AnalyticsTracker.getInstance().recordEvent(eventName, params);
    }

    /**
     * The tracker drops a null listener and keeps the earlier one.
     */
    public void setListener(EventListener2 listener) {
        AnalyticsTracker.getInstance().setListener(listener);
    }
}
