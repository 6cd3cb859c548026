/*
 * Static logging facade that routes messages to named LogSink objects, each wrapping a store from
 * app.log.core.Logger2. Most static methods write to one current sink, created lazily through
 * setCurrentTag or replaced with setSink; getSink and its many aliases instead return a cached
 * sink per trimmed name. The two maps and the current sink are static and shared by all callers.
 * Tag-less calls pass an empty tag to the store, and the numbered verbose helpers format a decoded
 * pattern with the tag and message.
 */
package app.util.log;

import android.text.TextUtils;

import app.codec.Base64DecoderKt;

import app.log.core.Logger3;

import com.text.codec.util.StringDecoder;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.UnknownHostException;
import java.util.HashMap;

/**
 * Aggregates Log related methods
 */
public class Logger2 {

    /**
     * Read without locking in currentSink() but written only inside the synchronized setSink and
     * setCurrentTag.
     */
    private static LogSink currentSink;
    /**
     * Cache of sinks keyed by normalized name; entries are only added, under a lock on the map
     * itself.
     */
    private static HashMap<String, LogSink> sinks = new HashMap<>(32);
    /**
     * Maps a raw name to its trimmed form so repeated lookups skip trimming.
     */
    private static HashMap<String, String> trimmedNames = new HashMap<>(32);

    private Logger2() {}

    /**
     * Checks the cache without locking, then again under the lock before creating, so threads that
     * miss together do not each add a sink for one name. The current sink from setCurrentTag is
     * not in this cache, so getSink with its name returns a different object.
     */
    public static LogSink getSink(String name){
        name = normalize(name);
        LogSink l = sinks.get(name);
        if (l != null) {
            return l;
        }
        synchronized (sinks) {
            l = sinks.get(name);
            if (l != null) {
                return l;
            }
            l = new LogSink(name);
            sinks.put(name, l);
            return l;
        }
    }

    /**
     * Null or empty names become "", others are trimmed, so " net " becomes "net". A name that
     * trims to empty is cached as empty, which the isEmpty check treats as a miss, so it is
     * trimmed again on each call.
     */
    private static String normalize(String name) {
        if (TextUtils.isEmpty(name)) {
            return "";
        }
        String n = trimmedNames.get(name);
        if (TextUtils.isEmpty(n)) {
            synchronized (trimmedNames) {
                n = name.trim();
                trimmedNames.put(name, n);
                return n;
            }
        } else {
            return n;
        }
    }

    /**
     * setCurrentTag creates a sink whenever none exists, so currentSink is set when it is read
     * again below.
     */
    public static LogSink currentSink() {
        LogSink ret;
        if ((ret = currentSink) == null) {
            setCurrentTag(StringDecoder.decode(new byte[]{}, 70));
            ret = currentSink;
        }
        return ret;
    }

    public static void verbose(String msg) {
        currentSink().verbose(msg);
    }

    public static void info(String msg) {
        currentSink().info(msg);
    }

    public static void trace(String msg) {
        currentSink().verbose(msg);
    }

    public static void debug(String msg) {
        currentSink().debug(msg);
    }

    public static void warn(String msg) {
        currentSink().warn(msg);
    }

    public static void error(String msg) {
        currentSink().error(msg);
    }

    public static void error(Throwable e, String format, Object... args) {
        currentSink().error(e, format, args);
    }

    /**
     * Formats a decoded pattern with the tag and the message joined by a newline to the
     * throwable's toString(); a null throwable appends the text null. Always returns 0.
     */
    public static int verbose(String tag, String msg, Throwable tr) {
        currentSink().verboseFormat(StringDecoder.decode(new byte[]{}, 254), tag, msg+"\n"+tr);
        return 0;
    }

