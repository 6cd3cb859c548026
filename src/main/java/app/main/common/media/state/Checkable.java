/*
 * Single-method contract reporting whether the implementer is enabled.
 */
package app.main.common.media.state;

public interface Checkable {
  boolean isEnabled();
}
