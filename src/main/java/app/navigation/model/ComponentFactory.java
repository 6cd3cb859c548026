/*
 * Builds one instance from a Context; ServiceRegistry.resolveInstance calls it with null.
 */
package app.navigation.model;

import android.content.Context;

import androidx.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public interface ComponentFactory {

    Object create(Context context);
}
