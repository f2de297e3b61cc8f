/*
 * Holds an instance's oper and maint report configs and picks one by type name.
 */
package hms.analytics;

public class InstanceData {
    public ReportConfig operConfig;

    public ReportConfig maintConfig;

    public ReportConfig getConfig( String type ) {
        if( type.equals( "oper" ) ) {
            return this.operConfig;
        } else if( type.equals( "maint" ) ) {
            return this.maintConfig;
        } else if( type.equals( "diffprivacy" ) ) {
            // diffprivacy and preins are recognised but have no config, so they return null
            // without the wrong-type log.
            return null;
        } else if( type.equals( "preins" ) ) {
            return null;
        } else {
            HiLog.info( "hmsSdk", "HiAnalyticsInstData.getConfig(type): wrong type: " + type );
            return null;
        }
    }
}
