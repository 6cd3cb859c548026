/*
 * Component factory that builds a new CalendarFragment from app.ui.calendar.page on every call and
 * ignores the context.
 */
package app.core.factory;

import app.navigation.model.ComponentFactory;
import app.ui.calendar.page.CalendarFragment;

import android.content.Context;

public class DatabaseFactory implements ComponentFactory {
    @Override
    public Object create(Context context) {
        return new CalendarFragment();
    }
}
