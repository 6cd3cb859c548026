/*
 * Component factory that returns a fresh RouteServiceImpl on each create call and leaves the
 * context unused.
 */
package app.core.factory;

import app.navigation.model.ComponentFactory;
import app.route.service2.RouteServiceImpl;

import android.content.Context;

public class ResourceFactory implements ComponentFactory {
    @Override
    public Object create(Context context) {
        return new RouteServiceImpl();
    }
}
