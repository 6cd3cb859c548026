/*
 * A single method that passes a Context to the implementation for setup.
 */
package callback;

import android.content.Context;

public interface ContextInit {
    void init(Context context);
}
