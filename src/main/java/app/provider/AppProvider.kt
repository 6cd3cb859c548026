/*
 * Holds the startup host and its config and exposes them under several getters. It also acts as a
 * factory for shared services: a Gson instance that is published to GsonHolder, an
 * application-scoped Glide RequestManager, a main-thread Handler and a background HandlerThread.
 */
package app.provider

import android.app.Application
import android.content.Context
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import app.core.AppConfig
import app.core.AppStartupBase
import app.pkginfo.BackgroundThreadHolder
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import shared.json.holder.GsonHolder

class AppProvider(host: AppStartupBase, config: AppConfig) {
    val host: AppStartupBase = host
    val config: AppConfig = config

    val application: Application
        get() = host.application

    val settings: AppConfig
        get() = config

    val hostProvider: AppStartupBase
        get() = host

    val context: Context
        get() = host.application

    /**
     * Each call builds a new default Gson and stores it in GsonHolder, so the holder refers to the
     * most recently created instance.
     */
    fun createGson(): Gson {
        val gson = GsonBuilder().create()
        if (GsonHolder.gson !== gson) {
            GsonHolder.gson = gson
        }
        return gson
    }

    /**
     * Tying Glide to the Application gives requests the app's lifetime, not an Activity's.
     */
    fun createViewStore(application: Application): RequestManager {
        return Glide.with(application)
    }


    /**
     * Work posted to this Handler runs on the main thread.
     */
    fun createHandler(): Handler {
        return Handler(Looper.getMainLooper())
    }

    /**
     * The thread is obtained from BackgroundThreadHolder and not constructed here.
     */
    fun createHandlerThread(): HandlerThread {
        return BackgroundThreadHolder.getHandlerThread()
    }
}
