/*
 * Component factory that returns a fresh CalendarFragment from app.binding3 on each call and
 * ignores the context.
 */
package app.core.factory;

import app.binding3.CalendarFragment;
import app.navigation.model.ComponentFactory;

import android.content.Context;

public class ValidatorFactory implements ComponentFactory {
    @Override
    public Object create(Context context) {
        return new CalendarFragment();
    }
}
