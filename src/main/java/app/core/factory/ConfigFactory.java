/*
 * Component factory that returns a fresh ContainerFragmentRoute on each create call and leaves the
 * supplied context unused.
 */
package app.core.factory;

import app.binding.mapper3.ContainerFragmentRoute;
import app.navigation.model.ComponentFactory;

import android.content.Context;

public class ConfigFactory implements ComponentFactory {
    @Override
    public Object create(Context context) {
        return new ContainerFragmentRoute();
    }
}
