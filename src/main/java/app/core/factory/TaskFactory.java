/*
 * Component factory that returns a fresh StatsFragment on each create call and leaves the context
 * unused.
 */
package app.core.factory;

import app.binding.mapper2.StatsFragment;
import app.navigation.model.ComponentFactory;

import android.content.Context;

public class TaskFactory implements ComponentFactory {
    @Override
    public Object create(Context context) {
        return new StatsFragment();
    }
}
