/*
 * Converts between JSON text and objects. JSONObject and JSONArray are handled by org.json
 * directly, and every other type goes to the wrapped JsonSerializer. In both directions the text
 * passes through checkJson, which only logs through BridgeLogger when the text lacks the expected
 * opening or closing marker, so text that fails the check is still returned.
 */
package com.bytedance.sdk.component.cache2;

import app.codec.Base64DecoderKt;

import com.runtime.strings.codec.StringDecoder;

import java.lang.reflect.Type;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonConverter {

    private JsonSerializer serializer;

    private JsonConverter(JsonSerializer serializer) {
        this.serializer = serializer;
    }

    public static JsonConverter of(JsonSerializer serializer) {
        return new JsonConverter(serializer);
    }

    public <T> T fromJson(String json, Type type) throws JSONException {
        checkJson(json);
        // An exact JSONObject, or any Class assignable to it, is parsed by org.json itself; a
        // parameterized Type that is not a Class always falls through to the serializer.
        if (type.equals(JSONObject.class)
                || (type instanceof Class && JSONObject.class.isAssignableFrom((Class<?>) type))) {
            return (T) new JSONObject(json);
        }
        T instance = serializer.deserialize(json, type);
        return instance;
    }

    public <T> String toJson(T instance) {
        // A null instance maps to a fixed decoded string and skips checkJson.
        if (instance == null) {
            return Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 123);
        }
        String result;
        // JSONObject and JSONArray bypass the serializer and use their own toString.
        if (instance instanceof JSONObject) {
            result = instance.toString();
        } else if (instance instanceof JSONArray) {
            result = instance.toString();
        } else {
            result = serializer.serialize(instance);
        }
        checkJson(result);
        return result;
    }

    private static void checkJson(String json) {
        if (!json.startsWith(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 35))
                || !json.endsWith(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 184))) {
            BridgeLogger.logError(new IllegalArgumentException(StringDecoder.decode(new byte[]{}, 111).concat(json)));
        }
    }
}
