package app.core.ui.lifecycle.result

/**
 * Told when the screen it was handed to (the base activity's or fragment's result reference) resumes or pauses.
 */
interface ResultListener {
    fun onResumed(owner: Any)

    fun onPaused(owner: Any)
}
