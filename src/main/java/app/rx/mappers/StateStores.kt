package app.rx.mappers

class StateStores {
    enum class ConnectionState {
        STATE_ENABLED,
        STATE_DISABLED,
        STATE_ERROR,
        UNKNOWN
    }

    enum class FeatureState {
        STATE_ENABLED,
        STATE_DISABLED
    }

    val connectionStates: ji.a_2<ConnectionState> = ji.a_2()

    val featureStates: ji.a_2<FeatureState> = ji.a_2()

    /**
     * Only connection states get an emit helper here.
     */
    fun emitConnectionState(connectionState: ConnectionState) {
        connectionStates.e(connectionState)
    }

}
