package app.platform.common.ads.log

import app.log.core.Logger3

/** Writes one info line through the default log. */
fun Logger3.Companion.info(tag: String, msg: String) = instance.info(tag, msg)
