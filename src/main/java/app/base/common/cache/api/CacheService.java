/*
 * Declares an interface with no members, so implementing it requires nothing.
 */
package app.base.common.cache.api;

public interface CacheService {
}
