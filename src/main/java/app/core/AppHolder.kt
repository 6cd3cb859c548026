package app.core

import android.app.Application
import app.provider.ContextProvider

object AppHolder {
    /** Callers reach the object as `AppHolder.instance`. */
    val instance: AppHolder get() = this


    private lateinit var current: ContextProvider

    fun setProvider(provider: ContextProvider) {
        if (!::current.isInitialized) {
            synchronized(this) {
                if (!::current.isInitialized) {
                    current = provider
                }
            }
        }
    }

    fun getContextProvider(): ContextProvider = current

    /** The same objects as property reads, the form Kotlin callers use. */
    val contextProvider: ContextProvider @JvmName("contextProvider") get() = current

    val application: Application @JvmName("application") get() = current.getApplication()

    fun getApplication(): Application = contextProvider.getApplication()

    fun getString(resId: Int): String = contextProvider.getApplication().getString(resId)

    fun getText(resId: Int): CharSequence = contextProvider.getApplication().getText(resId)
}
