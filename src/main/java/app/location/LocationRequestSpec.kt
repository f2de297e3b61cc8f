package app.location

/** What a location provider is asked for (interval, accuracy); each provider reads its own kind. */
interface LocationRequestSpec
