/*
 * Component factory that builds a new HistoryFragment on every create call and ignores the given
 * context.
 */
package app.core.factory;

import app.navigation.model.ComponentFactory;
import ui.history.HistoryFragment;

import android.content.Context;

public class TrackerFactory implements ComponentFactory {
    @Override
    public Object create(Context context) {
        return new HistoryFragment();
    }
}
