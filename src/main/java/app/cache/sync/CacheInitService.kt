package app.cache.sync

/** The cache start-up service the router's generated factory (`CacheFactory`) creates; the tree holds no member of it. */
class CacheInitService
