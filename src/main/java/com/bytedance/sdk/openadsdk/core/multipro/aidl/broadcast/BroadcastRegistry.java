/*
 * Keeps one RemoteCallbackList of RemoteListener objects per string id and forwards named events
 * to them across process boundaries. registerListener stores a list under an id. dispatchEvent
 * matches the event string against six constants and invokes the matching callback on every
 * listener in that id's list. The instance is a lazily created singleton, but the map is static.
 * Both methods that touch the map are synchronized on the instance, so registrations and
 * broadcasts never interleave.
 */
package com.bytedance.sdk.openadsdk.core.multipro.aidl.broadcast;

import support.text.builder.decrypt.BuilderStringDecryptor;
import app.codec.Base64DecoderKt;

import android.os.RemoteCallbackList;
import android.os.RemoteException;

import com.guard.text.decode.StringDecoder;
import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.openadsdk.core.RemoteListener;

import java.util.Map;

public class BroadcastRegistry extends BaseCallbackStub {

    /**
     * volatile makes the double-checked locking in getInstance publish a fully constructed object.
     */
    private static volatile BroadcastRegistry instance;

    private static Map<String, RemoteCallbackList<RemoteListener>> callbackMap;

    static {
        callbackMap = BuilderStringDecryptor.newMap();
    }

    private synchronized void broadcastEvent(String id, String event) {
        try {
            if (callbackMap == null) return;

            // For one event value the entry is removed rather than read, so that id receives no
            // further events after this broadcast.
            RemoteCallbackList<RemoteListener> remoteList = !StringDecoder.decode(new byte[]{}, 242).equals(event) ? callbackMap.get(id) : callbackMap.remove(id);

            if (remoteList == null) return;

            // beginBroadcast returns how many callbacks are registered, and getBroadcastItem is
            // valid only for indexes 0 to count-1 until finishBroadcast is called.
            int count = remoteList.beginBroadcast();

            for (int i = 0; i < count; i++) {
                // Each listener has its own try, so one failing remote process does not stop
                // delivery to the rest.
                try {
                    RemoteListener listener = remoteList.getBroadcastItem(i);

                    if (listener == null) continue;

                    // An event matching none of the six constants is silently skipped for every
                    // listener.
                    if (Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 176).equals(event)) {
                        listener.onPrimaryCallback();
                    } else if (StringDecoder.decode(new byte[]{}, 145).equals(event)) {
                        listener.onSecondaryCallback();
                    } else if (StringDecoder.decode(new byte[]{}, 41).equals(event)) {
                        listener.onTertiaryCallback();
                    } else if (StringDecoder.decode(new byte[]{}, 140).equals(event)) {
                        listener.onQuaternaryCallback();
                    } else if (Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 69).equals(event)) {
                        listener.onQuinaryCallback();
                    } else if (Base64DecoderKt.decodeAndDecrypt(new byte[]{65, 71, 85, 69, 99, 66, 116, 74, 80, 115, 101, 67, 110, 81, 61, 61, 10}, 169).equals(event)) {
                        listener.onSenaryCallback();
                    }
                } catch (Throwable reason) {
                    LogUtils.logError(Base64DecoderKt.decodeAndDecrypt(new byte[]{53, 53, 76, 56, 104, 101, 83, 75, 54, 105, 53, 116, 90, 67, 88, 80, 10}, 77), new StringBuilder(StringDecoder.decode(new byte[]{}, 59)).append(event).append(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 57)).toString(), reason);
                }
            }

            // finishBroadcast must follow beginBroadcast before the list can be broadcast again.
            remoteList.finishBroadcast();

            // For this event value the list is killed after delivery, which unregisters all its
            // callbacks.
            if (StringDecoder.decode(new byte[]{}, 148).equals(event)) remoteList.kill();
        } catch (Throwable t) {
            // Failures outside the per-listener loop are logged and swallowed, so a dispatch never
            // throws to the remote caller.
            LogUtils.logError(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 143), new StringBuilder(StringDecoder.decode(new byte[]{}, 174)).append(event).append(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 206)).toString(), t);
        }
    }

    public static BroadcastRegistry getInstance() {
        if (instance == null) {
            synchronized (BroadcastRegistry.class) {
                if (instance == null) {
                    instance = new BroadcastRegistry();
                }
            }
        }

        return instance;
    }

    @Override
    public synchronized void registerListener(String id, RemoteListener listener) throws RemoteException {
        // Each registration builds a new list holding only this listener, and put replaces any
        // list already stored under the same id.
        RemoteCallbackList<RemoteListener> remoteList = new RemoteCallbackList<>();
        remoteList.register(listener);

        callbackMap.put(id, remoteList);
    }

    @Override
    public void dispatchEvent(String id, String event) throws RemoteException {
        // Delegating to the synchronized method serializes dispatches with registrations.
        broadcastEvent(id, event);
    }

}
