/*
 * Error-logging helpers: each of the three overloads builds one message from str and str2 and
 * passes it, with a tag and, where given, a throwable, to LogWriter.
 */
package com.kwad.library.solder.lib;

import support.logging.backend.writer.sink.output.LogWriter;
import support.strings.builder.helpers.BuilderStringDecryptor;
import app.codec.Base64DecoderKt;

import com.strings.codec.core.StringDecoder;

public final class SolderLog {

    public static void e(String str, String str2) {
        LogWriter.error(StringDecoder.decode(new byte[]{}, 59), buildMessage(str, str2));
    }

    public static void e(String str, Throwable th) {
        // This overload has no second text, so an empty string stands in for it.
        LogWriter.errorWithCause(StringDecoder.decode(new byte[]{}, 100), buildMessage(str, ""), th);
    }

    public static void e(String str, String str2, Throwable th) {
        LogWriter.errorWithCause(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 132), buildMessage(str, str2), th);
    }

    private static String buildMessage(String str, String str2) {
        // Fixed text pieces go around str and str2 in that order, and the output of getSuffix is
        // added last.
        StringBuilder sb = new StringBuilder(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 202));
        sb.append(str);
        BuilderStringDecryptor.appendDecoded(new byte[]{}, 233, sb, str2);
        return sb.append(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 216)).append(getSuffix()).toString();
    }

    // Extra text appended to every log message; currently empty.
    private static String getSuffix() {
        return "";
    }
}
