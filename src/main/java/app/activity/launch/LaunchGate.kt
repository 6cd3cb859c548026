package app.activity.launch

import android.app.Application
import android.content.Context
import android.content.Intent
import com.evnovo.MusicService

/** Told of the application at start-up (nothing in the app reads it back); starts the app's background service. */
class LaunchGate private constructor() {

    fun initialize(application: Application) {
    }

    class ServiceLauncher private constructor() {

        /** Starts [MusicService]; false when the system refuses (the app is in the background). */
        fun startService(context: Context): Boolean = try {
            context.startService(Intent(context, MusicService::class.java)) != null
        } catch (e: IllegalStateException) {
            false
        }

        companion object {
            private val instance = ServiceLauncher()

            @JvmStatic
            fun getInstance(): ServiceLauncher = instance
        }
    }

    companion object {
        private val instance = LaunchGate()

        @JvmStatic
        fun getInstance(): LaunchGate = instance
    }
}
