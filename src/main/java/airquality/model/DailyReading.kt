/*
 * Gson target for a dated entry whose avg, max and min map to three different wind types; only avg
 * is public.
 */
package airquality.model

import com.google.gson.annotations.SerializedName as O0000_2

data class DailyReading(
    @O0000_2("avg") val avg: WindVector,
    @O0000_2("date") private val date: String,
    @O0000_2("max") private val max: Wind,
    @O0000_2("min") private val min: WindInfo,
)
