/*
 * Component factory that returns a fresh LiveDataService on each create call and ignores the given
 * context.
 */
package app.core.factory;

import app.navigation.model.ComponentFactory;
import app.service2.LiveDataService;

import android.content.Context;

public class ImageFactory implements ComponentFactory {
    @Override
    public Object create(Context context) {
        return new LiveDataService();
    }
}
