package airquality.model

import O0000.oO00O000.O0000.ooO0OOoO.O0000_2

data class CountryComparison(
    @O0000_2("chn") private val chn: Double,
    @O0000_2("usa") private val usa: Double,
)
