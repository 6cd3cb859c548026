/*
 * Component factory that builds a new LayoutServiceImpl on every create call and ignores the given
 * context.
 */
package app.core.factory;

import app.binding.generated.LayoutServiceImpl;
import app.navigation.model.ComponentFactory;

import android.content.Context;

public class StorageFactory implements ComponentFactory {
    @Override
    public Object create(Context context) {
        return new LayoutServiceImpl();
    }
}
