/*
 * Component factory that builds a new PageListFragment on every create call and ignores the given
 * context.
 */
package app.core.factory;

import app.navigation.model.ComponentFactory;
import app.ui.page.list.PageListFragment;

import android.content.Context;

public class ReaderFactory implements ComponentFactory {
    @Override
    public Object create(Context context) {
        return new PageListFragment();
    }
}
