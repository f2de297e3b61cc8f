/*
 * Helpers that close streams, logging and swallowing any IOException, plus a lookup of a tag's
 * collect options.
 */
package hms.analytics;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import logging.LogUtil;

public abstract class IoUtils {
    /**
     * Null is a no-op; an IOException on close is logged and not rethrown.
     */
    public static void closeInputQuietly( InputStream stream ) {
        if( stream != null ) {
            try {
                stream.close();
            } catch( IOException e ) {
                LogUtil.e( "IOUtil", "closeSecure IOException" );
            }
        }
    }

    public static void closeOutputQuietly( OutputStream stream ) {
        if( stream != null ) {
            try {
                stream.close();
            } catch( IOException e ) {
                LogUtil.e( "IOUtil", "closeSecure IOException" );
            }
        }
    }

    /**
     * Returns null when the tag is unknown or has no config of that type. Unlike ConfigLookup,
     * alltype gets no oper-then-maint fallback and reaches getConfig as a wrong type.
     */
    public static CollectOptions getConfigOption( String tag, String type ) {
        InstanceRegistry registry = InstanceRegistry.getInstance();
        InstanceData instanceData = registry.getInstanceData( tag );

        CollectOptions config = null;
        if( instanceData != null ) {
            ReportConfig instanceConfig = instanceData.getConfig( type );
            if( instanceConfig != null ) {
                config = instanceConfig.options;
            }
        }

        return config;
    }
}
