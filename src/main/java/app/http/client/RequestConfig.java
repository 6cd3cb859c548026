/*
 * Holds mutable request settings: three timeouts that default to 60 and an insertion-ordered
 * header map. The timeout setters return this for chaining, while the header methods return
 * nothing.
 */
package app.http.client;

import app.lib.text.builder.TextBuilder;
import app.codec.Base64DecoderKt;

import com.lib.strings.codec.StringDecoder;

import java.util.LinkedHashMap;
import java.util.Map;

public class RequestConfig {
    public int connectTimeout = 60;
    /**
     * LinkedHashMap keeps insertion order, so buildHeaders emits headers in the order they were
     * put.
     */
    public Map<String, String> headers = new LinkedHashMap<>();
    public int readTimeout = 60;
    public int writeTimeout = 60;

    public RequestConfig setConnectTimeout(int i) {
        this.connectTimeout = i;
        return this;
    }

    /**
     * A null map is ignored and the current headers are kept; a non-null map replaces the field by
     * reference, so later putHeader calls change the caller's map.
     */
    public void setHeaders(Map<String, String> map) {
        if (map != null) {
            this.headers = map;
        }
    }

    public void putHeader(String str, String str2) {
        this.headers.put(str, str2);
    }

    public RequestConfig setWriteTimeout(int i) {
        this.writeTimeout = i;
        return this;
    }

    public RequestConfig setReadTimeout(int i) {
        this.readTimeout = i;
        return this;
    }

    public String getHeader(String key) {
        // Returns null when the key is absent.
        return this.headers.get(key);
    }

    public Map<String, String> getHeaders() {
        // Returns the live map, so edits through it change this config.
        return this.headers;
    }

    @Override
    public String toString() {
        // Joins decoded labels with the fields in the order connect, headers, read, write;
        // finishWithInt appends the write timeout and a closing brace.
        StringBuilder builder = new StringBuilder();
        builder.append(StringDecoder.decode(new byte[0], 138));
        builder.append(this.connectTimeout);
        builder.append(Base64DecoderKt.decodeAndDecrypt(new byte[0], 202));
        builder.append(this.headers);
        builder.append(Base64DecoderKt.decodeAndDecrypt(new byte[0], 241));
        builder.append(this.readTimeout);
        builder.append(Base64DecoderKt.decodeAndDecrypt(new byte[0], 224));
        int writeTimeout = this.writeTimeout;
        return TextBuilder.finishWithInt(builder, writeTimeout, '}');
    }
}
