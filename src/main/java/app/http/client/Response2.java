/*
 * Mutable result holder for one HTTP call: status code, message, body, raw bytes and elapsed time,
 * filled in through plain setters. Its defaults are status 500, empty message and body, zero
 * elapsed time and null raw bytes, which is what ApiClient.requestSync returns when a request
 * throws.
 */
package app.http.client;

import app.lib.text.builder.TextBuilder;
import app.codec.Base64DecoderKt;

import com.lib.strings.codec.StringDecoder;

public class Response2 {
    /**
     * Stays null until setRawBytes is called; getRawBytes returns the same array, not a copy.
     */
    public byte[] rawBytes;
    /**
     * 500 is the default until setStatusCode runs, so an unfilled response reads as a server
     * error.
     */
    public int statusCode = 500;
    public String message = "";
    public String body = "";
    public long elapsedTime = 0L;

    public int getStatusCode() {
        return this.statusCode;
    }

    public String getMessage() {
        return this.message;
    }

    public long getElapsedTime() {
        return this.elapsedTime;
    }

    public void setStatusCode(int i) {
        this.statusCode = i;
    }

    public void setRawBytes(byte[] bArr) {
        this.rawBytes = bArr;
    }

    public void setBody(String str) {
        this.body = str;
    }

    public String getBody() {
        return this.body;
    }

    public byte[] getRawBytes() {
        return this.rawBytes;
    }

    public void setElapsedTime(long j) {
        this.elapsedTime = j;
    }

    public void setMessage(String str) {
        this.message = str;
    }

    @Override
    public String toString() {
        // The body is closed by a single quote, and finishWithString adds the message with its own
        // closing quote and a final brace; rawBytes is left out.
        StringBuilder builder = new StringBuilder();
        builder.append(Base64DecoderKt.decodeAndDecrypt(new byte[0], 193));
        builder.append(this.body);
        builder.append('\'');
        builder.append(Base64DecoderKt.decodeAndDecrypt(new byte[0], 199));
        builder.append(this.statusCode);
        builder.append(StringDecoder.decode(new byte[0], 138));
        builder.append(this.elapsedTime);
        builder.append(StringDecoder.decode(new byte[0], 236));
        return TextBuilder.finishWithString(builder, this.message, '\'', '}');
    }
}
