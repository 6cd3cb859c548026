/*
 * Single-method contract exposing an integer type code.
 */
package app.main.common.route;

public interface CardServiceContract {

    int getType();
}
