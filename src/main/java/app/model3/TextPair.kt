/*
 * Immutable pair of two strings with generated equality and copy.
 */
package app.model3

data class TextPair(
    val first: String,
    val second: String
)
