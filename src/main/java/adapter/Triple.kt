/*
 * Immutable holder of three covariant values with generated equals and copy.
 */
package adapter

data class Triple<out T, out U, out V>(val first: T, val second: U, val third: V)
