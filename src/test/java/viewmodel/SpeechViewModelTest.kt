package viewmodel

import android.speech.tts.TextToSpeech
import androidx.fragment.app.FragmentActivity
import app.fragment.ApplicationHolder
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SpeechViewModelTest {

    @Test
    fun theSpeechEngineLivesAsLongAsTheScreenThatStartedIt() {
        // What the start-up's StartupInitializer hands the app's code
        ApplicationHolder.application = RuntimeEnvironment.getApplication()
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val viewModel = SpeechViewModel()

        viewModel.start(controller.get())
        val tts = viewModel.ttsHelper.tts!!
        shadowOf(tts).onInitListener.onInit(TextToSpeech.SUCCESS)
        assertTrue(viewModel.initialized.get())
        assertFalse(shadowOf(tts).isShutdown)

        // A second start keeps the engine it has.
        viewModel.start(controller.get())
        assertSame(tts, viewModel.ttsHelper.tts)

        controller.destroy()
        assertTrue(shadowOf(tts).isShutdown)
    }
}
