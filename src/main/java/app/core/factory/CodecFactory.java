/*
 * Component factory that builds a new IdServiceImpl on every create call and ignores the given
 * context.
 */
package app.core.factory;

import app.navigation.model.ComponentFactory;
import app.core.service.id.IdServiceImpl;

import android.content.Context;

public class CodecFactory implements ComponentFactory {
    @Override
    public Object create(Context context) {
        return new IdServiceImpl();
    }
}
