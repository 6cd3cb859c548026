package airquality.model

import O0000.oO00O000.O0000.ooO0OOoO.O0000_2

data class Wind(
    @O0000_2("direction") private val direction: Double,
    @O0000_2("speed") private val speed: Double,
)
