/*
 * Gson maps the JSON keys desc and index into this description-and-value pair.
 */
package air.quality.model

import com.google.gson.annotations.SerializedName as JsonKey

data class DescribedIndex(
    @JsonKey("desc") val description: String,
    @JsonKey("index") val index: Float
)
