/*
 * Writes log records to Android logcat, dropping a record only when an allow-list of tags, an
 * enabled flag and platform loggability all reject it. When the printer's own tag is loggable, the
 * message gains the caller's class, method and line. The final tag joins a fixed prefix with the
 * caller's tag. The allow-list is static and shared by every instance, while the enabled flag
 * belongs to each instance.
 */
package logging;

import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.util.strings.codec.StringDecoder;

import app.text.format.BuilderStringDecryptor;

import java.util.HashMap;
import java.util.List;

public class LogcatPrinter implements LogPrinter {

    private static HashMap<String, String> allowedTags = new HashMap<>();
    private boolean enabled = true;
    private String tagPrefix = StringDecoder.decode(new byte[]{}, 131);
    private String tag = StringDecoder.decode(new byte[]{}, 185);

    public static void addAllowedTags(List<String> tags) {
        // Null or empty lists are ignored, and a repeated tag just overwrites the same key with an
        // empty value.
        if (tags != null && tags.size() > 0) {
            for (int i = 0; i < tags.size(); i++)
                LogcatPrinter.allowedTags.put(tags.get(i), "");
        }
    }

    @Override
    public void log(int priority, String tag, String message, Throwable exception) {
        // TextUtils.isEmpty is also true for null, so a null or empty tag drops the record before
        // any logcat call.
        if (TextUtils.isEmpty(tag)) {
            return;
        }
        // Older platforms reject tags longer than 23 bytes, so a fixed tag is used instead
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1 && tag.getBytes().length > 23) {
            tag = StringDecoder.decode(new byte[]{}, 10);
        }
        // this.tag is the printer's own tag and decides caller decoration below; the parameter tag
        // shadows it and is checked separately.
        boolean can = Log.isLoggable(this.tag, priority);
        boolean canByTag = Log.isLoggable(tag, priority);

        if (LogcatPrinter.allowedTags != null) {
            // A record is dropped only when all four checks fail. With enabled at its default of
            // true, everything passes. After setEnabled(false), a tag that is not in allowedTags
            // and is not loggable under either tag is dropped.
            if (!LogcatPrinter.allowedTags.containsKey(tag) && !enabled && !can && !canByTag)
                return;
        }
        if (can) {

            // Frame of the code that called the logger
            StackTraceElement caller = Thread.currentThread().getStackTrace()[5];

            // The depth of 5 counts the calls between the caller and this method, so adding or
            // removing a wrapping call changes which frame is reported.
            String callerClassName = caller.getClassName();

            String callerMethodName = caller.getMethodName();

            int callerLineNumber = caller.getLineNumber();

            StringBuilder builder = BuilderStringDecryptor.TextBuilder.newBuilder(callerClassName.substring(callerClassName.lastIndexOf(StringDecoder.decode(new byte[]{}, 151)) + 1));
            BuilderStringDecryptor.TextBuilder.appendMethod(new byte[]{}, 29, builder, callerMethodName);
            BuilderStringDecryptor.TextBuilder.appendLine(new byte[]{-75}, 173, builder, callerLineNumber);
            message = BuilderStringDecryptor.TextBuilder.appendMessage(new byte[]{}, 176, builder, message);
        }
        String n = BuilderStringDecryptor.TextBuilder.buildTag(new StringBuilder(), tagPrefix, tag);
        switch (priority) {
            case LogPrinter.VERBOSE:
                Log.v(n, message, exception);
                break;
            case LogPrinter.DEBUG:
                Log.d(n, message, exception);
                break;
            case LogPrinter.INFO:
                Log.i(n, message, exception);
                break;
            case LogPrinter.WARN:
                Log.w(n, message, exception);
                break;
            case LogPrinter.ERROR:
                Log.e(n, message, exception);
                break;
            // ASSERT and any unknown priority land here and are logged at info level without the
            // throwable.
            default:
                Log.i(n, message);
        }
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
