/*
 * Routes calls from a live-streaming plugin, passed in as a SparseArray, to one LiveConfigTask
 * callback. apply casts its argument and hands it to dispatch. dispatch wraps the array in a
 * PluginValueSet and switches on an action code: 0 runs a named function through handleCall, 1
 * reports an ad event, 2 forwards a state change, and 3 maps close codes onto state changes.
 * handleCall compares the function name against decoded strings and calls one private handler, and
 * each handler reads its argument from slot 1. Only the room-info query and one numeric reply
 * return a value; every other path returns null.
 */
package com.bytedance.sdk.openadsdk.core.live.plugin;

import app.codec.Base64DecoderKt;
import app.proto.api.value.builder.sparse.CallOptions;

import android.text.TextUtils;
import android.util.SparseArray;

import com.codec.text.StringDecoder;
import com.bykv.vk.openvk.api.proto.PluginValueSet;
import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.openadsdk.core.SdkContext;
import com.bytedance.sdk.openadsdk.core.device2.AdModelConverter;
import com.bytedance.sdk.openadsdk.core.live.LiveManager;
import com.bytedance.sdk.openadsdk.core.live.ads.LiveConfigTask;
import com.bytedance.sdk.openadsdk.core.report.AdEvent;
import com.bytedance.sdk.openadsdk.event.listener.ReportListener;

import java.util.Map;
import java.util.function.Function;

import org.json.JSONException;
import org.json.JSONObject;

public class PluginCallDispatcher implements Function {

    /**
     * Receives every state, event, config and finish notification produced here; it is set once in
     * the constructor.
     */
    public final LiveConfigTask callback;

    public PluginCallDispatcher(LiveConfigTask callback) {
        this.callback = callback;
    }

    /**
     * Returns the converted model for the id found by parseRoomId, or null when no id is found;
     * any Throwable is logged with its message and also gives null.
     */
    private Object queryRoomInfo(PluginValueSet waitCall) {
        try {
            Integer roomId = parseRoomId(waitCall);

            if (roomId == null) {
                return null;
            }

            return SdkContext.getInstance().convert(AdModelConverter.createModel(roomId));
        } catch (Throwable e) {
            LogUtils.e(StringDecoder.decode(new byte[]{}, 241),
                    new StringBuilder(StringDecoder.decode(new byte[]{}, 167)).append(e.getMessage()).toString());
        }

        return null;
    }

    /**
     * The shape of slot 1 depends on the app id. If the cleaned id starts with a decoded prefix,
     * slot 1 is an Object array whose first element is an Integer. Otherwise slot 1 is a Map
     * holding a numeric string under a decoded key. A null app id, an empty array or an empty map
     * gives null.
     */
    private Integer parseRoomId(PluginValueSet waitCall) {
        String appId = LiveManager.getInstance().getAppId();

        if (appId == null) {
            return null;
        }

        // replaceAll treats the decoded text as a regular expression and removes every match.
        appId = appId.replaceAll(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 28), "");

        if (appId.startsWith(StringDecoder.decode(new byte[]{}, 201))) {
            Object[] roomIds = waitCall.objectValue(1, Object[].class);

            if (roomIds != null && roomIds.length != 0) {
                return (Integer) roomIds[0];
            }

            return null;
        } else {
            Map roomIds = waitCall.objectValue(1, Map.class);

            if (roomIds != null && roomIds.size() != 0) {
                // For example, a map value of "123" yields 123. A missing or non-numeric value
                // makes Integer.valueOf throw, and queryRoomInfo catches that.
                return Integer.valueOf((String) roomIds.get(StringDecoder.decode(new byte[]{}, 45)));
            }
        }

