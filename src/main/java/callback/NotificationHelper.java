/*
 * init takes a Context, and openNotificationSettings then returns a boolean result to the caller.
 */
package callback;

import android.content.Context;

public interface NotificationHelper {
    void init(Context context);

    boolean openNotificationSettings();
}
