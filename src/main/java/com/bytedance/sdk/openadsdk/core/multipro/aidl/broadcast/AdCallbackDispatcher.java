/*
 * Receives commands from other processes through a binder stub and passes them on to
 * AdEventListener callbacks kept per key in a shared static map. registerCallback stores a fresh
 * RemoteCallbackList holding one listener under a key. dispatchCommand forwards to handleCommand,
 * which looks up that list, broadcasts to its listeners by matching the command against a chain of
 * encoded constants, then finishes the broadcast. One command removes the entries for both the key
 * and ConfigInfo.decryptString(key), and another kills the list afterwards; registration and
 * handling are both synchronized on the instance.
 */
package com.bytedance.sdk.openadsdk.core.multipro.aidl.broadcast;

import guard.runtime.common.builder.TextBuilder;

import android.os.Bundle;
import android.os.RemoteCallbackList;
import android.os.RemoteException;

import app.codec.Base64DecoderKt;
import com.stringguard.core.text.StringDecoder;
import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.openadsdk.core.AdEventListener;
import com.bytedance.sdk.openadsdk.core.device2.AdUtils;
import com.bytedance.sdk.openadsdk.core.settings.ConfigInfo;

import java.util.Map;

/**
 * Dispatches commands to AdEventListener callbacks registered from other processes.
 */
public class AdCallbackDispatcher extends BaseCallbackStub {

    /**
     * Lazily created singleton; volatile so the double-checked lock in getInstance hands other
     * threads a fully constructed object.
     */
    private static volatile AdCallbackDispatcher instance = null;
    /**
     * Static map from key to its listener list, shared by every instance; entries are added by
     * registerCallback and removed only by the removing command in handleCommand.
     */
    private static Map<String, RemoteCallbackList<AdEventListener>> callbacks = TextBuilder.newMap();

    public static AdCallbackDispatcher getInstance() {
        if (instance == null) {
            synchronized (AdCallbackDispatcher.class) {
                // The second null check inside the lock stops two threads that both saw null from
                // building two instances.
                if (instance == null) {
                    instance = new AdCallbackDispatcher();
                }
            }
        }
        return instance;
    }

    @Override
    public synchronized void registerCallback(String key, AdEventListener callback) throws RemoteException {
        // Each registration builds a new list with just this listener, so registering again under
        // the same key replaces the earlier list instead of adding to it.
        RemoteCallbackList<AdEventListener> list = new RemoteCallbackList<>();
        list.register(callback);
        callbacks.put(key, list);
    }

    @Override
    public void dispatchCommand(String key, String command, Bundle params) throws RemoteException {
        // Goes through the synchronized handler so concurrent binder calls are processed one at a
        // time.
        handleCommand(key, command, params);
    }

