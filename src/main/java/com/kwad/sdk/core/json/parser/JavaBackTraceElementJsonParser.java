/*
 * Converts a JavaBackTraceElement stack-frame model to and from JSON through JsonConverter. The
 * overrides cast the model and delegate to private static helpers. Parsing reads the
 * declaring-class string and three boolean flags. Serializing emits the class only when it is
 * non-empty and each flag only when it is true.
 */
package com.kwad.sdk.core.json.parser;

import textcodec.runtime.strings.bytes.decoding.ByteStringDecoder;

import com.strings.runtime.decoding.StringDecoder;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.crash.message.JavaBackTraceElement;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class JavaBackTraceElementJsonParser implements JsonConverter {
    @Override // com.kwad.sdk.core.JsonConverter
    public final void parseJson(JsonModel model, JSONObject jsonObject) {
        parseJson((JavaBackTraceElement) model, jsonObject);
    }

    @Override // com.kwad.sdk.core.JsonConverter
    public final JSONObject toJson(JsonModel model, JSONObject jsonObject) {
        return toJsonObject((JavaBackTraceElement) model, jsonObject);
    }

    private static void parseJson(JavaBackTraceElement javaBackTraceElement, JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        // optString returns a JSON null as the text "null", which is replaced by "" so later
        // emptiness checks on the field stay simple.
        javaBackTraceElement.mDeclaringClass = jsonObject.optString(StringDecoder.decode(new byte[]{}, 138));
        if (JSONObject.NULL.toString().equals(javaBackTraceElement.mDeclaringClass)) {
            javaBackTraceElement.mDeclaringClass = "";
        }
        // optBoolean yields false when the key is missing. It also accepts the strings "true" and
        // "false" as well as real booleans.
        javaBackTraceElement.mIsTitle = jsonObject.optBoolean(ByteStringDecoder.decode(new byte[]{}, 32));
        javaBackTraceElement.mIsCausedBy = jsonObject.optBoolean(StringDecoder.decode(new byte[]{}, 250));
        javaBackTraceElement.mIsNative = jsonObject.optBoolean(ByteStringDecoder.decode(new byte[]{}, 208));
    }

    private static JSONObject toJsonObject(JavaBackTraceElement javaBackTraceElement, JSONObject jsonObject) {
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        String declaringClass = javaBackTraceElement.mDeclaringClass;
        if (declaringClass != null && !declaringClass.equals("")) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, 191), javaBackTraceElement.mDeclaringClass);
        }
        // Only true flags are written. A frame with all three flags false therefore serializes to
        // at most the class entry, and reading it back gives false for each flag.
        if (javaBackTraceElement.mIsTitle) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, 150), javaBackTraceElement.mIsTitle);
        }
        if (javaBackTraceElement.mIsCausedBy) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, 105), javaBackTraceElement.mIsCausedBy);
        }
        if (javaBackTraceElement.mIsNative) {
            JsonUtils.putValue(jsonObject, ByteStringDecoder.decode(new byte[]{}, 164), javaBackTraceElement.mIsNative);
        }
        return jsonObject;
    }
}
