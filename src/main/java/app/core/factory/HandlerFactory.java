/*
 * Component factory that builds a new CgsService on every create call and leaves the context
 * unused.
 */
package app.core.factory;

import app.binding.cgs.CgsService;
import app.navigation.model.ComponentFactory;

import android.content.Context;

public class HandlerFactory implements ComponentFactory {
    @Override
    public Object create(Context context) {
        return new CgsService();
    }
}
