/*
 * Single-method interface with no arguments and no return value, usable as a lambda.
 */
package app.items;

public interface ClickCallback {
    void onClick();
}
