package app.common.kit.core.base.context

import android.content.Context
import app.core.AppHolder

/** The application context, once the start-up set it. */
object ContextHolder {
    @JvmStatic
    fun appContext(): Context = AppHolder.getApplication()
}
