/*
 * Contract pairing an id of any type with a route name string.
 */
package app.main.common.route;

public interface RouteItem {
  Object getId();

  String getRouteName();
}
