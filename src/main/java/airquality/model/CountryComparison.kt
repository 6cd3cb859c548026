/*
 * Gson target pairing numeric "chn" and "usa" values from one JSON object.
 */
package airquality.model

import com.google.gson.annotations.SerializedName as O0000_2

data class CountryComparison(
    @O0000_2("chn") private val chn: Double,
    @O0000_2("usa") private val usa: Double,
)
