package app.progress2

/**
 * INDETERMINATE spins; DETERMINATE draws the setProgress percentage.
 */
enum class ProgressType {
    DETERMINATE,
    INDETERMINATE
}
