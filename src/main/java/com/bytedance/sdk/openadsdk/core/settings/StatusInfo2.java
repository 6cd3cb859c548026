/*
 * A mutable status holder for level, title, type, name, duration, detail and message, converted to
 * and from JSON. The code field has a getter and setter but is neither written by toJson nor read
 * by fromJson, so it survives only on the object itself. toString returns the toJson text.
 */
package com.bytedance.sdk.openadsdk.core.settings;

import app.codec.Base64DecoderKt;

import com.encoded.strings.decoder.StringDecoder;
import com.bytedance.sdk.component.utils.LogUtils;

import org.json.JSONObject;

public class StatusInfo2 {

    private int level;
    private String name;
    private String message;
    private String type;
    private String title;
    private int duration;
    private int code;
    private String detail;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public int getLevel() {
        return level;
    }

    @Override
    public String toString() {
        return toJson().toString();
    }

    public String getDetail() {
        return detail;
    }

    /**
     * All puts share one try, so a failure skips the remaining keys and the partial object is
     * still returned. With Android's org.json, putting a null string removes the key, so unset
     * string fields are left out, while level and duration are always written (0 when unset).
     */
    public JSONObject toJson() {
        JSONObject result = new JSONObject();
        try {
            result.put(StringDecoder.decode(new byte[]{}, 79), getLevel());
            result.put(StringDecoder.decode(new byte[]{}, 1), getTitle());
            result.put(StringDecoder.decode(new byte[]{}, 157), getType());
            result.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 247), getName());
            result.put(StringDecoder.decode(new byte[]{}, 188), getDuration());
            result.put(StringDecoder.decode(new byte[]{}, 70), getDetail());
            result.put(StringDecoder.decode(new byte[]{}, 171), getMessage());
        } catch (Throwable th) {
            LogUtils.logMessage(StringDecoder.decode(new byte[]{}, 105) + th.getMessage());
        }

        return result;
    }


    public String getTitle() {
        return this.title;
    }

    public int getDuration() {
        return this.duration;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    /**
     * Null input gives null. Otherwise missing keys give 0 for the ints and an empty string for
     * the strings. An exception midway is logged, and the object is returned with the fields set
     * so far.
     */
    public static StatusInfo2 fromJson(JSONObject result) {
        if (result == null) {
            return null;
        }
        StatusInfo2 statusInfo2 = new StatusInfo2();
        try {
            statusInfo2.setLevel(result.optInt(StringDecoder.decode(new byte[]{}, 202)));
            statusInfo2.setTitle(result.optString(StringDecoder.decode(new byte[]{}, 51)));
            statusInfo2.setType(result.optString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 118)));
            statusInfo2.setName(result.optString(StringDecoder.decode(new byte[]{}, 247)));
            statusInfo2.setDuration(result.optInt(StringDecoder.decode(new byte[]{}, 76)));
            statusInfo2.setDetail(result.optString(StringDecoder.decode(new byte[]{}, 76)));
            statusInfo2.setMessage(result.optString(StringDecoder.decode(new byte[]{}, 100)));
        } catch (Throwable th) {
            LogUtils.logMessage(StringDecoder.decode(new byte[]{}, 45) + th.getMessage());
        }

        return statusInfo2;
    }
}
