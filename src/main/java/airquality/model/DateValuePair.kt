/*
 * Gson target pairing a date with a value kept as text.
 */
package airquality.model

import com.google.gson.annotations.SerializedName as O0000_2

data class DateValuePair(
    @O0000_2("date") val date: String,
    @O0000_2("value") val value: String,
)
