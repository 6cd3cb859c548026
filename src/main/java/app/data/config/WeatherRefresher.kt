package app.data.config

import app.ui.util.CountdownTimer

class WeatherRefresher : CountdownTimer.TimerListener {
    var refreshAction: () -> Unit = {}
    val timer = lazy { CountdownTimer().apply { listener = this@WeatherRefresher } }

    override fun onTick(millisUntilFinished: Long) {}

    // Runs the refresh action, then restarts the timer
    override fun onFinish() {
        refreshAction()
        timer.value.start(3600L)
    }

    override fun onError(e: Throwable) {}
}
