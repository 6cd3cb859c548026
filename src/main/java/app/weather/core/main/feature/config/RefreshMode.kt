package app.weather.core.main.feature.config

/** How the weather refresher runs. */
enum class RefreshMode {
    PERIODIC
}
