/*
 * Declares no methods, so implementing it adds only the type itself.
 */
package app.permission2;

public interface Marker {
}
