package app.log

import app.log.core.Logger3

/** Writes one line through the default log. */
fun Logger3.Companion.log(tag: String, msg: String) = Logger3.instance.info(tag, msg)
