package app.log.core

import app.signing.LogTag

/** Writes one line through this log. */
fun Logger3.log(tag: String, msg: String) = debug(tag, msg)

/** Writes one info line through the log of [LogTag]. */
fun LogTag.info(tag: String, msg: String) = logger.info(tag, msg)

/** Writes one info line through this log. */
fun Logger3.spillDeferredF(event: String, param: String) = info(event, param)

/** Writes one info line through this log. */
fun Logger3.logInfo(tag: String, msg: String) = info(tag, msg)

/** Writes one error line through this log. */
fun Logger3.logError(tag: String, msg: String) = error(tag, msg)

/** Writes one info line through this log. */
fun Logger3.writeLog(tag: String, msg: String) = info(tag, msg)
