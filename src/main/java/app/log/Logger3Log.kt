package app.log

import app.log.config.ConfigStore
import app.log.core.Logger3

/** `Logger3.log(tag, msg)`: a debug line through the shared tagged store. */
fun Logger3.Companion.log(tag: String, msg: String) = log(ConfigStore, tag, msg)
