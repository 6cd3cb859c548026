/*
 * Keeps one shared hub that passes events on to every registered listener, and holds two tables of
 * integer codes. getInstance builds the hub lazily with double-checked locking. addListener and
 * dispatchEvent both lock the listener list, so registration and delivery never overlap across
 * threads. dispatchEvent calls listeners in the order they were added and logs any Throwable, so
 * one failing listener does not stop the rest. The KEY_* strings are computed once, when the class
 * initializes.
 */
package com.bytedance.pangle.callback;

import O0000.oOooo00o.ooOo0000.ooO0OOoO.ooO0OOoO.ooO0OOoO;

import androidx.annotation.NonNull;

import com.OO.OOO.oo.O;
import com.bytedance.sdk.openadsdk.api.AdLogger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class CallbackHub {

    /**
     * Each key is built by a helper call at class initialization, from an empty byte array and a
     * number.
     */
    public static String KEY_PRIMARY = ooO0OOoO.ooO0OOoO(new byte[]{}, 83);
    public static String KEY_SECONDARY = ooO0OOoO.ooO0OOoO(new byte[]{}, 28);
    public static String KEY_TERTIARY = O.ooO0OOoO(new byte[]{}, 111);
    public static String KEY_QUATERNARY = ooO0OOoO.ooO0OOoO(new byte[]{}, 199);
    public static String KEY_QUINARY = ooO0OOoO.ooO0OOoO(new byte[]{}, 141);
    public static String KEY_SENARY = ooO0OOoO.ooO0OOoO(new byte[]{}, 17);
    public static String KEY_SEPTENARY = ooO0OOoO.ooO0OOoO(new byte[]{}, 233);
    public static String KEY_OCTONARY = O.ooO0OOoO(new byte[]{}, 170);
    public static String KEY_NONARY = ooO0OOoO.ooO0OOoO(new byte[]{}, 95);
    public static String KEY_DENARY = O.ooO0OOoO(new byte[]{}, 80);

    /**
     * Guarded by its own monitor. Duplicates are kept, so a listener added twice is called twice
     * per event.
     */
    private final List<EventListener2> listeners = new ArrayList<>();
    /**
     * volatile is needed for the double-checked locking in getInstance, so that another thread
     * never sees a partly constructed hub.
     */
    private volatile static CallbackHub instance;

    private CallbackHub() {
    }

    public static CallbackHub getInstance() {
        // The outer check skips the lock once the hub exists. The inner check stops two threads
        // that both saw null from each building a hub.
        if (instance == null) {
            synchronized (CallbackHub.class) {
                if (instance == null) {
                    instance = new CallbackHub();
                }
            }
        }
        return instance;
    }

    public void addListener(@NonNull EventListener2 listener) {
        synchronized (listeners) {
            listeners.add(listener);
        }
    }

    public void dispatchEvent(String msg, JSONObject data, JSONObject netLog, JSONObject ext) {
        // The lock is held while listeners run, so addListener from another thread waits until
        // delivery ends. A listener must not call addListener from inside onEvent: the lock is
        // reentrant, so the add succeeds, and the for-each loop then throws
        // ConcurrentModificationException outside the try.
        synchronized (listeners) {
            for (EventListener2 listener : listeners) {
                try {
                    listener.onEvent(msg, data, netLog, ext);
                } catch (Throwable e) {
                    // Catching Throwable, not just Exception, keeps errors from one listener away
                    // from the rest and from the caller.
                    AdLogger.log(e);
                }
            }
        }
    }

    /**
     * Each family is a base plus a small offset, for example CODE_HOST_THREE = 12000 + 3 = 12003.
     * CODE_LOAD_MAX (22999) and CODE_CORE_MAX (32999) mark the top of their 1000-wide ranges.
     */
    public static class ErrorCodes {

        public static int CODE_UNKNOWN = -1;
        public static int CODE_INVALID = -2;

        public static int CODE_HOST_BASE = 12000;
        public static int CODE_HOST_ONE = CODE_HOST_BASE + 1;
        public static int CODE_HOST_TWO = CODE_HOST_BASE + 2;
        public static int CODE_HOST_THREE = CODE_HOST_BASE + 3;
        public static int CODE_HOST_FOUR = CODE_HOST_BASE + 4;

        public static int CODE_INSTALL_BASE = 21000;
        public static int CODE_INSTALL_ONE = CODE_INSTALL_BASE + 1;
        public static int CODE_INSTALL_TWO = CODE_INSTALL_BASE + 2;

        public static int CODE_LOAD_BASE = 22000;
        public static int CODE_LOAD_ONE = CODE_LOAD_BASE + 1;
        public static int CODE_LOAD_TWO = CODE_LOAD_BASE + 2;
        public static int CODE_LOAD_MAX = CODE_LOAD_BASE + 999;

        public static int CODE_CORE_BASE = 32000;
        public static int CODE_CORE_ONE = CODE_CORE_BASE + 1;
        public static int CODE_CORE_TWO = CODE_CORE_BASE + 2;
        public static int CODE_CORE_THREE = CODE_CORE_BASE + 3;
        public static int CODE_CORE_FOUR = CODE_CORE_BASE + 4;
        public static int CODE_CORE_FIVE = CODE_CORE_BASE + 5;
        public static int CODE_CORE_SIX = CODE_CORE_BASE + 6;
        public static int CODE_CORE_SEVEN = CODE_CORE_BASE + 7;
        public static int CODE_CORE_EIGHT = CODE_CORE_BASE + 8;
        public static int CODE_CORE_MAX = CODE_CORE_BASE + 999;

        public static int CODE_PLUGIN_ALT = 41000;

        public static int CODE_ENGINE_BASE = 31000;

        public static int CODE_RUNTIME_BASE = 50000;
        public static int CODE_RUNTIME_FOUR = CODE_RUNTIME_BASE + 4;

        public static int CODE_SERVICE_BASE = 30000;

        public static int CODE_SDK_BASE = 20000;

        public static int CODE_PLUGIN_BASE = 42000;

        public static int CODE_PACKAGE_BASE = 40000;
        public static int CODE_ONE = 1;
        public static int CODE_TWO = 2;
    }

    /**
     * Two positive and two negative values, kept separate from the error codes above.
     */
    public static class ResultCode {
        public static int SUCCESS_FIRST = 1;
        public static int SUCCESS_SECOND = 2;
        public static int FAILURE_FIRST = -1;
        public static int FAILURE_SECOND = -2;
    }
}
