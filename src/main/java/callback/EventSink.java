/*
 * Receives plain events, payloads tagged with a type string, and key-value pairs; onComplete
 * signals the end.
 */
package callback;

public interface EventSink {
    void onEvent(String event);

    void onData(String type, String payload);

    void setValue(String key, String value);

    void onComplete();
}
