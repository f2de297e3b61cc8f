/*
 * Entry point to a process-wide set of instances kept in InstanceStore and guarded by its lock.
 * initialize must run first; getDefaultInstance then looks up the DEFAULT_INSTANCE entry.
 * Subclasses expose the context, options and services.
 */
package agconnect.core;

import android.content.Context;
import android.util.Log;

import agconnectinternal.InstanceStore;

public abstract class AGConnectInstance {
    public static AGConnectInstance getDefaultInstance() {
        synchronized(InstanceStore.lock) {
            AGConnectInstance instance = InstanceStore.instances.get( "DEFAULT_INSTANCE" );
            // A missing instance only logs a warning and returns null, so callers must check the
            // result.
            if( instance == null ) {
                Log.w( "AGConnectInstance", "please call `initialize()` first" );
            }

            return instance;
        }
    }

    public static synchronized void initialize( Context context ) {
        Log.i( "AGConnectInstance", "AGConnectInstance#initialize" );
        InstanceStore.initialize( context );
    }

    public abstract Context getContext();

    public abstract AGConnectOptions getOptions();

    public abstract <T> T getService( Class<? super T> clazz );
}
