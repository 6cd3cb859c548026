/*
 * Null-tolerant string checks: whether text is empty, and whether a non-null string fails to match
 * a fixed regular expression.
 */
package app.core.cache;

import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

import com.text.codec.decoder.StringDecoder;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public class StringUtils {
    public static boolean isEmpty(@Nullable CharSequence text) {
        return (text == null) || (text.length() == 0);
    }

    public static boolean isNotNullAndUnmatched(String text) {
        // String.matches needs the whole text to match, and it compiles the pattern again on every
        // call.
        return text != null && !text.matches(StringDecoder.decode(new byte[]{
        }, 189));
    }
}
