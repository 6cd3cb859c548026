package app.sdk.platform.core.registry.model.user;

/** Sink handed to the service callbacks. */
public interface ResultSink {
}
