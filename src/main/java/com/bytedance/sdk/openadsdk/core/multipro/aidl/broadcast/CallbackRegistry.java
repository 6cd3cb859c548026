/*
 * Keeps one shared registry that maps a string tag to a RemoteCallbackList of IDownloadListener
 * objects and relays download events to them. register adds a listener under a tag, and unregister
 * drops the whole list for a tag, releasing and killing it. notifyEvent hands each event to
 * dispatchEvent, which either tears down the tag's list or calls the matching listener method on
 * every listener under that tag. The tag map is static, and dispatchEvent holds the instance lock
 * while it broadcasts.
 */
package com.bytedance.sdk.openadsdk.core.multipro.aidl.broadcast;

import obfuscator.runtime.builder.decryptor.BuilderStringDecryptor;

import android.os.RemoteCallbackList;
import android.os.RemoteException;

import app.codec.Base64DecoderKt;
import com.strings.codec.runtime.StringDecoder;
import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.openadsdk.core.IDownloadListener;

import java.util.Map;

/**
 * 最终广播的分发
 */
public class CallbackRegistry extends BaseCallbackStub {

    /**
     * Volatile so that a thread passing the unlocked null check in getInstance sees a fully built
     * instance.
     */
    private static volatile CallbackRegistry instance = null;
    /**
     * One list per tag, and each list may hold several listeners.
     */
    private static Map<String, RemoteCallbackList<IDownloadListener>> callbackLists = BuilderStringDecryptor.newMap();

    public static CallbackRegistry getInstance() {
        if (instance == null) {
            synchronized (CallbackRegistry.class) {
                if (instance == null) {
                    instance = new CallbackRegistry();
                }
            }
        }
        return instance;
    }


