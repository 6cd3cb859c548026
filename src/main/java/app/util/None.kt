/*
 * Empty case of Optional; Nothing lets it serve as any Optional<T>.
 */
package app.util

data object None : Optional<Nothing>()
