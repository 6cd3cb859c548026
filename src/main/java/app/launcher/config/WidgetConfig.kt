/*
 * Widget settings Gson fills from JSON keys, keeping each field's default when its key is missing.
 */
package app.launcher.config

import com.google.gson.annotations.SerializedName as O0000_2

data class WidgetConfig(
    @O0000_2("widget_style") var widgetStyle: String = "",
    @O0000_2("laun_max") var launchMax: Int = 0,
    @O0000_2("laun_rate") var launchRate: Int = 100
)
