package viewmodel

import android.speech.tts.TextToSpeech
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import app.security.text.codec.impl.TextCodec
import app.core.context.AppFacade
import app.core.ui.viewmodel.BaseViewModel
import app.ui.core.context.AppContext
import app.weather.core.main.feature.config.ActivityLauncher
import app.data.config.ConfigRepository
import app.weather.core.main.feature.config.PlaceObserver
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
    val progressState: MutableLiveData<PlaceInfo> = WeatherState.placeLiveData

    val errorState: MutableLiveData<PrimaryRealtime> = WeatherState.realtimeLiveData

    val settingsState: MutableLiveData<ForecastWrapper> = WeatherState.forecastLiveData

    val speakingState: MutableLiveData<ForecastResult> = WeatherState.hourlyLiveData

    init {
        val summaryState = WeatherState.summaryLiveData
    }

    lateinit var ttsHelper: ActivityLauncher
    var initialized = AtomicBoolean(false)

    fun start(owner: LifecycleOwner) {
        if (initialized.get()) {
            return
        }
        val currentConfig = WeatherState.config.get()
        if (!currentConfig) {
            val config = ConfigRepository.instance.loadConfig()
            if (config != null) {
                ConfigRepository.cachedConfig = config
                ConfigRepository.liveData.value = config
            }
            ConfigRepository.liveData.observeForever(PlaceObserver)
            val changeObs = WeatherState.loadCity
            changeObs.mode = RefreshMode.PERIODIC
            changeObs.timer.start(3600L)
            val bActivityLifecycleObserver = AppFacade.of(Openable::class.java).get()
            if (bActivityLifecycleObserver != null) {
                bActivityLifecycleObserver.open()
            }
            val repositoryScope = ConfigRepository.scope
            repositoryScope.launch(Dispatchers.IO) {
                ConfigRepository.instance.updateLocation()
            }

            WeatherState.config.set(true)
        }
        val launcher = ActivityLauncher(owner)
        ttsHelper = launcher
        launcher.tts = TextToSpeech(
            AppContext.get(),
            TtsInitListener(launcher)
        )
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
                saveLon = 1
            }
            savedConfig.saveConfig(info)
        }
    }
}
