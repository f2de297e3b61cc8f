/*
 * Lets the main screen ask its topmost child screen to reload shift data.
 */
package app.main

interface ShiftRefreshable {
    fun refreshShift()
}
