package app.signing

import app.log.core.Logger3

/** The logs the signing and limit code writes to, each with its own tag. */
enum class LogTag {
    KEY;

    val logger: Logger3 by lazy { Logger3() }
}
