/*
 * Declares four navigation entry points that take an Activity or Context plus strings; only
 * launchApp takes a plain Context, so a caller needs no Activity for it.
 */
package callback;

import android.app.Activity;
import android.content.Context;

public interface ActionLauncher {
    void openPage(Activity activity, String page, String params);

    void openTarget(Activity activity, String target);

    void launchApp(Context context, String packageName, String className, String data);

    void openScreen(Activity activity, String screen);
}
