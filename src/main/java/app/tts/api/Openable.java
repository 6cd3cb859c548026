/*
 * Declares a single no-argument open action for implementers to provide.
 */
package app.tts.api;

public interface Openable {
	public void open();
}
