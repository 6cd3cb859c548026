package airquality.model

import O0000.oO00O000.O0000.ooO0OOoO.O0000_2

data class DateValuePair(
    @O0000_2("date") val date: String,
    @O0000_2("value") val value: String,
)
