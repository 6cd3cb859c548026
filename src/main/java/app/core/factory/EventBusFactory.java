/*
 * Component factory that returns a fresh EventBus on each create call and ignores the context.
 */
package app.core.factory;

import app.navigation.model.ComponentFactory;
import app.event.bus.EventBus;

import android.content.Context;

public class EventBusFactory implements ComponentFactory {
    @Override
    public Object create(Context context) {
        return new EventBus();
    }
}