    @Override
    public void register(final String tag, final IDownloadListener callback) throws RemoteException {
        // Reuses the tag's existing list so that repeated registrations under one tag gather in a
        // single list.
        RemoteCallbackList<IDownloadListener> callbackList = callbackLists.get(tag);
        if (callbackList == null) {
            callbackList = new RemoteCallbackList<IDownloadListener>();
        }
        callbackList.register(callback);
        // Storing the list after registering is what keeps a newly created list, and putting back
        // an existing one changes nothing.
        callbackLists.put(tag, callbackList);
        LogUtils.log(StringDecoder.decode(new byte[]{}, 190), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 88) + tag);
        LogUtils.log(StringDecoder.decode(new byte[]{}, 85), StringDecoder.decode(new byte[]{}, 154) + callbackLists.size());
    }


    @Override
    public void unregister(String tag, IDownloadListener callback) throws RemoteException {
        if (callbackLists == null) {
            LogUtils.log(StringDecoder.decode(new byte[]{}, 167), StringDecoder.decode(new byte[]{}, 222) + tag);
            return;
        }
        // Removes the list for the tag with all of its listeners, so later events for this tag
        // find nothing to notify.
        RemoteCallbackList<IDownloadListener> remove = callbackLists.remove(tag);
        if (remove == null) {
            LogUtils.log(StringDecoder.decode(new byte[]{}, 110), StringDecoder.decode(new byte[]{}, 203) + tag);
            return;
        }
        // Releases and kills the removed list so its listeners are let go instead of only being
        // dropped from the map.
        killCallbackList(remove);
        LogUtils.log(StringDecoder.decode(new byte[]{}, 185), StringDecoder.decode(new byte[]{}, 116) + tag);
        LogUtils.log(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 194), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 19) + callbackLists.size());
    }


    @Override
    public void notifyEvent(String tag, String tag2, long valueLong1, long valueLong2, String valueStr1, String valueStr2) throws RemoteException {
        // Goes through the synchronized dispatchEvent so broadcasts on this instance do not
        // overlap.
        dispatchEvent(tag, tag2, valueLong1, valueLong2, valueStr1, valueStr2);
    }


    /**
     * 清理回调
     */
    private void killCallbackList(RemoteCallbackList<IDownloadListener> callbackList) {
        // A null list comes from map.remove on an unknown tag, which dispatchEvent passes on
        // unchecked.
        if (callbackList == null) {
            return;
        }
        try {
            // beginBroadcast returns how many listeners are in the snapshot, and finishBroadcast
            // must close it before kill.
            int num = callbackList.beginBroadcast();
            for (int i = 0; i < num; i++) {
                try {
                    IDownloadListener broadcastItem = callbackList.getBroadcastItem(i);
                    if (broadcastItem != null) {
                        ((com.bytedance.sdk.openadsdk.core.multipro.aidl.listener.RemoteDownloadListener) broadcastItem).release();
                    }
                } catch (Throwable th) {
                    // Each listener is cast to RemoteDownloadListener and released inside its own
                    // try, so a failed cast or release is logged and the rest are still released.
                    LogUtils.logError(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 176), StringDecoder.decode(new byte[]{}, 231), th);
                }
            }
            callbackList.finishBroadcast();
            // kill unregisters every listener, and the list is already out of the map, so nothing
            // reaches it afterwards.
            callbackList.kill();
        } catch (Throwable th2) {
            // Any failure in begin, finish or kill is only logged.
            LogUtils.logError(StringDecoder.decode(new byte[]{}, 121), StringDecoder.decode(new byte[]{}, 23), th2);
        }
    }


    /**
     * 最终广播的分发
     */
    private synchronized void dispatchEvent(String tag, String eventTag, long valueLong1, long valueLong2, String valueStr1, String valueStr2) {
        try {
            // 全局为空,直接drop
            if (callbackLists == null) {
                return;
            }
            // One event tag means teardown: the tag's list is removed and killed and no listener
            // method is called.
            if (StringDecoder.decode(new byte[]{}, 37).equals(eventTag)) {
                RemoteCallbackList<IDownloadListener> callbackList = callbackLists.remove(tag);
                killCallbackList(callbackList);
                LogUtils.log(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 89), StringDecoder.decode(new byte[]{}, 2) + tag);
                LogUtils.log(StringDecoder.decode(new byte[]{}, 113), StringDecoder.decode(new byte[]{}, 26) + callbackLists.size());
                return;
            }
            // Events for a tag with no list are dropped without logging.
            RemoteCallbackList<IDownloadListener> callbackList = callbackLists.get(tag);
            if (callbackList == null) {
                return;
            }
            int num = callbackList.beginBroadcast();
            for (int i = 0; i < num; i++) {
                try {
                    IDownloadListener broadcastItem = callbackList.getBroadcastItem(i);
                    if (broadcastItem == null) {
                        continue;
                    }
                    // Each listener gets at most one call, picked by matching eventTag against
                    // fixed constants, and an unmatched tag calls nothing. The finished branch
                    // passes valueLong1 without valueLong2, and the installed branch passes only
                    // the two strings.
                    if (Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 243).equals(eventTag)) {
                        broadcastItem.onIdle();
                    } else if (Base64DecoderKt.decodeAndDecrypt(new byte[]{98, 119, 70, 72, 74, 86, 111, 75, 100, 76, 68, 120, 43, 89, 112, 119, 84, 71, 57, 55, 105, 81, 61, 61, 10}, 128).equals(eventTag)) {
                        broadcastItem.onDownloadActive(valueLong1, valueLong2, valueStr1, valueStr2);
                    } else if (StringDecoder.decode(new byte[]{63, 81, 23, 117, 10, 90, 36, -32, -95, -87, -53, 51, 14, 55, 48, -61}, 26).equals(eventTag)) {
                        broadcastItem.onDownloadPaused(valueLong1, valueLong2, valueStr1, valueStr2);
                    } else if (StringDecoder.decode(new byte[]{9, 103, 33, 67, 60, 108, 18, -42, -105, -97, -21, 19, 50, 20, 19, -32}, 11).equals(eventTag)) {
                        broadcastItem.onDownloadFailed(valueLong1, valueLong2, valueStr1, valueStr2);
                    } else if (Base64DecoderKt.decodeAndDecrypt(new byte[]{90, 81, 116, 78, 76, 49, 65, 65, 102, 114, 114, 55, 56, 52, 100, 51, 85, 88, 74, 106,
                            110, 72, 109, 70, 10}, 221).equals(eventTag)) {
                        broadcastItem.onDownloadFinished(valueLong1, valueStr1, valueStr2);
                    } else if (StringDecoder.decode(new byte[]{}, 240).equals(eventTag)) {
                        broadcastItem.onInstalled(valueStr1, valueStr2);
                    }
                } catch (Throwable th) {
                    // A throwing listener is logged with the event tag and the loop goes on to the
                    // next one.
                    LogUtils.logError(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 50), StringDecoder.decode(new byte[]{}, 236) + eventTag + Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 131), th);
                }

            }
            // Closes the snapshot opened by beginBroadcast so the list can be broadcast again.
            callbackList.finishBroadcast();
        } catch (Throwable th) {
            // An error outside the per-listener calls is logged with the event tag and not
            // rethrown.
            LogUtils.logError(StringDecoder.decode(new byte[]{}, 51), StringDecoder.decode(new byte[]{}, 229) + eventTag + StringDecoder.decode(new byte[]{}, 143), th);
        }
    }
}