        return null;
    }

    /**
     * Passes the slot-1 map, which may be null, to sendEvent; exceptions are logged and swallowed.
     */
    private void updateConfig(PluginValueSet waitCall) {
        try {
            Map config = waitCall.objectValue(1, Map.class);

            callback.sendEvent(config);
        } catch (Exception e) {
            LogUtils.e(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 143), e);
        }
    }

    /**
     * Same pattern as updateConfig, but the map goes to onAdEvent.
     */
    private void saveSettings(PluginValueSet waitCall) {
        try {
            Map settings = waitCall.objectValue(1, Map.class);

            callback.onAdEvent(settings);
        } catch (Exception e) {
            LogUtils.e(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 140), e);
        }
    }

    private void finishWithStatus(PluginValueSet waitCall) {
        // 2 when the flag is present and true, -3 otherwise
        int errorType = 2;
        String errorMessage = null;

        try {
            // A null map throws on get, and the catch turns that into -3 with the exception
            // message.
            final Map data = waitCall.objectValue(1, Map.class);

            String success = (String) data.get(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 119));

            // For example, "true" keeps 2 with no message. "false" or any other text gives -3 with
            // a decoded message. A missing value gives -3 with a null message.
            if (success != null) {
                if (!Boolean.parseBoolean(success)) {
                    errorType = -3;
                    errorMessage = StringDecoder.decode(new byte[]{}, 222);
                }
            } else {
                errorType = -3;
            }
        } catch (Exception e) {
            LogUtils.e(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 63), e);

            errorMessage = e.getMessage();
            errorType = -3;
        }

        // The internal flag is passed as true on every path, failures included.
        callback.onStateChanged(errorType, errorMessage, true);
    }

    private void applyFlag(PluginValueSet waitCall) {
        try {
            Map data = waitCall.objectValue(1, Map.class);
            String result = (String) data.get(StringDecoder.decode(new byte[]{}, 89));
            String errorMessage = (String) data.get(StringDecoder.decode(new byte[]{}, 0));

            // Any nonzero number counts as true, so "0" gives false and "5" gives true. A null or
            // non-numeric result throws before onFinish, so only the log records it.
            callback.onFinish(Integer.valueOf(result) != 0, errorMessage);
        } catch (Exception e) {
            LogUtils.e(StringDecoder.decode(new byte[]{}, 162),
                    e);
        }
    }

    /**
     * Unlike the other handlers, this one has no try block; a null slot-1 map is simply skipped.
     */
    private void pushEvent(PluginValueSet waitCall) {
        Map event = waitCall.objectValue(1, Map.class);

        if (event == null) {
            return;
        }

        callback.onEvent(event);
    }

    @Override
    public Object apply(Object o) {
        // An argument that is not a SparseArray throws ClassCastException here, before any
        // dispatching.
        return this.dispatch((SparseArray<Object>) o);
    }

    public Object dispatch(SparseArray<Object> what) {
        if (what == null) {
            return null;
        }

        // SparseArray keys are ints, so the negative action key sits alongside the argument slots
        // 0 to 4.
        PluginValueSet waitCall = new CallOptions(what).build();

        // the action type is stored under the key -99999987
        switch (waitCall.intValue(-99999987)) {
            case 0:
                return handleCall(waitCall);
            // Reads four arguments by slot: download flag, scene id, ad id and extra map.
            case 1:
                boolean isDownload = waitCall.booleanValue(0);
                String sceneId = waitCall.stringValue(1);
                String adId = waitCall.stringValue(2);
                Map<String, String> extData = waitCall.objectValue(3, Map.class);
                reportEvent(isDownload, sceneId, adId, extData);
                break;
            case 2:
                // Forwards the code and message as they are; the internal flag comes from the map
                // in slot 2.
                int sdkState = waitCall.intValue(0);
                String sdkMessage = waitCall.stringValue(1);

                callback.onStateChanged(sdkState, sdkMessage, getBooleanFlag(waitCall, 2));
                break;
            case 3:
                int code = waitCall.intValue(0);
                boolean internal = getBooleanFlag(waitCall, 4);
                // Code 1000 reports state 5 and also closes unless the slot-4 flag is true. Code
                // 1001 reports -2 with the message in slot 1. Any other code, like any unknown
                // action, does nothing and returns null.
                if (1000 == code) {
                    callback.onStateChanged(5, null, internal);
                    if (!internal) {
                        callback.onClose();
                    }
                } else if (1001 == code) {
                    callback.onStateChanged(-2, waitCall.stringValue(1), internal);
                }
                break;
        }

        return null;
    }

    /**
     * A null or empty name returns null. The last branch returns the constant 7010 without
     * touching the callback.
     */
    private Object handleCall(PluginValueSet waitCall) {
        String funcName = waitCall.stringValue(0);

        if (TextUtils.isEmpty(funcName)) {
            return null;
        }

        if (funcName.equals(StringDecoder.decode(new byte[]{}, 150))) {
            return queryRoomInfo(waitCall);
        } else if (funcName.equals(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 145))) {
            finishWithStatus(waitCall);
        } else if (funcName.equals(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 216))) {
            updateConfig(waitCall);
        } else if (funcName.equals(StringDecoder.decode(new byte[]{}, 217))) {
            saveSettings(waitCall);
        } else if (funcName.equals(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 100))) {
            pushEvent(waitCall);
        } else if (funcName.equals(StringDecoder.decode(new byte[]{}, 120))) {
            applyFlag(waitCall);
        } else if (funcName.equals(StringDecoder.decode(new byte[]{}, 1))) {
            return 7010;
        }

        return null;
    }

    /**
     * Copies extData into a JSONObject, keeping the first value for each key. It then builds an
     * AdEvent from the scene and ad ids, a fixed package name, and a category and type from the
     * copy; optString gives empty strings for absent keys. Exceptions are printed and dropped.
     */
    public void reportEvent(boolean isDownload, String sceneId, String adId, Map<String, String> extData) {
        final JSONObject extMap = new JSONObject();
        try {
            if (extData != null && !extData.isEmpty()) {
                for (Map.Entry<String, String> e : extData.entrySet()) {
                    if (!extMap.has(e.getKey())) {
                        // putOpt stores nothing when the key or value is null.
                        extMap.putOpt(e.getKey(), e.getValue());
                    }
                }
            }

            new AdEvent.Builder().setSceneId(sceneId).setAdId(adId).setPackageName(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 30))
                    .setCategory(extMap.optString(StringDecoder.decode(new byte[]{}, 219)))
                    .setType(extMap.optString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 239))).send(new ReportListener() {
                        @Override
                        public void fill(JSONObject extra) throws JSONException {
                            if (!TextUtils.isEmpty(extMap.optString(StringDecoder.decode(new byte[]{}, 83)))) {
                                extra.put(StringDecoder.decode(new byte[]{}, 146),
                                        extMap.optString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 247)));
                            }

                            if (!TextUtils.isEmpty(extMap.optString(StringDecoder.decode(new byte[]{}, 240)))) {
                                extra.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 157),
                                        extMap.optString(StringDecoder.decode(new byte[]{}, 113)));
                            }

                            if (!extra.has(StringDecoder.decode(new byte[]{}, 7))) {
                                extra.putOpt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 37), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 0));
                            }
                        }
                    });

        } catch (Exception e) {
            LogUtils.printException(e);
        }
    }

    /**
     * Returns true only when the map at the given slot contains one decoded key and the value
     * under a second decoded key, converted with String.valueOf, parses as true ignoring case. A
     * missing map, a non-map value, a null value or any Throwable gives false.
     */
    private boolean getBooleanFlag(PluginValueSet what, int position) {
        try {
            Map data = what.objectValue(position, Map.class);

            if (data != null && data.containsKey(StringDecoder.decode(new byte[]{}, 243))) {
                String internal =
                        String.valueOf(data.get(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 130)));

                if (Boolean.parseBoolean(internal)) {
                    return true;
                }
            }
        } catch (Throwable ignore) {
        }

        return false;
    }
}
