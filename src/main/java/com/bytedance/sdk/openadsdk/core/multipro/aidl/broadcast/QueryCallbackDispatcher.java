/*
 * Answers queries from other processes through a binder stub by asking AdQueryListener callbacks
 * stored per key in a static map and returning a Bundle. registerCallback stores a new
 * single-listener RemoteCallbackList under a key, and dispatchQuery runs handleQuery, which
 * broadcasts over that list and, for one encoded command, takes the result from the listener's vf.
 * Another encoded command removes the key's list from the map first, and a third kills the list
 * after the broadcast.
 */
package com.bytedance.sdk.openadsdk.core.multipro.aidl.broadcast;

import guard.runtime.common.builder.TextBuilder;

import android.os.Bundle;
import android.os.RemoteCallbackList;
import android.os.RemoteException;

import app.codec.Base64DecoderKt;
import com.stringguard.core.text.StringDecoder;
import com.bytedance.sdk.openadsdk.core.AdQueryListener;

import java.util.Map;

/**
 * Dispatches queries to AdQueryListener callbacks registered from other processes.
 */
public class QueryCallbackDispatcher extends BaseCallbackStub {

    private static volatile QueryCallbackDispatcher instance = null;
    /**
     * Shared across instances; put replaces any earlier list stored under the same key.
     */
    private static final Map<String, RemoteCallbackList<AdQueryListener>> callbacks = TextBuilder.newMap();

    public static QueryCallbackDispatcher getInstance() {
        if (instance == null) {
            synchronized (QueryCallbackDispatcher.class) {
                if (instance == null) {
                    instance = new QueryCallbackDispatcher();
                }
            }
        }
        return instance;
    }

    @Override
    public void registerCallback(String key, AdQueryListener callback) throws RemoteException {
        // Unlike registration in the event dispatcher this method is not synchronized, so it can
        // run while handleQuery holds the instance lock.
        RemoteCallbackList<AdQueryListener> list = new RemoteCallbackList<>();
        list.register(callback);
        callbacks.put(key, list);
    }

    @Override
    public Bundle dispatchQuery(String key, String command, Bundle params) throws RemoteException {
        return handleQuery(key, command, params);
    }


    /**
     * Handle command message, invoking corresponding callback methods.
     *
     * @param key     id of the callback function
     * @param command method to be processed
     * @param params  arguments passed along with the command
     */
    private synchronized Bundle handleQuery(String key, String command, Bundle params) {
        // Starts empty so the caller gets an empty answer when no list exists, no command matches
        // or an error is swallowed.
        Bundle result = new Bundle();
        try {
            if (callbacks == null) {
                return result;
            }
            RemoteCallbackList<AdQueryListener> list;
            // The removing command drops the key's list before broadcasting, so that query is
            // still answered once and later queries find nothing.
            if (StringDecoder.decode(new byte[]{}, 185).equals(command)) {
                list = callbacks.remove(key);
            } else {
                list = callbacks.get(key);
            }
            if (list != null) {
                // Were several listeners registered, the last one's Bundle would overwrite the
                // rest; with one registration per list there is one answer.
                final int N = list.beginBroadcast();
                for (int i = 0; i < N; i += 1) {
                    try {
                        final AdQueryListener callback = list.getBroadcastItem(i);
                        if (callback == null) {
                            continue;
                        }
                        if (Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 115).equals(command)) {
                            // A missing entry reads as 0, and a null params throws, which the
                            // catch below ignores, leaving result unchanged.
                            int QueryType = params.getInt(StringDecoder.decode(new byte[]{-11, -108, -6, -101, -15, -82, -33, 31, 96, 105, 35, -50, -12, -33, -30, 30, -5, 26, -25, -20, 65, 47, -87, 53, 101, -115, -66, -74, 97, -94, 7, 73, 32, 126, 99, -67, 90, -63, 125, -46}, 147));
                            result = callback.vf(QueryType);
                        }
                    } catch (Throwable ignored) {
                    }
                }

                // Closes the broadcast begun above, which must happen before a kill command
                // unregisters the listeners.
                list.finishBroadcast();
                if (StringDecoder.decode(new byte[]{}, 100).equals(command)) {
                    list.kill();
                }
            }

            return result;
        } catch (Throwable ignored) {
        }

        return result;
    }
}
