// Stand-in for the build's hidden-string decoder and its helpers: decodes nothing, hands bytes back as text.
package app.codec.builder;

import android.util.Log;
import java.nio.charset.StandardCharsets;

/**
 * No method here uses its key, and the class keeps no state. Most methods append the bytes read as
 * UTF-8, then the value where one is passed, to the caller's builder and return the builder's
 * whole text. The builder keeps what was appended, so repeated calls on one builder build up a
 * single string: for example, newBuilder(7) and then append with the bytes of "ab" and the value 3
 * return "7ab3". The methods with two plain objects return the first, then the text, then the
 * second, and do not touch any builder. The methods without bytes append their values to the
 * builder as given. log writes a debug entry under the given tag, made of the text followed by the
 * message. The nested TextBuilder works the same way.
 */
public final class BuilderStringDecryptor {
    public static String append(byte[] bytes, int key, StringBuilder builder, Object value) {
        builder.append(new String(bytes, StandardCharsets.UTF_8)).append(value);
        return builder.toString();
    }

    public static String appendAndBuild(byte[] bytes, int key, StringBuilder builder) {
        builder.append(new String(bytes, StandardCharsets.UTF_8));
        return builder.toString();
    }

    public static String appendAndBuild(byte[] bytes, int key, StringBuilder builder, Object value) {
        builder.append(new String(bytes, StandardCharsets.UTF_8)).append(value);
        return builder.toString();
    }

    public static String appendAndFinish(byte[] bytes, int key, StringBuilder builder) {
        builder.append(new String(bytes, StandardCharsets.UTF_8));
        return builder.toString();
    }

