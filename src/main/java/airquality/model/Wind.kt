/*
 * Gson target for direction and speed; both are private, so outside code sees them only through
 * data-class equality and toString.
 */
package airquality.model

import com.google.gson.annotations.SerializedName as O0000_2

data class Wind(
    @O0000_2("direction") private val direction: Double,
    @O0000_2("speed") private val speed: Double,
)
