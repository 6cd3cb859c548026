package app.sdk.platform.core.registry.model;

/** Listener handed to the service callbacks. */
public interface AnalyticsCallback extends app.sdk.base.common.service.callback.AnalyticsInitCallback {
}
