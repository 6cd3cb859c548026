/*
 * Singleton that turns app events into KvStore state and listener callbacks. handleEvent reacts
 * only to one decoded event name and raises two per-event counters using entries read from the
 * message. recordEvent stores a seen flag and a millisecond timestamp for any whitelisted name.
 * Both notify the listener only for whitelisted names, so nothing is forwarded, and recordEvent
 * stores nothing, until setWhitelist receives a non-empty list.
 */
package O0000.ooOoo0O0.event;

import app.codec.Base64DecoderKt;

import com.support.text.codec.StringDecoder;

import android.text.TextUtils;

import app.codec.builder.BuilderStringDecryptor;
import app.util2.KvStore;
import app.util2.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class AnalyticsTracker {
    public static final String logTag = StringDecoder.decode(new byte[]{}, 104);
    private static AnalyticsTracker instance;
    /**
     * Stays null until a non-empty list is set; the list is kept as passed, not copied.
     */
    private ArrayList<String> whitelist;
    private AnalyticsFacade.EventListener2 listener;

    /**
     * Takes the event name from one message entry and adds one to its stored count. For example, a
     * stored 3 becomes 4, and an absent key reads as 0 and becomes 1. If the entry is missing, the
     * key ends in "null" through string concatenation.
     */
    private void incrementCounter(HashMap<String, String> message) {
        LogUtil.logDebug(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 161),
            StringDecoder.decode(new byte[]{}, 28) + message);
        String eventName = message.get(StringDecoder.decode(new byte[]{}, 193));
        int previousValue = KvStore.getInt4(StringDecoder.decode(new byte[]{}, 234) + eventName,
            0);
        previousValue = previousValue + 1;
        KvStore.putInt3(StringDecoder.decode(new byte[]{}, 71) + eventName, previousValue);
    }

    public static AnalyticsTracker getInstance() {
        if (instance == null) {
            instance = new AnalyticsTracker();
        }

        return instance;
    }

    private void markEventSeen(HashMap<String, String> message) {
        LogUtil.logDebug(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 91),
            Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 163) + message);
        String eventName = message.get(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 242));
        String result = message.get(StringDecoder.decode(new byte[]{}, 55));

        // Only count when a result is present and differs from the excluded value
        if (TextUtils.isEmpty(result) || StringDecoder.decode(new byte[]{}, 26).equals(result)) {
            return;
        }

        // Same increment as incrementCounter under another key prefix: an absent key (0) becomes
        // 1, and 5 becomes 6.
        int previousValue = KvStore.getInt4(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 173) + eventName, 0);
        previousValue = previousValue + 1;
        KvStore.putInt3(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 113) + eventName, previousValue);
    }

    public void recordEvent(String name, HashMap<String, String> message) {
        LogUtil.logDebug(StringDecoder.decode(new byte[]{}, 82),
            BuilderStringDecryptor.TextBuilder.decryptToString(new byte[]{}, 99, new StringBuilder(), name));
        // A null or empty name is ignored, and no rejection is logged.
        if (!TextUtils.isEmpty(name)) {
            if (whitelist != null && whitelist.contains(name)) {
                long timestamp = System.currentTimeMillis();
                // The flag and the time are written before the listener check, so they are stored
                // even when no listener is set.
                KvStore.putBoolean3(StringDecoder.decode(new byte[]{}, 158) + name, true);
                KvStore.putLong3(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 92) + name, timestamp);

                if (listener == null) {
                    return;
                }

                listener.onEvent(name, message);
            } else {
                LogUtil.logDebug(StringDecoder.decode(new byte[]{},
                    210),
                    StringDecoder.decode(new byte[]{}, 93));
            }
        }
    }

    public void setListener(AnalyticsFacade.EventListener2 listener) {
        LogUtil.logDebug(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 28),
            Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 229) + listener);

        // Null is ignored, so once a listener is set it cannot be cleared.
        if (listener != null) {
            this.listener = listener;
        }
    }

    public void setWhitelist(ArrayList<String> events) {
        LogUtil.logDebug(StringDecoder.decode(new byte[]{}, 197),
            StringDecoder.decode(new byte[]{}, 188) + events.toString());
        // An empty list keeps the previous whitelist; a null list throws from the toString call
        // above.
        if (events.size() > 0) {
            whitelist = events;
        }
    }

    public void handleEvent(String eventName, HashMap<String, String> message) {
        StringBuilder builder = new StringBuilder();
        BuilderStringDecryptor.TextBuilder.decryptAppend(new byte[]{}, 217, builder, eventName);
        LogUtil.logDebug(StringDecoder.decode(new byte[]{}, 183),
            builder
                .append(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 18))
                .append(message)
                .toString());

        // Any name other than the one accepted name, or a null message, stops here before any
        // counter changes.
        if (!StringDecoder.decode(new byte[]{}, 114).equals(eventName) || message == null) {
            return;
        }

        incrementCounter(message);
        markEventSeen(message);

        // The counters were already updated above, so a name that is not whitelisted is still
        // counted but is not forwarded.
        if (whitelist == null || !whitelist.contains(eventName)) {
            return;
        }

        if (listener == null) {
            return;
        }

        listener.onEvent(eventName, message);
    }
}
