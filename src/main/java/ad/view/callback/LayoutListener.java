/*
 * A single no-argument callback, onLayout, for reacting to a layout pass.
 */
package ad.view.callback;

public interface LayoutListener {
    void onLayout();
}
