/*
 * Builds log text. formatThrowable reports a numeric code, and formatMessage wraps a message and
 * adds its inner part when debug output is on. The debug flag is static and shared, and Request2's
 * constructor sets it from each builder, so the most recently built request decides it for every
 * caller.
 */
package com.bytedance.sdk.component.cache2;

import app.codec.builder.BuilderStringDecryptor.TextBuilder;
import app.codec.Base64DecoderKt;

import android.text.TextUtils;

import com.runtime.strings.codec.StringDecoder;

public class LogHelper {

    private static boolean debugEnabled;

    public static String formatThrowable(Throwable error) {
        StringBuilder builder = new StringBuilder(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 86))
                .append(error instanceof ResponseMessage ? ((ResponseMessage) error).code : 0);
        String result = TextBuilder.decryptToString(new byte[]{}, 237, builder);
        return result;
    }

    public static String formatMessage(String message) {
        if (TextUtils.isEmpty(message)) {
            return StringDecoder.decode(new byte[]{}, 128);
        }
        String stripped = "";
        // With debug on, the first and last characters are dropped, e.g. "[ab]" gives "ab"; a
        // two-character message gives an empty string and takes the plain branch below.
        if (debugEnabled) {
            stripped = message.substring(1, message.length() - 1);
        }
        StringBuilder builder = new StringBuilder(StringDecoder.decode(new byte[]{}, 115))
                .append(message);
        String result;
        // With debug off, stripped stays empty, so only the prefixed message is returned.
        if (!stripped.isEmpty()) {
            StringBuilder messageBuilder = TextBuilder.newBuilder(builder.toString());
            TextBuilder.append(new byte[]{}, 189, messageBuilder, stripped);
            result = TextBuilder.decryptBuilder(new byte[]{-3}, 92, messageBuilder);
        } else {
            StringBuilder messageBuilder = TextBuilder.newBuilder(builder.toString());
            result = TextBuilder.decryptToString(new byte[]{}, 27, messageBuilder);
        }

        return result;
    }

    public static void setDebug(boolean debug) {
        LogHelper.debugEnabled = debug;
    }

    public static String emptyMessage() {
        return "";
    }
}
