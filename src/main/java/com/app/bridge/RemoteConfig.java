/*
 * Reads the app's remote config through the native method jmKfgivJqzAB. It offers the config as a
 * raw string or as single values looked up in its JSON. getConfigString is the only caller of the
 * native method and returns "" until the ads SDK manager reports ready; getConfigValue and
 * loadConfig call it with their own keys. One static listener can be registered, and
 * notifyListener calls it.
 */
package com.app.bridge;

import app.codec.builder.impl.BuilderStringDecryptor;
import app.codec.Base64DecoderKt;
import app.ads.core.AdsSdkManager;
import app.util2.LogUtil;

import android.text.TextUtils;

import com.lib.text.codec.StringDecoder;
import com.web.bridge.SdkBridge;

import org.json.JSONException;
import org.json.JSONObject;

public final class RemoteConfig {

    /**
     * Listener invoked from {@link #notifyListener()}.
     */
    public interface ConfigListener {
        void onConfigChanged();
    }

    private static ConfigListener listener;

    private RemoteConfig() {
    }

    public static String getConfigString(String key) {
        StringBuilder builder = new StringBuilder();
        String message = BuilderStringDecryptor.appendDecodedAndBuild(new byte[] {}, 27, builder, key);
        LogUtil.logDebug(Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 81), message);
        // Until the SDK is ready the native method is not called; the early return gives "" and
        // skips the result log.
        if (!AdsSdkManager.sharedInstance().isReady()) {
            return "";
        }
        String result = jmKfgivJqzAB(key);
        StringBuilder resultBuilder = new StringBuilder();
        BuilderStringDecryptor.appendDecoded(new byte[] {}, 72, resultBuilder, key);
        String resultMessage = BuilderStringDecryptor.appendDecodedAndBuild(new byte[] {}, 160, resultBuilder, result);
        LogUtil.logDebug(StringDecoder.decode(new byte[] {}, 198), resultMessage);
        // A null native result becomes "" for callers.
        return result != null ? result : "";
    }

    public static String getConfigValue(String key) {
        String jsonStr = getConfigString(Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 114));
        String result = "";
        if (!TextUtils.isEmpty(jsonStr)) {
            try {
                JSONObject json = new JSONObject(jsonStr);
                // A missing key, unparsable JSON or an empty config all leave result as "", and
                // any JSON value comes back as text, for example the number 3 as "3".
                if (json.has(key)) {
                    result = String.valueOf(json.get(key));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        StringBuilder builder = new StringBuilder();
        BuilderStringDecryptor.appendDecodedValue(new byte[] {}, 161, builder, key);
        String message = BuilderStringDecryptor.appendDecodedValueAndBuild(new byte[] {}, 107, builder, result);
        LogUtil.logDebug(StringDecoder.decode(new byte[] {}, 35), message);
        return result;
    }

    public static String loadConfig() {
        return getConfigString(Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 193));
    }

    public static void refreshConfig() {
        SdkBridge.refresh();
    }

    public static void setListener(ConfigListener configListener) {
        listener = configListener;
    }

    public static void notifyListener() {
        if (listener != null) {
            listener.onConfigChanged();
        }
    }

    public static native String jmKfgivJqzAB(String key);
}
