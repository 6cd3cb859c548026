/*
 * Component factory that returns a fresh CacheServiceImpl on each create call and leaves the
 * context unused.
 */
package app.core.factory;

import app.navigation.model.ComponentFactory;
import app.core.service.impl.CacheServiceImpl;

import android.content.Context;

public class AnalyticsFactory implements ComponentFactory {
    @Override
    public Object create(Context context) {
        return new CacheServiceImpl();
    }
}
