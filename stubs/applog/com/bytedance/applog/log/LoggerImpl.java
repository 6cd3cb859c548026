// Stand-in for the AppLog SDK's global logger (closed SDK): records go to the processor set on it
// (none by default), levels 1 debug, 3 warn, 4 error.
package com.bytedance.applog.log;

public class LoggerImpl implements IAppLogLogger {

    private static final LoggerImpl GLOBAL = new LoggerImpl();

    private volatile ILogProcessor processor;

    public static IAppLogLogger global() {
        return GLOBAL;
    }

    public static void setProcessor(ILogProcessor processor) {
        GLOBAL.processor = processor;
    }

    private void log(int level, String message, Throwable throwable, Object... args) {
        ILogProcessor p = processor;
        if (p == null) {
            return;
        }
        String text = message;
        if (message != null && args != null && args.length > 0) {
            try {
                text = String.format(message, args);
            } catch (RuntimeException ignored) {
            }
        }
        p.onLog(LogInfo.builder().level(level).thread(Thread.currentThread().getName()).message(text)
                .throwable(throwable).build());
    }

    @Override
    public void debug(String message, Object... args) {
        log(1, message, null, args);
    }

    @Override
    public void warn(String message, Object... args) {
        log(3, message, null, args);
    }

    @Override
    public void error(String message, Object... args) {
        log(4, message, null, args);
    }

    @Override
    public void error(int category, String message, Object... args) {
        log(4, message, null, args);
    }

    @Override
    public void error(int category, String message, Throwable throwable, Object... args) {
        log(4, message, throwable, args);
    }
}
