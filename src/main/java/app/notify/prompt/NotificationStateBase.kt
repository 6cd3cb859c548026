package app.notify.prompt

/** One step of the start-up prompts: its key, how long the progress may take for it, and the check it runs. */
abstract class NotificationStateBase {
    abstract fun getPromptKey(): String

    open fun getIntervalMillis(): Long = 0L

    abstract suspend fun checkEnabled(): Result<Boolean>

    val tag: String get() = getPromptKey()

    val interval: Long get() = getIntervalMillis()
}
