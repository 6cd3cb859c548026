/*
 * Registers a CacheService implementation through the DRouter Service annotation with cache 2; it
 * adds no members.
 */
package app.core.service.impl;

import app.base.common.cache.api.CacheService;

import com.didi.drouter.annotation.Service;

@Service(function = CacheService.class, cache = 2)
public final class CacheServiceImpl implements CacheService {
}
