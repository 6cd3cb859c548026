/*
 * Pairs an init step with show by placement id, plus an isAvailable query that a caller can check
 * before showing.
 */
package callback;

import android.content.Context;

public interface Availability {
    void init(Context context);

    void show(Context context, String placementId);

    boolean isAvailable();
}
