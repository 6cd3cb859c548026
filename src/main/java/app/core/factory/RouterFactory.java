/*
 * Component factory that builds a new InfoFragment on every create call and ignores the given
 * context.
 */
package app.core.factory;

import app.binding.cgs.InfoFragment;
import app.navigation.model.ComponentFactory;

import android.content.Context;

public class RouterFactory implements ComponentFactory {
    @Override
    public Object create(Context context) {
        return new InfoFragment();
    }
}
