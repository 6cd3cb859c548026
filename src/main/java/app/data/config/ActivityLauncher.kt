package app.data.config

import android.speech.tts.TextToSpeech
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Holds the weather speech engine for the screen that started it, and shuts the engine down with that screen.
 */
class ActivityLauncher(val owner: LifecycleOwner) : DefaultLifecycleObserver {
    var tts: TextToSpeech? = null

    override fun onDestroy(owner: LifecycleOwner) {
        tts?.shutdown()
        tts = null
    }
}
