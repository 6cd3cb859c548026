/*
 * Returns the cached cities whose names contain the query as a literal substring, ignoring case.
 * It scans CityCache.pendingCities in order and collects the matches into a new list.
 */
package app.city.repository

import app.city.model.CityEntity
import kotlinx.coroutines.coroutineScope

suspend fun filterSearch(query: String): MutableList<CityEntity> {
    return coroutineScope {
        val cities = CityCache.pendingCities
        val searchList = mutableListOf<CityEntity>()
        val queryLower = query.lowercase()
        // Quoting makes regex characters in the query match literally, so "st." matches only names
        // containing "st.". An empty query matches every city.
        val pattern = java.util.regex.Pattern.compile(java.util.regex.Pattern.quote(queryLower), java.util.regex.Pattern.CASE_INSENSITIVE)
        for (cityEntity in cities) {
            val cityLower = cityEntity.name.lowercase() ?: "";
            if (pattern.matcher(cityLower).find()) {
                searchList.add(cityEntity)
            }
        }
        searchList
    }
}
