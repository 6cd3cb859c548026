/*
 * Process-wide logging entry point, created lazily as a single instance. Each log call goes whole
 * to an optional delegate. If the message is non-empty, it then goes to a LogcatPrinter in
 * 3000-character pieces, with the last piece taking the rest. The enabled flag and allowed tags
 * are forwarded to that printer, and the tags go into its shared static set.
 */
package logging;

import android.text.TextUtils;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

public class Logger2 {

    private static volatile Logger2 instance;
    private static ReentrantLock lock = new ReentrantLock();
    private LogPrinter delegate;
    private LogcatPrinter printer = new LogcatPrinter();

    private Logger2() {
    }

    /**
     * The volatile field lets the unlocked first check see a fully built instance, and the second
     * check under the lock stops two threads from each creating one.
     */
    public static Logger2 getInstance() {
        if (Logger2.instance == null) {
            Logger2.lock.lock();
            if (Logger2.instance == null) {
                Logger2.instance = new Logger2();
            }
            Logger2.lock.unlock();
        }
        return Logger2.instance;
    }

    public void setEnabled(boolean enabled) {
        if (this.printer != null) {
            this.printer.setEnabled(enabled);
        }
    }

    public void setDelegate(LogPrinter delegate) {
        this.delegate = delegate;
    }

    public void log(int priority, String logName, String msg, Throwable tr) {

        // The delegate gets the unsplit message, even a null or empty one, before the printer sees
        // anything.
        if (this.delegate != null) {
            this.delegate.log(priority, logName, msg, tr);
        }

        if (this.printer != null) {
            if (!TextUtils.isEmpty(msg)) {

                // Long messages are printed in chunks; the last chunk takes the remainder
                int max_str_length = 3000;
                // len counts whole 3000-character blocks. A 7000-character message gives len 2 and
                // prints as [0,3000) and [3000,7000). A 5999-character message gives len 1, so its
                // single piece is the whole message. Below 3000 characters the else branch prints
                // the message as is.
                int len = msg.length() / max_str_length;

                if (len >= 1) {
                    for (int i = 0; i < (len); i++) {
                        String sub;
                        if (i == len - 1) {
                            sub = msg.substring(i * max_str_length);
                        } else {

                            sub = msg.substring(i * max_str_length, (i + 1) * max_str_length);
                        }
                        this.printer.log(priority, logName, sub, tr);
                    }
                } else {
                    this.printer.log(priority, logName, msg, tr);
                }
            }
        }
    }

    public void addAllowedTags(List<String> tags) {
        LogcatPrinter.addAllowedTags(tags);
    }

    /**
     * Returns null for a null array or a len below 1. When len reaches the array length, the whole
     * array is decoded with the platform default charset. Otherwise the first len bytes are
     * decoded and the last character is dropped, so the bytes of "hello" with len 3 give "he".
     */
    public String unpackString(byte[] pack, int len) {
        if (pack != null && len >= 1) {
            if (len >= pack.length) {
                return new String(pack);
            } else {
                byte[] value = Arrays.copyOf(pack, len);
                String packed = new String(value);
                return packed.substring(0, packed.length() - 1);
            }
        }
        return null;
    }
}
