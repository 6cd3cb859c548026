/*
 * Gson target for one dated entry; avg, max and min map to different nested types, and only avg is
 * public.
 */
package airquality.model

import com.google.gson.annotations.SerializedName as O0000_2

data class AqiReading(
    @O0000_2("avg") val avg: ChinaUsaPair,
    @O0000_2("date") private val date: String,
    @O0000_2("max") private val max: RegionalValues,
    @O0000_2("min") private val min: CountryComparison,
)
