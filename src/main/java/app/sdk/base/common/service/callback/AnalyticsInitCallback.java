package app.sdk.base.common.service.callback;

/** Told when an analytics backend has finished starting. */
public interface AnalyticsInitCallback {
    void onSuccess();
}
