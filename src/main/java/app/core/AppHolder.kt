package app.core

import android.app.Application
import app.provider.ContextProvider

object AppHolder {
    /** Callers reach the object as `AppHolder.instance`. */
    val instance: AppHolder get() = this


    private lateinit var contextProvider: ContextProvider

    fun setProvider(provider: ContextProvider) {
        if (!::contextProvider.isInitialized) {
            synchronized(this) {
                if (!::contextProvider.isInitialized) {
                    contextProvider = provider
                }
            }
        }
    }

    fun getContextProvider(): ContextProvider = contextProvider

    fun getApplication(): Application = contextProvider.getApplication()

    fun getString(resId: Int): String = contextProvider.getApplication().getString(resId)

    fun getText(resId: Int): CharSequence = contextProvider.getApplication().getText(resId)
}
