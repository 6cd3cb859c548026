/*
 * Single-method callback that delivers a boolean outcome together with a message string.
 */
package app.callback.dialog;

public interface ResultCallback {
    void onResult(boolean success, String message);
}
