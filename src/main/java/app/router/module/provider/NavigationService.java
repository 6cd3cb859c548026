/*
 * An ARouter provider contract for navigation. It takes a route path, route options as
 * integer-string pairs (whole or by begin and end range), clears routes, registers a RouteCallback
 * and reports whether it is busy.
 */
package app.router.module.provider;

import com.alibaba.android.arouter.facade.template.IProvider;

import java.util.List;

import kotlin.Pair;

public interface NavigationService extends IProvider {

    void setRoutePath(final String path);

    void setRouteOptionsRange(final List<Pair<Integer, String>> options, int begin, int end);

    void setRouteOptions(final List<Pair<Integer, String>> options);

    void clearRoutes();

    void setRouteCallback(final RouteCallback callback);

    boolean isBusy();
}
