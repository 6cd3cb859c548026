package app.sdk.base.common.service.callback;

/** Told when an analytics provider has finished starting. */
public interface AnalyticsInitCallback {
    void onSuccess();
}
