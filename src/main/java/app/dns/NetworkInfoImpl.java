/*
 * Mutable NetworkSnapshot: the caller fills its public fields, as NetworkInfoCache does, and the
 * interface getters read them back. Its toString prints all three fields.
 */
package app.dns;

import android.net.NetworkInfo;

public class NetworkInfoImpl implements NetworkSnapshot {

    public NetworkInfo.DetailedState networkDetailState;
    /**
     * Kept as given; NetworkInfoCache stores SystemClock.elapsedRealtime() here, not wall-clock
     * time.
     */
    public long networkTimeStamp;
    public int networkType;

    @Override
    public NetworkInfo.DetailedState getDetailedState() {
        return networkDetailState;
    }

    @Override
    public long getTimestamp() {
        return networkTimeStamp;
    }

    @Override
    public int getNetworkType() {
        return networkType;
    }

    @Override
    public String toString() {
        return "NetworkInfoImpl{" +
                "networkType=" + networkType +
                ", networkDetailState=" + networkDetailState +
                ", networkTimeStamp=" + networkTimeStamp +
                '}';
    }
}
