package app.log.events

/** An ad request bound to its host: what [app.ads.service.AdEventSink.attachTab] hands back. */
interface SessionTask