    /**
     * Handle command message, invoking corresponding callback methods.
     *
     * @param key     id of the key
     * @param command command to be processed
     * @param params  arguments passed along with the command
     */
    private synchronized void handleCommand(String key, String command, Bundle params) {
        try {
            if (callbacks == null) {
                return;
            }
            RemoteCallbackList<AdEventListener> list;
            RemoteCallbackList<AdEventListener> list2 = null;
            // For the removing command the lists are taken out of the map under both the raw key
            // and its decrypted form, so later commands with that key find nothing; every other
            // command only reads the raw key's list.
            if (Base64DecoderKt.decodeAndDecrypt(new byte[]{83, 67, 49, 77, 79, 70, 77, 66, 100, 111, 47, 75, 49, 81, 61, 61, 10}, 229).equals(command)) {
                list = callbacks.remove(key);
                list2 = callbacks.remove(ConfigInfo.decryptString(key));
            } else {
                list = callbacks.get(key);
            }
            if (list != null) {
                // beginBroadcast returns the count of live listeners and must be paired with
                // finishBroadcast; since each list gets one registration, N is at most 1.
                final int N = list.beginBroadcast();
                for (int i = 0; i < N; i += 1) {
                    try {
                        final AdEventListener callback = list.getBroadcastItem(i);
                        if (callback == null) {
                            continue;
                        }
                        // The first matching encoded constant picks which listener method runs; a
                        // command that matches none does nothing for this listener.
                        if (Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 80).equals(command)) {
                            callback.s();
                        } else if (Base64DecoderKt.decodeAndDecrypt(new byte[]{51, 98, 80, 119, 109, 100, 75, 65, 47, 83, 86, 103, 10}, 137).equals(command)) {
                            callback.qv();
                        } else if (StringDecoder.decode(new byte[]{}, 244).equals(command)) {
                            callback.cy();
                        } else if (Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 81).equals(command)) {
                            callback.x();
                        } else if (StringDecoder.decode(new byte[]{}, 228).equals(command)) {
                            callback.m();
                        } else if (Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 150).equals(command)) {
                            sendAdInfo(callback, params);
                        } else if (StringDecoder.decode(new byte[]{}, 8).equals(command)) {
                            sendExtraInfo(callback, params);
                        } else if (Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 94).equals(command)) {
                            callback.uv();
                        } else if (StringDecoder.decode(new byte[]{}, 169).equals(command)) {
                            callback.vf();
                        }
                    } catch (Throwable e) {
                        // A failure in one listener is logged and the loop moves on, so one dead
                        // process does not block the others.
                        LogUtils.e(StringDecoder.decode(new byte[]{}, 157), StringDecoder.decode(new byte[]{}, 47) + command + StringDecoder.decode(new byte[]{}, 218), e);
                    }
                }

                // finishBroadcast has to close the broadcast before kill, which then unregisters
                // the listeners so the list delivers nothing more.
                list.finishBroadcast();
                if (Base64DecoderKt.decodeAndDecrypt(new byte[]{109, 80, 50, 99, 54, 73, 80, 82, 112, 108, 56, 97, 66, 81, 61, 61, 10}, 45).equals(command)) {
                    list.kill();
                }
            }

            // A list under the decrypted key exists here only after the removing command; its
            // listeners get vf() only on a match, and their errors are dropped silently.
            if (list2 != null) {
                final int N = list2.beginBroadcast();
                for (int i = 0; i < N; i += 1) {
                    try {
                        final AdEventListener callback = list2.getBroadcastItem(i);
                        if (callback == null) {
                            continue;
                        }
                        if (StringDecoder.decode(new byte[]{}, 134).equals(command)) {
                            callback.vf();
                        }
                    } catch (Throwable e) {
                    }

                }

                list2.finishBroadcast();
                if (StringDecoder.decode(new byte[]{}, 192).equals(command)) {
                    list2.kill();
                }
            }
        } catch (Throwable e) {
            // Errors outside the per-listener loop, such as in key decryption or the broadcast
            // calls, are logged rather than thrown back to the calling process.
            LogUtils.e(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 135), StringDecoder.decode(new byte[]{}, 49) + command + StringDecoder.decode(new byte[]{}, 172), e);
        }
    }

    /**
     * Unpacks five values from the Bundle for the five-argument vf; missing strings become "" and
     * missing boolean or int values fall back to Bundle defaults false and 0. A null bundle
     * throws, which the per-listener catch logs.
     */
    private void sendAdInfo(AdEventListener buider, Bundle bundle) throws RemoteException {
        boolean isDownload = bundle.getBoolean(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 68));
        int appStatus = bundle.getInt(StringDecoder.decode(new byte[]{}, 180));
        String extraJson = bundle.getString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 254));
        int extraType = bundle.getInt(StringDecoder.decode(new byte[]{}, 204));
        String extraExtra = bundle.getString(StringDecoder.decode(new byte[]{}, 39));
        buider.vf(isDownload, appStatus, extraJson == null ? "" : extraJson, extraType, extraExtra == null ? "" : extraExtra);
    }

    /**
     * Reads a flag and an int, builds a merged Bundle from that int and the original through
     * AdUtils.mergeBundle, and passes all three to the three-argument vf.
     */
    private void sendExtraInfo(AdEventListener buider, Bundle bundle) throws RemoteException {
        boolean isDownload = bundle.getBoolean(StringDecoder.decode(new byte[]{}, 139));
        int value = bundle.getInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 58));
        Bundle tempBundle = AdUtils.mergeBundle(value, bundle);
        buider.vf(isDownload, value, tempBundle);
    }

}
