// Stand-in for the build's hidden-string decoder and its helpers: decodes nothing, hands bytes back as text.
package strings.codec.builder;

import android.content.Context;
import android.util.TypedValue;
import java.nio.charset.StandardCharsets;

public final class BuilderStringDecryptor {
    public static final class TextBuilder {
        public static String appendDecoded(byte[] bytes, int key, StringBuilder builder) {
            builder.append(new String(bytes, StandardCharsets.UTF_8));
            return builder.toString();
        }

        public static float decodeDimension(byte[] bytes, int key, Object target, Context context, float value) {
            return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
        }

        public static String decrypt(byte[] bytes, int key, StringBuilder builder) {
            builder.append(new String(bytes, StandardCharsets.UTF_8));
            return builder.toString();
        }

        public static String decryptWithSuffix(byte[] bytes, int key, StringBuilder builder, Object value) {
            builder.append(new String(bytes, StandardCharsets.UTF_8)).append(value);
            return builder.toString();
        }

        public static StringBuilder fromInt(Object value) {
            return new StringBuilder().append(value);
        }

        public static StringBuilder newBuilder(Object value) {
            return new StringBuilder().append(value);
        }
    }
}
