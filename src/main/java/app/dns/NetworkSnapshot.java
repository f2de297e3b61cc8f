/*
 * Read-only view of a network type, its detailed connection state and the time it was captured.
 */
package app.dns;

import android.net.NetworkInfo;

public interface NetworkSnapshot {

    NetworkInfo.DetailedState getDetailedState();

    long getTimestamp();

    int getNetworkType();
}
