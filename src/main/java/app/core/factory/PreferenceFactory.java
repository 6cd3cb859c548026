/*
 * Component factory that returns a fresh CalendarFragmentService from almanac.ui on each call and
 * ignores the context.
 */
package app.core.factory;

import app.navigation.model.ComponentFactory;
import almanac.ui.CalendarFragmentService;

import android.content.Context;

public class PreferenceFactory implements ComponentFactory {
    @Override
    public Object create(Context context) {
        return new CalendarFragmentService();
    }
}
