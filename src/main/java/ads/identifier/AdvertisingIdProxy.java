/*
 * Client-side binder proxy that turns each interface call into one transaction. It writes the
 * service's interface token into a pooled request parcel and sends it through transact with code 1
 * for the id or code 2 for the tracking flag. It then reads the reply and recycles it. transact
 * recycles the request itself, so callers are left owning only the reply.
 */
package ads.identifier;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class AdvertisingIdProxy implements AdvertisingIdInterface {
    public final IBinder binder;

    public AdvertisingIdProxy(IBinder binder) {
        this.binder = binder;
    }

    @Override
    public final boolean isAdTrackingLimited( boolean defaultHint ) throws RemoteException {
        Parcel parcel = Parcel.obtain();
        parcel.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
        // Reading the field triggers the helper's static initialization.
        int v = ParcelUtil.flag;
        // The request always carries 1, whatever defaultHint holds.
        parcel.writeInt(1);
        // transact has already recycled the request, so the variable is reused for the reply,
        // which must be recycled here after reading.
        parcel = this.transact(2, parcel);
        boolean limited = parcel.readInt() != 0;
        parcel.recycle();
        return limited;
    }

    @Override
    public IBinder asBinder() {
        return this.binder;
    }

    /**
     * Sends the request synchronously with flag 0 and surfaces any exception written into the
     * reply. The request is always recycled; the reply is recycled here only when a runtime
     * exception is thrown.
     */
    public final Parcel transact( int code, Parcel parcel ) {
        try {
            Parcel reply = Parcel.obtain();
            try {
                this.binder.transact(code, parcel, reply, 0);
                reply.readException();
            } catch (RuntimeException e) {
                reply.recycle();
                throw e;
            } finally {
                parcel.recycle();
            }

            return reply;
        } catch (Throwable e) {
            throw throwUnchecked(e);
        }
    }

    @Override
    public final String getId() throws RemoteException {
        Parcel parcel = Parcel.obtain();
        parcel.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
        parcel = this.transact(1, parcel);
        String value = parcel.readString();
        parcel.recycle();
        return value;
    }

    /**
     * The generic cast lets a checked exception such as RemoteException escape unwrapped and
     * undeclared.
     */
    private static <T extends Throwable> RuntimeException throwUnchecked(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
