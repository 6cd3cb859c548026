/*
 * Present case of Optional, holding value, which may itself be null.
 */
package app.util

data class OutcomeSome<out T>(val value: T) : Optional<T>()