    public static int verbose2(String tag, String msg, Throwable tr) {
        currentSink().verboseFormat2(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 2), tag, msg+"\n"+tr);
        return 0;
    }

    public static int verbose3(String tag, String msg, Throwable tr) {
        currentSink().verboseFormat3(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 249), tag, msg+"\n"+tr);
        return 0;
    }

    @Deprecated
    public static int verbose4(String tag, String msg) {
        currentSink().verboseFormat4(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 69), tag, msg);
        return 0;
    }

    @Deprecated
    public static int verbose5(String tag, String msg) {
        currentSink().verboseFormat3(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 244), tag, msg);
        return 0;
    }

    public static int verbose6(String tag, String msg, Throwable tr) {
        currentSink().verboseFormat5(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 99), tag, msg+"\n"+tr);
        return 0;
    }

    @Deprecated
    public static int verbose7(String tag, String msg) {
        currentSink().verboseFormat2(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 244), tag, msg);
        return 0;
    }

    /**
     * The decoded string goes in as the tag, the given tag as the message, and the throwable is
     * forwarded to the store.
     */
    public static int warn(String tag, Throwable tr) {
        currentSink().warn(StringDecoder.decode(new byte[]{}, 229), tag, tr);
        return 0;
    }

    public static int verbose8(String tag, String msg) {
        currentSink().verboseFormat4(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 73), tag, msg);
        return 0;
    }

    @Deprecated
    public static int verbose9(String tag, String msg) {
        currentSink().verboseFormat5(StringDecoder.decode(new byte[]{}, 34), tag, msg);
        return 0;
    }

    public static int verbose10(String tag, String msg, Throwable tr) {
        currentSink().verboseFormat2(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 86), tag, msg+"\n"+tr);
        return 0;
    }

    @Deprecated
    public static int verbose11(String tag, String msg) {
        currentSink().verboseFormat(StringDecoder.decode(new byte[]{}, 211), tag, msg);
        return 0;
    }

    public static int log(int priority, String tag, String msg) {
        return dispatch(0, priority, tag, msg);
    }

    public static int verbose12(String tag, String msg, Throwable tr) {
        currentSink().verboseFormat2(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 88), tag, msg+"\n"+tr);
        return 0;
    }

    public static int dispatch(int type, int priority, String tag, String msg) {
        return 0;
    }

    /**
     * A null argument is ignored, leaving the current sink as it was.
     */
    public static synchronized void setSink(LogSink logSink) {
        if (logSink != null) {
            currentSink = logSink;
        }
    }

    /**
     * Replaces the current sink when none exists, or when the normalized tag is non-empty and
     * differs from its name; an empty tag keeps an existing sink but, with none yet, creates one
     * named "". The new sink is built directly and is not put in the sinks cache.
     */
    public static synchronized void setCurrentTag(String tag) {
        String normalized = normalize(tag);
        final LogSink d = currentSink;
        if (d == null || !d.name.equals(normalized) && !TextUtils.isEmpty(normalized)) {
            currentSink = new LogSink(normalized);
        }
    }

    public static boolean isLoggable(String s, int i) {
        return true;
    }

    public static LogSink sinkFor(String aa) {
        return Logger2.getSink(aa);
    }

    /**
     * Walks the cause chain and returns "" if any cause is an UnknownHostException, so such
     * failures log no trace; otherwise returns the full printed stack trace, and "" for null.
     */
    public static String stackTraceOf(Throwable t) {
        if (t != null) {
            Throwable t2 = t;
            while (t2 != null) {
                if (t2 instanceof UnknownHostException) {
                    return "";
                }
                t2 = t2.getCause();
            }
            StringWriter sw = new StringWriter();
            PrintWriter pw = new PrintWriter(sw);
            t.printStackTrace(pw);
            pw.flush();
            return sw.toString();
        } else {
            return "";
        }
    }


    public static LogSink forTag(String tag) {
        return getSink(tag);
    }

    public static LogSink tag(String tag) {
        return getSink(tag);
    }

    public static LogSink tagged(String tag) {
        return getSink(tag);
    }

    public static LogSink sink(String tag) {
        return getSink(tag);
    }

    public static LogSink create(String tag) {
        return getSink(tag);
    }

    public static LogSink createSink(String tag) {
        return getSink(tag);
    }

    public static LogSink getLogger(String tag) {
        return getSink(tag);
    }

    public static void setTag(String tag) {
        setCurrentTag(tag);
    }

    public static void log(String msg) {
        currentSink().debug(msg);
    }

    public static void log(String tag, String msg) {
        currentSink().debug(tag, msg);
    }

    public static void d(String msg) {
        currentSink().debug(msg);
    }

    public static void d(String tag, String msg) {
        currentSink().debug(tag, msg);
    }

    public static void debug(String tag, String msg) {
        currentSink().debug(tag, msg);
    }

    public static void i(String msg) {
        currentSink().info(msg);
    }

    public static void i(String tag, String msg) {
        currentSink().info(tag, msg);
    }

    public static void info(String tag, String msg) {
        currentSink().info(tag, msg);
    }

    public static void logInfo(String tag, String msg) {
        currentSink().info(tag, msg);
    }

    public static void logEvent(String tag, String msg) {
        currentSink().info(tag, msg);
    }

    /**
     * Unlike the other helpers this writes to the cached sink for the tag, and also passes the tag
     * into the entry.
     */
    public static void logTagged(String tag, String msg) {
        getSink(tag).info(tag, msg);
    }

    public static void w(String tag, String msg) {
        currentSink().warn(tag, msg);
    }

    public static void warn(String tag, String msg) {
        currentSink().warn(tag, msg);
    }

    public static void e(String msg) {
        currentSink().error(msg);
    }

    public static void e(String tag, String msg) {
        currentSink().error(tag, msg);
    }

    public static void error(String tag, String msg) {
        currentSink().error(tag, msg);
    }

    public static void error(String tag, String msg, Throwable t) {
        currentSink().error(tag, msg, t);
    }

    public static void logError(String tag, String msg) {
        currentSink().error(tag, msg);
    }

    /**
     * Logs with an empty tag and forwards the throwable to the store.
     */
    public static void logError(Throwable t, String msg) {
        currentSink().error("", msg, t);
    }

    public static void logThrowable(String tag, String msg, Throwable t) {
        currentSink().error(tag, msg, t);
    }

    public static void decodeAndDecrypt(String tag, String msg, Throwable t) {
        currentSink().error(tag, msg, t);
    }

    public static void exception(Throwable t, String msg) {
        currentSink().error("", msg, t);
    }

    public static void logException(Throwable t, String msg) {
        currentSink().error("", msg, t);
    }

    /**
     * Logs the text from stackTraceOf, so an UnknownHostException anywhere in the chain produces
     * an empty error entry.
     */
    public static void printStackTrace(Throwable t) {
        currentSink().error(stackTraceOf(t));
    }

    public static String formatThrowable(Throwable t) {
        return stackTraceOf(t);
    }

    /**
     * Decodes the pattern from the given bytes and key, then formats it with label and detail.
     */
    public static void print(byte[] format, int key, String label, String detail) {
        currentSink().verboseFormat(Base64DecoderKt.decodeAndDecrypt(format, key), label, detail);
    }


    /**
     * Named wrapper around a Logger3 store; each instance calls createStore once in its
     * constructor and sends every entry there.
     */
    public static class LogSink {
        private final String name;
        private final Logger3 store;

        private LogSink(String name) {
            this.name = name;
            store = app.log.core.Logger2.getInstance().createStore(name);
        }

        /**
         * Every debug overload ends here; the shorter forms fill in a null throwable and an empty
         * tag.
         */
        public void debug(String tag, String msg, Throwable t) {
            store.debug(tag, msg, t);
        }

        public void debug(String tag, String msg) {
            debug(tag, msg, null);
        }

        public void debug(String m) {
            debug("", m);
        }

        public void info(String tag, String msg, Throwable t) {
            store.info(tag, msg, t);
        }

        public void info(String tag, String msg) {
            info(tag, msg, null);
        }

        public void info(String m) {
            info("", m);
        }

        public void write(String m) {
            info(m);
        }

        public void error(String tag, String msg, Throwable t) {
            store.error(tag, msg, t);
        }

        public void error(String tag, String msg) {
            error(tag, msg, null);
        }

        public void error(String msg) {
            this.error("", msg);
        }

        /**
         * The pattern is applied with String.format before storing, so a pattern that does not
         * match its arguments throws here rather than in the store.
         */
        public void error(Throwable t, String format, Object... args) {
            String msg = String.format(format, args);
            store.error("", msg, t);
        }

        public void verbose(String tag, String msg, Throwable t) {
            store.verbose(tag, msg, t);
        }

        public void verbose(String tag, String msg) {
            verbose(tag, msg, null);
        }

        public void verbose(String msg) {
            verbose("", msg);
        }

        public void warn(String tag, String msg, Throwable t) {
            store.warn(tag, msg, t);
        }

        public void warn(String tag, String msg) {
            warn(tag, msg, null);
        }

        public void warn(String msg) {
            warn("", msg);
        }

        public void log(String msg) {
            debug("", msg);
        }

        public void log(String tag, String msg) {
            debug(tag, msg);
        }

        /**
         * All five verboseFormat variants behave the same: format the pattern, then log the result
         * at verbose level with an empty tag.
         */
        public void verboseFormat(String fmt, Object... args) {
            verbose(String.format(fmt, args));
        }

        public void verboseFormat2(String fmt, Object... args) {
            verbose(String.format(fmt, args));
        }

        public void verboseFormat3(String fmt, Object... args) {
            verbose(String.format(fmt, args));
        }

        public void verboseFormat4(String fmt, Object... args) {
            verbose(String.format(fmt, args));
        }

        public void verboseFormat5(String fmt, Object... args) {
            verbose(String.format(fmt, args));
        }
    }
}
