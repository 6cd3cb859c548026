/*
 * Sets the launcher's text-to-speech engine to the device's default locale, but only when
 * initialization reports success.
 */
package app.data.config

import android.speech.tts.TextToSpeech
import java.util.Locale
import java.util.Objects

class TtsInitListener(val launcher: ActivityLauncher) : TextToSpeech.OnInitListener {
    override fun onInit(status: Int) {
        if (status == TextToSpeech.SUCCESS) launcher.tts?.setLanguage(Locale.getDefault())
        Objects.requireNonNull(launcher)
    }
}
