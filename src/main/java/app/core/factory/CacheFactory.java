/*
 * Component factory that returns a fresh CacheInitService on each create call and leaves the
 * context unused.
 */
package app.core.factory;

import app.cache.sync.CacheInitService;
import app.navigation.model.ComponentFactory;

import android.content.Context;

public class CacheFactory implements ComponentFactory {
    @Override
    public Object create(Context context) {
        return new CacheInitService();
    }
}
