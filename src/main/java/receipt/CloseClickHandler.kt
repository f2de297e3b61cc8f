package receipt

internal class CloseClickHandler(private val owner: SendReceiptsScreen) : () -> Unit {
    override fun invoke() {
        // Uses M0() when non-null, else H0(); does nothing if the result is not a Listener.
        val listener = (owner.M0() ?: owner.H0()) as? SendReceiptsScreen.Listener
        listener?.onClose()
    }
}
