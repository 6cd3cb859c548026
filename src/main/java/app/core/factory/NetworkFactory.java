/*
 * Component factory that returns a fresh BindingRouteService on each create call and ignores the
 * given context.
 */
package app.core.factory;

import app.databinding4.BindingRouteService;
import app.navigation.model.ComponentFactory;

import android.content.Context;

public class NetworkFactory implements ComponentFactory {
    @Override
    public Object create(Context context) {
        return new BindingRouteService();
    }
}
