/*
 * Callback contract that receives a level, tag and message; DEFAULT forwards only message and
 * level to ActivityLauncher.
 */
package app.net.logging;

import launcher.core.support.ActivityLauncher;

public interface AbstractLogger {
    public static AbstractLogger DEFAULT = new AbstractLogger() {
        @Override
        public void log(int level, String tag, String msg) {
            ActivityLauncher.INSTANCE.log(msg, level, null);
        }
    };

    void log(int level, String tag, String msg);
}
