package app.router.core.api.launcher

import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.launcher.ARouter

/**
 * The app's entry to ARouter. A path that names no route (empty, or without its leading group) gives a
 * postcard that finds nothing: its navigation answers null, as ARouter answers for a route it doesn't know.
 */
class ArouterApi private constructor() {

    fun build(path: String): Postcard =
        if (path.startsWith("/") && path.indexOf('/', 1) > 1) ARouter.getInstance().build(path) else Postcard(path, "")

    companion object {
        private val holder by lazy { ArouterApi() }

        @JvmStatic
        fun getInstance(): ArouterApi = holder
    }
}
