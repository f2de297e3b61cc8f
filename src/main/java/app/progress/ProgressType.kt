/*
 * Chooses between the percentage ring and the endless spinner in draw.
 */
package app.progress

enum class ProgressType {
    DETERMINATE,
    INDETERMINATE
}
