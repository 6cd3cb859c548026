package air.quality.model

import app.json.core.annotations.JsonKey

data class DescribedIndex(
    @JsonKey("desc") val description: String,
    @JsonKey("index") val index: Float
)
