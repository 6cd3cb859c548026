package airquality.model

import O0000.oO00O000.O0000.ooO0OOoO.O0000_2

data class IndexEntry(
    @O0000_2("date") private val date: String,
    @O0000_2("desc") val desc: String,
    @O0000_2("index") private val index: String,
)
