package app.core.sdk.module.secondary

/** A module the router hands out whose state the start-up resets. */
interface SecondaryProvider {
    fun reset()
}
