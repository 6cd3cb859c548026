package app.sdk.core.base.registry.callback;

/** Service type looked up by the service registry. */
public interface materials {
}
