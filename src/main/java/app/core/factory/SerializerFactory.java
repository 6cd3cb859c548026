/*
 * Component factory that builds a new OpenableService on every create call and ignores the given
 * context.
 */
package app.core.factory;

import app.navigation.model.ComponentFactory;
import app.tts.service.OpenableService;

import android.content.Context;

public class SerializerFactory implements ComponentFactory {
    @Override
    public Object create(Context context) {
        return new OpenableService();
    }
}
