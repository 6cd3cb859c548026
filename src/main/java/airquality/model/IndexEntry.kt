/*
 * Gson target for a dated index entry; only the desc text is public.
 */
package airquality.model

import com.google.gson.annotations.SerializedName as O0000_2

data class IndexEntry(
    @O0000_2("date") private val date: String,
    @O0000_2("desc") val desc: String,
    @O0000_2("index") private val index: String,
)
