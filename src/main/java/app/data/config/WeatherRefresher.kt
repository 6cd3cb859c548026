/*
 * Repeats a caller-supplied refreshAction: each time the lazily created timer finishes, the action
 * runs and the timer restarts with 3600. Ticks and errors are ignored.
 */
package app.data.config

import app.ui.util.CountdownTimer
import app.weather.core.main.feature.config.RefreshMode

class WeatherRefresher : CountdownTimer.TimerListener {
    var refreshAction: () -> Unit = {}
    var mode = RefreshMode.PERIODIC
    val timer = lazy { CountdownTimer().apply { listener = this@WeatherRefresher } }

    override fun onTick(millisUntilFinished: Long) {}

    // Runs the refresh action, then restarts the timer
    override fun onFinish() {
        refreshAction()
        timer.value.start(3600L)
    }

    override fun onError(e: Throwable) {}
}
