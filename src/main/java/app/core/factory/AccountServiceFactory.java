/*
 * Component factory that builds a new ReportFragment on every create call and ignores the given
 * context.
 */
package app.core.factory;

import app.databinding4.ReportFragment;
import app.navigation.model.ComponentFactory;

import android.content.Context;

public class AccountServiceFactory implements ComponentFactory {
    @Override
    public Object create(Context context) {
        return new ReportFragment();
    }
}
