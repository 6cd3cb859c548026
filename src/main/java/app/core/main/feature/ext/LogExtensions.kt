package app.core.main.feature.ext

import app.log.core.Logger3

/** Writes one line through the default log. */
fun Logger3.Companion.logMessage(tag: String, msg: String) = log(tag, msg)
