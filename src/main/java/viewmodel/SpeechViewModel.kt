/*
 * Sets up shared weather state and a text-to-speech helper for a screen, and exposes the shared
 * weather holders as LiveData. The four state properties are the same objects as fields in
 * WeatherState, so values written elsewhere reach this view model's observers. start has two
 * guards. While WeatherState.fetching is false, it loads the config, registers a config observer,
 * starts periodic refresh, opens an Openable and reports on the IO dispatcher. Each start that
 * reaches the speech setup builds a TextToSpeech bound to the owner's lifecycle.
 */
package viewmodel

import android.speech.tts.TextToSpeech
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import app.security.text.codec.impl.TextCodec
import app.core.context.AppFacade
import app.core.ui.viewmodel.BaseViewModel
import app.fragment.ApplicationHolder
import app.data.config.ActivityLauncher
import app.data.config.reportAd
import app.data.config.ConfigRepository
import app.data.config.WeatherChangeObserver as PlaceObserver
import app.weather.core.main.feature.config.RefreshMode
import app.data.config.TtsInitListener
import app.data.config.TtsProgressListener
import app.data.config.WeatherState
import app.location.model.PlaceInfo
import air.quality.model.PrimaryRealtime
import airquality.model.ForecastWrapper
import app.weather.forecast.hourly.ForecastResult
import app.tts.api.Openable
import com.strings.decoder.impl.StringDecoder
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SpeechViewModel : BaseViewModel() {
    /**
     * Refers to WeatherState.forecastWrapper itself, so setting a value here changes the shared
     * holder for every observer.
     */
    val progressState: MutableLiveData<ForecastWrapper?> = WeatherState.forecastWrapper

    val errorState: MutableLiveData<PrimaryRealtime?> = WeatherState.realtime

    val settingsState: MutableLiveData<ForecastResult?> = WeatherState.hourlyForecast

    val speakingState: MutableLiveData<PlaceInfo?> = WeatherState.placeInfo

    init {
        val summaryState = WeatherState.minutelyForecast
    }

    lateinit var ttsHelper: ActivityLauncher
    /**
     * Set only after the TextToSpeech setup finishes, so later start calls on this instance return
     * before building a second engine.
     */
    var initialized = AtomicBoolean(false)

    fun start(owner: LifecycleOwner) {
        if (initialized.get()) {
            return
        }
        val currentConfig = WeatherState.fetching.get()
        if (!currentConfig) {
            val config = ConfigRepository.instance.loadConfig()
            if (config != null) {
                ConfigRepository.cachedConfig = config
                ConfigRepository.liveData.value = config
            }
            // observeForever takes no lifecycle owner, so PlaceObserver keeps receiving config
            // changes until it is removed explicitly.
            ConfigRepository.liveData.observeForever(PlaceObserver)
            val changeObs = WeatherState.refresher.value
            changeObs.mode = RefreshMode.PERIODIC
            changeObs.timer.value.start(3600L)
            val bActivityLifecycleObserver = AppFacade.forClass(Openable::class.java).getFirst()
            if (bActivityLifecycleObserver != null) {
                bActivityLifecycleObserver.open()
            }
            val repositoryScope = ConfigRepository.scope
            // reportAd runs in ConfigRepository's scope on the IO dispatcher, so start returns
            // without waiting for it.
            repositoryScope.launch(Dispatchers.IO) {
                reportAd()
            }

            // Setting the flag after the block makes later start calls, from any instance, skip
            // the one-time setup.
            WeatherState.fetching.set(true)
        }
        val launcher = ActivityLauncher(owner)
        ttsHelper = launcher
        launcher.tts = TextToSpeech(
            ApplicationHolder.application,
            TtsInitListener(launcher)
        )
        // The launcher observes the owner's lifecycle, so it gets the owner's lifecycle events.
        launcher.owner.lifecycle.addObserver(launcher)
        launcher.tts?.setOnUtteranceProgressListener(TtsProgressListener(launcher))
        initialized.set(true)
        val savedConfig = ConfigRepository.instance
        // Falls back to a default place when none has been saved yet.
        if (ConfigRepository.enabled && savedConfig.getConfig() == null) {
            val info = PlaceInfo(
                StringDecoder.decode(byteArrayOf(), 92),
                StringDecoder.decode(byteArrayOf(), 117),
                TextCodec.decode(byteArrayOf(), 186),
                TextCodec.decode(byteArrayOf(), 229),
                116.407387,
                39.904179
            ).apply {
                type = 1
            }
            // Saved only when no config exists, so a stored place is never replaced here.
            savedConfig.saveConfig(info)
        }
    }
}
