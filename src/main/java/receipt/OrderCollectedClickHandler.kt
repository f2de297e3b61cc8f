/*
 * Order-collected action that SendReceiptsClickListener passes to closeSheet; invoking it calls
 * onOrderCollected on the sheet's listener.
 */
package receipt

internal class OrderCollectedClickHandler(private val owner: SendReceiptsScreen) : () -> Unit {
    override fun invoke() {
        // Uses the target controller when non-null, else the activity; does nothing if the result is not a Listener.
        val listener = (owner.targetController ?: owner.activity) as? SendReceiptsScreen.Listener
        listener?.onOrderCollected()
    }
}
