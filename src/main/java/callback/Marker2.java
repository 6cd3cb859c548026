/*
 * Declares no methods; a class implementing it can only be singled out by a type check.
 */
package callback;

public interface Marker2 {
}
