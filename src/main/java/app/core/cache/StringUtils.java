package app.core.cache;

import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

import com.text.codec.decoder.StringDecoder;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public class StringUtils {
    /** Text that holds more than white space. */
    public static boolean isNotBlankString(@Nullable String text) {
        return text != null && !text.trim().isEmpty();
    }

    public static boolean isEmpty(@Nullable CharSequence text) {
        return (text == null) || (text.length() == 0);
    }

    public static boolean isNotNullAndUnmatched(String text) {
        return text != null && !text.matches(StringDecoder.decode(new byte[]{
        }, 189));
    }
}
