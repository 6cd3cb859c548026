package app.gate.config

/** How the host wants the start-up run: [isAutoStart] counts the privacy policy as accepted from the start. */
open class LaunchOptions(open val isAutoStart: Boolean = false)
