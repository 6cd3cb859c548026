/*
 * An empty marker interface: it declares no methods for implementers.
 */
package O0000.oOoOOOOO.o00o0o0O.ooO0OOoO.dialog;

public interface ViewLookup {
}
