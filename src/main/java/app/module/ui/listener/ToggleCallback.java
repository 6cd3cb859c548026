/*
 * Callback invoked with the new boolean value when a toggle changes.
 */
package app.module.ui.listener;

public interface ToggleCallback {
	void onToggle(boolean newValue);
}
