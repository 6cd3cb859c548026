package app.items;

/**
 * Single-method interface taking no arguments and returning nothing, usable as a lambda.
 */
public interface ClickHandler {
    void onClick();
}
