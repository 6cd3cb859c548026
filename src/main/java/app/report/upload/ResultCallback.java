package app.report.upload;

/** Told the outcome of the event hub's start: empty text when it started without error. */
public interface ResultCallback {
    void onResult(String result);
}
