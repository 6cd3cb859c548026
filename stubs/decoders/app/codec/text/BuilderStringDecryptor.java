// Stand-in for the build's hidden-string decoder and its helpers: decodes nothing, hands bytes back as text.
package app.codec.text;

import android.util.Log;
import java.nio.charset.StandardCharsets;

public final class BuilderStringDecryptor {
    public static String appendAndBuild(StringBuilder builder, Object value1, Object value2) {
        builder.append(value1).append(value2);
        return builder.toString();
    }

    public static String appendDecoded(byte[] bytes, int key, StringBuilder builder, Object value) {
        builder.append(new String(bytes, StandardCharsets.UTF_8)).append(value);
        return builder.toString();
    }

    public static String appendDecodedBoolean(byte[] bytes, int key, StringBuilder builder, Object value) {
        builder.append(new String(bytes, StandardCharsets.UTF_8)).append(value);
        return builder.toString();
    }

    public static String appendDecodedFlag(byte[] bytes, int key, StringBuilder builder, Object value) {
        builder.append(new String(bytes, StandardCharsets.UTF_8)).append(value);
        return builder.toString();
    }

    public static String appendDecodedInt(byte[] bytes, int key, StringBuilder builder, Object value) {
        builder.append(new String(bytes, StandardCharsets.UTF_8)).append(value);
        return builder.toString();
    }

    public static String appendDecodedIntAndBuild(byte[] bytes, int key, StringBuilder builder, Object value) {
        builder.append(new String(bytes, StandardCharsets.UTF_8)).append(value);
        return builder.toString();
    }

    public static final class TextBuilder {
        public static String appendAndBuild(StringBuilder builder, Object value1, Object value2, Object value3) {
            builder.append(value1).append(value2).append(value3);
            return builder.toString();
        }

        public static String appendDecoded(byte[] bytes, int key, StringBuilder builder) {
            builder.append(new String(bytes, StandardCharsets.UTF_8));
            return builder.toString();
        }

        public static String appendDecoded(byte[] bytes, int key, StringBuilder builder, Object value) {
            builder.append(new String(bytes, StandardCharsets.UTF_8)).append(value);
            return builder.toString();
        }

        public static String appendDecodedAlt(byte[] bytes, int key, StringBuilder builder, Object value) {
            builder.append(new String(bytes, StandardCharsets.UTF_8)).append(value);
            return builder.toString();
        }

        public static String appendDecrypted(byte[] bytes, int key, StringBuilder builder, Object value) {
            builder.append(new String(bytes, StandardCharsets.UTF_8)).append(value);
            return builder.toString();
        }

        public static String appendLabeled(byte[] bytes, int key, StringBuilder builder, Object value) {
            builder.append(new String(bytes, StandardCharsets.UTF_8)).append(value);
            return builder.toString();
        }

        public static String appendLabeledNumber(byte[] bytes, int key, StringBuilder builder, Object value) {
            builder.append(new String(bytes, StandardCharsets.UTF_8)).append(value);
            return builder.toString();
        }

        public static String appendLabeledText(byte[] bytes, int key, StringBuilder builder, Object value) {
            builder.append(new String(bytes, StandardCharsets.UTF_8)).append(value);
            return builder.toString();
        }

        public static String appendLong(byte[] bytes, int key, StringBuilder builder, Object value) {
            builder.append(new String(bytes, StandardCharsets.UTF_8)).append(value);
            return builder.toString();
        }

        public static String appendPlainAlt(byte[] bytes, int key, StringBuilder builder, Object value) {
            builder.append(new String(bytes, StandardCharsets.UTF_8)).append(value);
            return builder.toString();
        }

        public static String appendPrefixed(byte[] bytes, int key, StringBuilder builder, Object value) {
            builder.append(new String(bytes, StandardCharsets.UTF_8)).append(value);
            return builder.toString();
        }

        public static String buildDecrypted(byte[] bytes, int key, StringBuilder builder) {
            builder.append(new String(bytes, StandardCharsets.UTF_8));
            return builder.toString();
        }

        public static String complete(byte[] bytes, int key, StringBuilder builder) {
            builder.append(new String(bytes, StandardCharsets.UTF_8));
            return builder.toString();
        }

        public static String concat(byte[] bytes, int key, StringBuilder builder, Object value) {
            builder.append(new String(bytes, StandardCharsets.UTF_8)).append(value);
            return builder.toString();
        }

        public static String concatLong(byte[] bytes, int key, StringBuilder builder, Object value) {
            builder.append(new String(bytes, StandardCharsets.UTF_8)).append(value);
            return builder.toString();
        }

        public static String concatText(byte[] bytes, int key, StringBuilder builder, Object value) {
            builder.append(new String(bytes, StandardCharsets.UTF_8)).append(value);
            return builder.toString();
        }

        public static String decodeAppend(byte[] bytes, int key, StringBuilder builder, Object value) {
            builder.append(new String(bytes, StandardCharsets.UTF_8)).append(value);
            return builder.toString();
        }

        public static String decodeFrom(byte[] bytes, int key, StringBuilder builder) {
            builder.append(new String(bytes, StandardCharsets.UTF_8));
            return builder.toString();
        }

        public static String decryptAppend(byte[] bytes, int key, StringBuilder builder, Object value) {
            builder.append(new String(bytes, StandardCharsets.UTF_8)).append(value);
            return builder.toString();
        }

        public static String decryptFlag(byte[] bytes, int key, StringBuilder builder, Object value) {
            builder.append(new String(bytes, StandardCharsets.UTF_8)).append(value);
            return builder.toString();
        }

        public static String decryptInto(byte[] bytes, int key, StringBuilder builder) {
            builder.append(new String(bytes, StandardCharsets.UTF_8));
            return builder.toString();
        }

        public static String decryptText(byte[] bytes, int key, StringBuilder builder) {
            builder.append(new String(bytes, StandardCharsets.UTF_8));
            return builder.toString();
        }

        public static String finish(byte[] bytes, int key, StringBuilder builder) {
            builder.append(new String(bytes, StandardCharsets.UTF_8));
            return builder.toString();
        }

        public static String finishDecrypt(byte[] bytes, int key, StringBuilder builder) {
            builder.append(new String(bytes, StandardCharsets.UTF_8));
            return builder.toString();
        }

        public static String finishWith(StringBuilder builder, Object value1, Object value2) {
            builder.append(value1).append(value2);
            return builder.toString();
        }

        public static String joinLong(byte[] bytes, int key, StringBuilder builder, Object value) {
            builder.append(new String(bytes, StandardCharsets.UTF_8)).append(value);
            return builder.toString();
        }

        public static void logInfo(byte[] bytes, int key, String tag, String message) {
            Log.i(tag, new String(bytes, StandardCharsets.UTF_8) + message);
        }

        public static void logWarning(byte[] bytes, int key, String tag, String message) {
            Log.w(tag, new String(bytes, StandardCharsets.UTF_8) + message);
        }

        public static StringBuilder newBuilder(Object value) {
            return new StringBuilder().append(value);
        }

        public static String toDecodedString(byte[] bytes, int key, StringBuilder builder) {
            builder.append(new String(bytes, StandardCharsets.UTF_8));
            return builder.toString();
        }
    }
}
