/*
 * Two calls: attach hands over a Context, and open receives a URL string.
 */
package callback;

import android.content.Context;

public interface ContextCallback {
    void open(String url);

    void attach(Context context);
}
