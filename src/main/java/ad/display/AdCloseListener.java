/*
 * Single-method callback that an AdDisplay takes through setOnCloseListener.
 */
package ad.display;

public interface AdCloseListener {
    void onClose();
}
