/*
 * Holds the latest connection and feature states in Rx subjects that callers subscribe to.
 * Connection states go in through emitConnectionState, while feature states are pushed on the
 * public subject directly.
 */
package app.rx.mappers

import io.reactivex.subjects.BehaviorSubject

class StateStores {
    /**
     * Besides on and off, this also covers error, unknown and location-related states.
     */
    enum class ConnectionState {
        STATE_ENABLED,
        STATE_DISABLED,
        STATE_ERROR,
        STATE_UNKNOWN,
        STATE_NO_LOCATION_PERMISSION,
        ERR_LOCATION_TRACKER_DISABLED
    }

    enum class FeatureState {
        STATE_ENABLED,
        STATE_DISABLED
    }

    /** Both replay their latest state to a new subscriber. */
    @JvmField val connectionStates: BehaviorSubject<ConnectionState> = BehaviorSubject.create()

    @JvmField val featureStates: BehaviorSubject<FeatureState> = BehaviorSubject.create()

    fun emitConnectionState(connectionState: ConnectionState) {
        connectionStates.onNext(connectionState)
    }

}
