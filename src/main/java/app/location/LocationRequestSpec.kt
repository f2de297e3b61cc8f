package app.location

/**
 * What a [LocationProvider] is asked for; each provider casts it to its own kind.
 */
interface LocationRequestSpec
