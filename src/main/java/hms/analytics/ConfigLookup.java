/*
 * Finds the report config for an instance tag and collection type, or null when the tag is unknown
 * or has no config of that type.
 */
package hms.analytics;

public abstract class ConfigLookup {
    public static ReportConfig getConfig( String tag, String collectionType ) {
        InstanceRegistry registry = InstanceRegistry.getInstance();
        InstanceData instanceData = registry.getInstanceData( tag );

        ReportConfig config = null;
        if( instanceData != null ) {
            // For alltype, the oper config is preferred, falling back to maint only when oper is
            // null.
            if( "alltype".equals( collectionType ) ) {
                ReportConfig operConfig = instanceData.getConfig( "oper" );
                config = operConfig == null ? instanceData.getConfig( "maint" ) : operConfig;
            } else {
                config = instanceData.getConfig( collectionType );
            }
        }

        return config;
    }
}
