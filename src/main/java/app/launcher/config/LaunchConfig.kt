package app.launcher.config

import O0000.oO00O000.O0000.ooO0OOoO.O0000_2
import app.codec.StringDecoder

data class LaunchConfig(
    @O0000_2("laun_extra") var launchExtra: Int = 0,
    @O0000_2("hide_clicks") var hideClicks: Int = 5,
    @O0000_2("click_beha") var clickBehavior: String = StringDecoder.decodeAndDecrypt(byteArrayOf(), 112)
)
