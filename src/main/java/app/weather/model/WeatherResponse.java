/*
 * Gson maps a response's code, message, data and timestamp onto this generic envelope, and getData
 * hands back the payload of type T.
 */
package app.weather.model;

import com.google.gson.annotations.SerializedName;

import app.codec.Base64DecoderKt;

import com.text.codec.runtime.StringDecoder;

public final class WeatherResponse<T> {
    @SerializedName("code")
    private int code;

    @SerializedName("message")
    private String message = "";

    @SerializedName("data")
    private T data;

    @SerializedName("timestamp")
    private String timestamp = "";

    public final T getData() {
        return data;
    }

    @Override
    public String toString() {
        // The text includes code, message and data, but leaves out timestamp.
        return Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 177) + code + StringDecoder.decode(new byte[]{}, 1) + message + StringDecoder.decode(new byte[]{}, 38) + data + ")";
    }
}
