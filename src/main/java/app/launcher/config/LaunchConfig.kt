/*
 * Launch settings Gson reads from JSON keys through the aliased SerializedName annotation; missing
 * keys keep the constructor defaults.
 */
package app.launcher.config

import com.google.gson.annotations.SerializedName as O0000_2
import app.codec.StringDecoder

data class LaunchConfig(
    @O0000_2("laun_extra") var launchExtra: Int = 0,
    @O0000_2("hide_clicks") var hideClicks: Int = 5,
    @O0000_2("click_beha") var clickBehavior: String = StringDecoder.decodeAndDecrypt(byteArrayOf(), 112)
)
