/*
 * Receives the target's string parameters and a success flag when routing finishes.
 */
package app.router.module.provider;

import java.util.Map;

public interface RouteCallback {

    void onParamsReady(final Map<String, String> targetParams);

    void onFinished(final boolean success);
}
