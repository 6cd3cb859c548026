/*
 * A predicate on one value; ServiceRegistry.matchesBinding calls accept with null to decide
 * whether a route qualifies.
 */
package app.route.service;

public interface Filter<T> {

    boolean accept(T t);
}
