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
    // 1 when the place was not chosen by the user (IP location or the default)
    var type = 0

    val cacheKey: String
        get() = name
}
