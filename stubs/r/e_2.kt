// Stand-in for kotlinx.coroutines.internal.Symbol (kotlinx-coroutines-core; `internal` there, so
// not reachable from the threadcontext copy): a named marker value compared by identity. The
// second argument is the tag R8 left in the copy's call; it is not used.
package r

class e_2(val symbol: String, @Suppress("UNUSED_PARAMETER") tag: Int) {
    override fun toString(): String = "<$symbol>"
}
