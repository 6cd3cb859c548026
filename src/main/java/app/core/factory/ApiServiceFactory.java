/*
 * Component factory that builds a new WebViewFragment on every create call and ignores the given
 * context.
 */
package app.core.factory;

import app.navigation.model.ComponentFactory;
import app.ui.web.browser.WebViewFragment;

import android.content.Context;

public class ApiServiceFactory implements ComponentFactory {
    @Override
    public Object create(Context context) {
        return new WebViewFragment();
    }
}
