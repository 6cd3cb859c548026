package app.core.sdk.bootstrap.refresh

import app.data.repo.DataRepository
import app.info2.AppInfo

/** Keeps the remote config in step with the app information the start-up hands over. */
object ConfigSync {
    private var info: AppInfo? = null
    private var started = false

    @JvmStatic
    fun attach(config: AppInfo) {
        info = config
    }

    /** Follows the config answers and asks for a fresh config once. */
    @JvmStatic
    fun start() {
        if (started || info == null) return
        started = true
        DataRepository.getInstance().start()
        DataRepository.getInstance().refresh(false)
    }
}
