/*
 * Tagged logger whose warn, debug and error methods print only when AppHolder reports a debuggable
 * app. One shared instance is exposed under two field names.
 */
package app.core.cache;

import android.util.Log;

import com.text.codec.decoder.StringDecoder;

public class Logger2 {
    public static LoggerFactory factory = new NullLoggerFactory();

    public interface LoggerFactory {
    }

    public static class NullLoggerFactory implements LoggerFactory {
    }

    public static final Logger2 defaultLogger = new Logger2(
            StringDecoder.decode(new byte[]{
            }, 111));

    /** The router's log, under the name its callers use. */
    public static final Logger2 INSTANCE = defaultLogger;

    public final String tag;

    public Logger2(String tag) {
        this.tag = tag;
    }

    /**
     * Each Throwable argument is replaced, in the caller's own array, by its stack-trace text
     * before String.format runs, so a %s prints the full trace. A null args array returns the
     * format string unformatted.
     */
    public static String format(String format, Object... args) {
        if (args == null) {
            return format;
        }
        for (int i = 0; i < args.length; i++) {
            Object p = args[i];
            if (p instanceof Throwable) {
                args[i] = Log.getStackTraceString((Throwable) p);
            }
        }
        return String.format(format, args);
    }

    public static boolean isDebuggable() {
        return AppHolder.debuggable;
    }

    public void warn(String format, Object... args) {
        // The debuggable check runs first, so non-debuggable builds skip the formatting work
        // entirely.
        if (isDebuggable()) {
            Log.w(tag, format(format, args));
        }
    }

    public void debug(String format, Object... args) {
        if (isDebuggable()) {
            Log.d(tag, format(format, args));
        }
    }

    public void error(String format, Object... args) {
        if (isDebuggable()) {
            Log.e(tag, format(format, args));
        }
    }

    static {
        StringDecoder.decode(new byte[]{
        }, 95);
        StringDecoder.decode(new byte[]{
        }, 230);
    }
}
