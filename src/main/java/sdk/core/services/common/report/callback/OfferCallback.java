package sdk.core.services.common.report.callback;

/** Told when the attribution step has finished, whatever its outcome. */
public interface OfferCallback {
    void onFinish();
}
