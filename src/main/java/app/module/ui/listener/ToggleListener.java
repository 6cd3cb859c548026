/*
 * Single-method contract that takes a new enabled state as a boolean.
 */
package app.module.ui.listener;

public interface ToggleListener {
	void setEnabled(boolean newValue);
}
