package app.model3

/** The almanac's chosen day as month and day of month: what the today-in-history list is looked up by. */
data class AlmanacSummary(
    val cacheKey: Int,
    val loadedNames: Int
)
