/*
 * Configuration view: context, identifier, snapshot type and string lookups by key.
 */
package agconnect.core;

import android.content.Context;

public interface AGConnectOptions {
    Context getContext();

    String getIdentifier();

    InstanceType getOptionsSnapshot();

    String getString( String key );
}
