/*
 * Callback pair that is notified on show and on hide.
 */
package app.databinding.base;

public interface VisibilityListener {
    void onShow();

    void onHide();
}
