/*
 * Static bridge to java.util.logging that has no instances: level 4 logs at INFO under the tag's
 * logger, any other level at WARNING.
 */
package app.net.logging;

import java.util.logging.Level;
import java.util.logging.Logger;

public class CallOptions {

    public CallOptions() {
        throw new UnsupportedOperationException();
    }

    public static void log(int level, String tag, String msg) {
        Logger logger = Logger.getLogger(tag);
        if (level == 4) {
            logger.log(Level.INFO, msg);
        } else {
            logger.log(Level.WARNING, msg);
        }
    }
}
