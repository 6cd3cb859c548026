/*
 * Component factory that builds a new TabEntryProvider on every create call and leaves the context
 * unused.
 */
package app.core.factory;

import app.fragment.tabs.TabEntryProvider;
import app.navigation.model.ComponentFactory;

import android.content.Context;

public class LoggerSinkFactory implements ComponentFactory {
    @Override
    public Object create(Context context) {
        return new TabEntryProvider();
    }
}
