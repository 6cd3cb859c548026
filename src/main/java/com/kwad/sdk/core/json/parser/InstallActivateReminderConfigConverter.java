/*
 * Serialises the four fields of an InstallActivateReminderConfig to and from a JSONObject: the
 * total notice count, the per-app notice count, the appear time and the continue time. The
 * JsonConverter overrides cast the model and delegate to the static helpers. Parsing uses a
 * decoded default for each missing field, and writing always emits all four.
 */
package com.kwad.sdk.core.json.parser;

import app.strings.codec.decode.util.DecryptUtil;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.config.item.InstallActivateReminderConfigItem;
import com.kwad.sdk.utils.JsonUtils;
import com.protect.strings.runtime.StringDecoder;

import org.json.JSONObject;

public final class InstallActivateReminderConfigConverter implements JsonConverter {

    /**
     * A null object returns at once and leaves the config unchanged.
     */
    private static void parseFromJson(InstallActivateReminderConfigItem.InstallActivateReminderConfig installActivateReminderConfig, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        // optInt returns the fallback when the key is missing or not convertible to int. Each
        // fallback comes from Integer.valueOf on a decoded string and is evaluated on every call,
        // so a non-integer string throws NumberFormatException even when the key is present.
        installActivateReminderConfig.noticeTotalCount =
                jSONObject.optInt(DecryptUtil.decodeAndDecrypt(new byte[]{}, 224),
                        Integer.valueOf(DecryptUtil.decodeAndDecrypt(new byte[]{}, 151)).intValue());
        installActivateReminderConfig.perAppNoticeCount =
                jSONObject.optInt(StringDecoder.decode(new byte[]{}, 228),
                        Integer.valueOf(StringDecoder.decode(new byte[]{}, 48)).intValue());
        installActivateReminderConfig.noticeAppearTime =
                jSONObject.optInt(StringDecoder.decode(new byte[]{}, 250),
                        Integer.valueOf(StringDecoder.decode(new byte[]{}, 160)).intValue());
        installActivateReminderConfig.noticeContinueTime =
                jSONObject.optInt(StringDecoder.decode(new byte[]{}, 203),
                        Integer.valueOf(DecryptUtil.decodeAndDecrypt(new byte[]{}, 193)).intValue());
    }

    /**
     * All four values are written whatever they are, so a zero count or time is stored explicitly
     * instead of being replaced by the parse default on the next read. The given object is reused
     * when non-null and returned.
     */
    private static JSONObject toJson(InstallActivateReminderConfigItem.InstallActivateReminderConfig installActivateReminderConfig, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 220), installActivateReminderConfig.noticeTotalCount);
        JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 148), installActivateReminderConfig.perAppNoticeCount);
        JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 97), installActivateReminderConfig.noticeAppearTime);
        JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 159), installActivateReminderConfig.noticeContinueTime);
        return jSONObject;
    }

    @Override
    public final void parseJson(JsonModel obj, JSONObject jSONObject) {
        parseFromJson((InstallActivateReminderConfigItem.InstallActivateReminderConfig) obj, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel obj, JSONObject jSONObject) {
        return toJson((InstallActivateReminderConfigItem.InstallActivateReminderConfig) obj, jSONObject);
    }
}
