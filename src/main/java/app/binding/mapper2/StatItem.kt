/*
 * Holds the three strings a statistics grid cell shows.
 */
package app.binding.mapper2

data class StatItem(
    val title: String,
    val value: String,
    var subtitle: String
)
