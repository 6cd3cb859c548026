/*
 * Contract for log sinks; the priority constants equal the matching android.util.Log level values.
 */
package logging;

public interface LogPrinter {

    int INFO = 4;
    int ERROR = 6;
    int WARN = 5;
    int ASSERT = 7;
    int VERBOSE = 2;
    int DEBUG = 3;

    void log(int priority, String tag, String message, Throwable exception);
}
