/*
 * Callback interface whose single method signals that the current page changed.
 */
package app.callback;

public interface PageCallback {
    void onPageChanged();
}
