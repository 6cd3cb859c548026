// Stand-in for the file logger library's writer interface (the library itself is absent: no writer is registered)
package logging.core.api.writer.bridge;

import android.content.Context;

import org.json.JSONObject;

public interface CallOptions {
    /** Starts the writer with its settings (folders, level, sizes). */
    void init(Context context, JSONObject settings);

    void setExtra(Context context, String key, String value);

    void setLevel(int level);

    void v(String tag, String message);

    void d(String tag, String message);

    void i(String tag, String message);

    void w(String tag, String message);

    void w(String tag, String message, Throwable tr);

    void e(String tag, String message, Throwable tr);

    void e(String tag, Throwable tr);

    void log(String message);

    void syncFlush();

    void asyncFlush();

    void clear();
}