    public static String appendBoolean(byte[] bytes, int key, StringBuilder builder, Object value) {
        builder.append(new String(bytes, StandardCharsets.UTF_8)).append(value);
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

    public static String appendDecodedBoolean(byte[] bytes, int key, StringBuilder builder, Object value) {
        builder.append(new String(bytes, StandardCharsets.UTF_8)).append(value);
        return builder.toString();
    }

    public static String appendDecodedLong(byte[] bytes, int key, StringBuilder builder, Object value) {
        builder.append(new String(bytes, StandardCharsets.UTF_8)).append(value);
        return builder.toString();
    }

    public static String appendDecodedString(byte[] bytes, int key, StringBuilder builder, Object value) {
        builder.append(new String(bytes, StandardCharsets.UTF_8)).append(value);
        return builder.toString();
    }

    public static String appendDecodedSuffix(byte[] bytes, int key, StringBuilder builder) {
        builder.append(new String(bytes, StandardCharsets.UTF_8));
        return builder.toString();
    }

    public static String appendDecodedValue(byte[] bytes, int key, StringBuilder builder, Object value) {
        builder.append(new String(bytes, StandardCharsets.UTF_8)).append(value);
        return builder.toString();
    }

    public static String appendDecodedWithInt(byte[] bytes, int key, StringBuilder builder, Object value) {
        builder.append(new String(bytes, StandardCharsets.UTF_8)).append(value);
        return builder.toString();
    }

    public static String appendDecrypted(byte[] bytes, int key, StringBuilder builder, Object value) {
        builder.append(new String(bytes, StandardCharsets.UTF_8)).append(value);
        return builder.toString();
    }

    public static String appendDecryptedTo(byte[] bytes, int key, StringBuilder builder, Object value) {
        builder.append(new String(bytes, StandardCharsets.UTF_8)).append(value);
        return builder.toString();
    }

    public static String appendEncoded(byte[] bytes, int key, StringBuilder builder, Object value) {
        builder.append(new String(bytes, StandardCharsets.UTF_8)).append(value);
        return builder.toString();
    }

    public static String appendEntry(byte[] bytes, int key, StringBuilder builder, Object value) {
        builder.append(new String(bytes, StandardCharsets.UTF_8)).append(value);
        return builder.toString();
    }

    public static String appendField(byte[] bytes, int key, StringBuilder builder, Object value) {
        builder.append(new String(bytes, StandardCharsets.UTF_8)).append(value);
        return builder.toString();
    }

    public static String appendFieldAndBuild(byte[] bytes, int key, StringBuilder builder, Object value) {
        builder.append(new String(bytes, StandardCharsets.UTF_8)).append(value);
        return builder.toString();
    }

    public static String appendInt(byte[] bytes, int key, StringBuilder builder, Object value) {
        builder.append(new String(bytes, StandardCharsets.UTF_8)).append(value);
        return builder.toString();
    }

    public static String appendIntAndBuild(byte[] bytes, int key, StringBuilder builder, Object value) {
        builder.append(new String(bytes, StandardCharsets.UTF_8)).append(value);
        return builder.toString();
    }

    public static String appendItemInfo(Object item, StringBuilder builder) {
        return builder.append(item).toString();
    }

    public static String appendLongAndBuild(byte[] bytes, int key, StringBuilder builder, Object value) {
        builder.append(new String(bytes, StandardCharsets.UTF_8)).append(value);
        return builder.toString();
    }

    public static String appendString(byte[] bytes, int key, StringBuilder builder, Object value) {
        builder.append(new String(bytes, StandardCharsets.UTF_8)).append(value);
        return builder.toString();
    }

    public static String appendStringAndBuild(byte[] bytes, int key, StringBuilder builder, Object value) {
        builder.append(new String(bytes, StandardCharsets.UTF_8)).append(value);
        return builder.toString();
    }

    public static String appendTailAndBuild(byte[] bytes, int key, StringBuilder builder) {
        builder.append(new String(bytes, StandardCharsets.UTF_8));
        return builder.toString();
    }

    public static String appendWithDuration(byte[] bytes, int key, StringBuilder builder, Object value) {
        builder.append(new String(bytes, StandardCharsets.UTF_8)).append(value);
        return builder.toString();
    }

    public static String appendWithElapsed(byte[] bytes, int key, StringBuilder builder, Object value) {
        builder.append(new String(bytes, StandardCharsets.UTF_8)).append(value);
        return builder.toString();
    }

    public static String appendWithText(byte[] bytes, int key, StringBuilder builder, Object value) {
        builder.append(new String(bytes, StandardCharsets.UTF_8)).append(value);
        return builder.toString();
    }

    public static String buildAppendingDecoded(byte[] bytes, int key, StringBuilder builder) {
        builder.append(new String(bytes, StandardCharsets.UTF_8));
        return builder.toString();
    }

    public static String buildAppendingIntAndChar(StringBuilder builder, Object value1, Object value2) {
        builder.append(value1).append(value2);
        return builder.toString();
    }

    public static String buildClosingDecoded(byte[] bytes, int key, StringBuilder builder) {
        builder.append(new String(bytes, StandardCharsets.UTF_8));
        return builder.toString();
    }

    public static String buildDecrypted(byte[] bytes, int key, StringBuilder builder, Object value) {
        builder.append(new String(bytes, StandardCharsets.UTF_8)).append(value);
        return builder.toString();
    }

    public static String buildWithInt(byte[] bytes, int key, StringBuilder builder, Object value) {
        builder.append(new String(bytes, StandardCharsets.UTF_8)).append(value);
        return builder.toString();
    }

    public static String buildWithText(byte[] bytes, int key, StringBuilder builder, Object value) {
        builder.append(new String(bytes, StandardCharsets.UTF_8)).append(value);
        return builder.toString();
    }

    public static String concat(byte[] bytes, int key, StringBuilder builder, Object value) {
        builder.append(new String(bytes, StandardCharsets.UTF_8)).append(value);
        return builder.toString();
    }

    public static String concatDecoded(byte[] bytes, int key, StringBuilder builder, Object value) {
        builder.append(new String(bytes, StandardCharsets.UTF_8)).append(value);
        return builder.toString();
    }

    public static String concatDecodedLong(byte[] bytes, int key, StringBuilder builder, Object value) {
        builder.append(new String(bytes, StandardCharsets.UTF_8)).append(value);
        return builder.toString();
    }

    public static String decodeBuilder(byte[] bytes, int key, StringBuilder builder) {
        builder.append(new String(bytes, StandardCharsets.UTF_8));
        return builder.toString();
    }

    public static String decodeBuilderWithKey(byte[] bytes, int key, StringBuilder builder) {
        builder.append(new String(bytes, StandardCharsets.UTF_8));
        return builder.toString();
    }

    public static String decryptInto(byte[] bytes, int key, Object first, Object second) {
        return first + new String(bytes, StandardCharsets.UTF_8) + second;
    }

    public static String decryptWith(byte[] bytes, int key, Object first, Object second) {
        return first + new String(bytes, StandardCharsets.UTF_8) + second;
    }

    public static String finishDecoded(byte[] bytes, int key, StringBuilder builder) {
        builder.append(new String(bytes, StandardCharsets.UTF_8));
        return builder.toString();
    }

    public static String finishDecrypted(byte[] bytes, int key, StringBuilder builder) {
        builder.append(new String(bytes, StandardCharsets.UTF_8));
        return builder.toString();
    }

    public static String finishWithLongAndChar(StringBuilder builder, Object value1, Object value2) {
        builder.append(value1).append(value2);
        return builder.toString();
    }

    public static String joinDecoded(byte[] bytes, int key, StringBuilder builder, Object value) {
        builder.append(new String(bytes, StandardCharsets.UTF_8)).append(value);
        return builder.toString();
    }

    public static void log(byte[] bytes, int key, String message, String tag) {
        Log.d(tag, new String(bytes, StandardCharsets.UTF_8) + message);
    }

    public static StringBuilder newBuilder(Object value) {
        return new StringBuilder().append(value);
    }

    public static final class TextBuilder {
        public static String append(byte[] bytes, int key, StringBuilder builder, Object value) {
            builder.append(new String(bytes, StandardCharsets.UTF_8)).append(value);
            return builder.toString();
        }

        public static String buildPointerKey(byte[] bytes, int key, StringBuilder builder, Object value) {
            builder.append(new String(bytes, StandardCharsets.UTF_8)).append(value);
            return builder.toString();
        }

        public static String buildPointerKeyFromBytes(byte[] bytes, int key, StringBuilder builder, Object value) {
            builder.append(new String(bytes, StandardCharsets.UTF_8)).append(value);
            return builder.toString();
        }

        public static String decodeWithPrefix(byte[] bytes, int key, StringBuilder builder) {
            builder.append(new String(bytes, StandardCharsets.UTF_8));
            return builder.toString();
        }

        public static String decodeWithPrefixAlt(byte[] bytes, int key, StringBuilder builder) {
            builder.append(new String(bytes, StandardCharsets.UTF_8));
            return builder.toString();
        }

        public static String decrypt(byte[] bytes, int key, Object first, Object second) {
            return first + new String(bytes, StandardCharsets.UTF_8) + second;
        }

        public static String decryptAppend(byte[] bytes, int key, StringBuilder builder, Object value) {
            builder.append(new String(bytes, StandardCharsets.UTF_8)).append(value);
            return builder.toString();
        }

        public static String decryptBuilder(byte[] bytes, int key, StringBuilder builder) {
            builder.append(new String(bytes, StandardCharsets.UTF_8));
            return builder.toString();
        }

        public static String decryptToString(byte[] bytes, int key, StringBuilder builder) {
            builder.append(new String(bytes, StandardCharsets.UTF_8));
            return builder.toString();
        }

        public static String decryptToString(byte[] bytes, int key, StringBuilder builder, Object value) {
            builder.append(new String(bytes, StandardCharsets.UTF_8)).append(value);
            return builder.toString();
        }

        public static String decryptWithBuilder(byte[] bytes, int key, StringBuilder builder, Object value) {
            builder.append(new String(bytes, StandardCharsets.UTF_8)).append(value);
            return builder.toString();
        }

        public static StringBuilder newBuilder(Object value) {
            return new StringBuilder().append(value);
        }
    }
}
