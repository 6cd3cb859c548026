/*
 * Declares a single callback that receives an Android Context to set itself up with.
 */
package app.city.launcher.api;

import android.content.Context;

public interface ContextInitializer {
	public void init(Context context);
}
