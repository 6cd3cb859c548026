package app.report.upload;

/** Handles one event: told each key and value the event carries. */
public interface StringPairListener {
    void onResult(String key, String value);
}
