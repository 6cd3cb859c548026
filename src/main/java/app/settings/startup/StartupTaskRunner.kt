package app.settings.startup

/** Runs the start-up tasks handed to it, each once, in the order they were added. */
class StartupTaskRunner private constructor() {

    private val pending = ArrayList<Runnable>()

    fun add(task: Runnable) {
        synchronized(pending) { pending.add(task) }
    }

    fun runTasks() {
        val tasks = synchronized(pending) { ArrayList(pending).also { pending.clear() } }
        tasks.forEach { it.run() }
    }

    companion object {
        private val shared by lazy { StartupTaskRunner() }

        @JvmStatic
        fun getInstance(): StartupTaskRunner = shared
    }
}
