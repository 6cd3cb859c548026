/*
 * Looks up views by id from a cache that can be cleared.
 */
package app.databinding.layout;

import android.view.View;

public interface BindingMarker {
    View findCachedView(int id);

    void clearViewCache();
}
