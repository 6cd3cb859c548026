/*
 * Sealed, covariant optional-value type, so a when over its cases needs no else.
 */
package app.util

sealed class Optional<out T>
