/*
 * Component factory that returns a fresh CityLauncher on each create call and leaves the context
 * unused.
 */
package app.core.factory;

import app.navigation.model.ComponentFactory;
import app.city.launcher.CityLauncher;

import android.content.Context;

public class SchedulerFactory implements ComponentFactory {
    @Override
    public Object create(Context context) {
        return new CityLauncher();
    }
}
