/*
 * Binder interface whose two calls fetch an advertising identifier and its ad-tracking-limited
 * flag.
 */
package ads.identifier;

import android.os.IInterface;
import android.os.RemoteException;

public interface AdvertisingIdInterface extends IInterface {
    boolean isAdTrackingLimited( boolean defaultHint ) throws RemoteException;

    String getId() throws RemoteException;
}
