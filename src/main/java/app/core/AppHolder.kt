/*
 * Holds one ContextProvider, set once at startup, and routes application, context and resource
 * lookups through it. setProvider must run before any getter, because reading the lateinit
 * provider earlier throws UninitializedPropertyAccessException.
 */
package app.core

import android.app.Application
import android.content.Context
import app.provider.ContextProvider

object AppHolder {
    /** Callers reach the object as `AppHolder.instance`. */
    val instance: AppHolder get() = this


    private lateinit var provider: ContextProvider

    /**
     * Double-checked set: only the first call stores a provider, and later calls are ignored even
     * if they pass a different one.
     */
    fun setProvider(provider: ContextProvider) {
        if (!::provider.isInitialized) {
            synchronized(this) {
                if (!::provider.isInitialized) {
                    this.provider = provider
                }
            }
        }
    }

    fun getContextProvider(): ContextProvider = provider

    /** Kotlin callers read `contextProvider` and `application` as properties. */
    val contextProvider: ContextProvider
        /**
         * The JVM name avoids a clash with getContextProvider(), which already has the getter
         * signature this property would compile to.
         */
        @JvmName("contextProviderValue") get() = provider

    val application: Application
        @JvmName("applicationValue") get() = getApplication()

    fun getApplication(): Application = provider.getApplication()

    fun getString(resId: Int): String = provider.getApplication().getString(resId)

    fun getText(resId: Int): CharSequence = provider.getApplication().getText(resId)

    fun getText3(resId: Int): CharSequence = getText(resId)

    fun getAppContext(): Context = getApplication()
}
