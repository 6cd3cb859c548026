package app.sdk.platform.core.registry.model.user;

/** Sink handed to the service callbacks: told whether the call succeeded, or why it failed. */
public interface StringSink {

    void onSuccess();

    void onFailure(int code, String message);
}
