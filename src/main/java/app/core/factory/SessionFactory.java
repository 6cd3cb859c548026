/*
 * Component factory that returns a fresh BindingService on each create call and leaves the context
 * unused.
 */
package app.core.factory;

import app.binding3.BindingService;
import app.navigation.model.ComponentFactory;

import android.content.Context;

public class SessionFactory implements ComponentFactory {
    @Override
    public Object create(Context context) {
        return new BindingService();
    }
}
