package app.location.model

/**
 * The chosen place: kept by ConfigRepository (as JSON) and handed to the weather requests.
 */
data class PlaceInfo(
    val name: String,
    val province: String,
    val code: String,
    val city: String,
    val longitude: Double,
    val latitude: Double
) {
    // 1 when the place was saved as the default rather than chosen
    var saveLon = 0

    val cacheKey: String
        get() = name
}
