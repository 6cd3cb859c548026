package app.weather.model;

import app.json.model.annotation.JsonKey;

import app.codec.Base64DecoderKt;

import com.text.codec.runtime.StringDecoder;

public final class WeatherResponse<T> {
    @JsonKey("code")
    private int code;

    @JsonKey("message")
    private String message = "";

    @JsonKey("data")
    private T data;

    @JsonKey("timestamp")
    private String timestamp = "";

    public final T getData() {
        return data;
    }

    @Override
    public String toString() {
        return Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 177) + code + StringDecoder.decode(new byte[]{}, 1) + message + StringDecoder.decode(new byte[]{}, 38) + data + ")";
    }
}
