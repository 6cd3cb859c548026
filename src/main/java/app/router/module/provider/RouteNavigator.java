/*
 * An ARouter provider contract that opens a route path with a Context and reports whether it
 * handled a given Intent.
 */
package app.router.module.provider;

import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface RouteNavigator extends IProvider {
    void openRoute(final Context service, final String routePath);

    boolean handleIntent(final Context service, final Intent intent);
}
