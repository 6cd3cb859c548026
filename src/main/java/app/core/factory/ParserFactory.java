/*
 * Component factory that builds a new BannerFragment on every create call and leaves the context
 * unused.
 */
package app.core.factory;

import app.navigation.model.ComponentFactory;
import app.binding.extra.BannerFragment;

import android.content.Context;

public class ParserFactory implements ComponentFactory {
    @Override
    public Object create(Context context) {
        return new BannerFragment();
    }
}
