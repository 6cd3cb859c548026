/*
 * Component factory that builds a new ContainerFragment on every create call and leaves the
 * context unused.
 */
package app.core.factory;

import app.binding.mapper3.ContainerFragment;
import app.navigation.model.ComponentFactory;

import android.content.Context;

public class WriterFactory implements ComponentFactory {
    @Override
    public Object create(Context context) {
        return new ContainerFragment();
    }
}
