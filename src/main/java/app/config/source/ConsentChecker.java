/*
 * Contract for checking, per Context, whether something is enabled.
 */
package app.config.source;

import android.content.Context;

public interface ConsentChecker {
   boolean checkEnabled(Context context, boolean enabled);

   boolean isEnabled(Context context);
}
