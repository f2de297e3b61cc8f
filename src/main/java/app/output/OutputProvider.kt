/*
 * An empty interface and its implementation; neither declares any members.
 */
package app.output

/** Output side of the module graph; nothing reads from it yet. */
interface OutputProvider

class OutputProviderImpl : OutputProvider
