package viewmodel

import android.os.Looper
import android.speech.tts.TextToSpeech
import androidx.fragment.app.FragmentActivity
import app.data.config.ConfigRepository
import app.data.config.WeatherChangeObserver
import app.data.config.WeatherState
import app.fragment.ApplicationHolder
import org.junit.After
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

    @After
    fun tearDown() {
        // The start is process-wide: undo it, and deliver the place it posted before the looper's reset drops the post
        // (a LiveData whose post is dropped never posts again: later tests' saved places would never arrive).
        ConfigRepository.liveData.removeObserver(WeatherChangeObserver)
        WeatherState.fetching.set(false)
        shadowOf(Looper.getMainLooper()).idle()
    }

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
