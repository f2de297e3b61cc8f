/*
 * Resolves the reporting channel for an instance tag and collection type. A non-empty channel in
 * the instance's config wins. Otherwise a process-wide cached channel is returned, filled on first
 * need from the app's CHANNEL manifest meta-data, or "Unknown" when that is absent.
 */
package hms.analytics;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

public abstract class ChannelUtils {
    public static String getChannel( Context context, String tag, String type ) {
        ReportConfig config = ConfigLookup.getConfig( tag, type );
        String configChannel = "";
        String channelId = config != null ? config.channel : configChannel;
        if( !TextUtils.isEmpty( channelId ) ) {
            // Looks the config up a second time and returns its channel, or an empty string if
            // that lookup gives null.
            ReportConfig currentConfig = ConfigLookup.getConfig( tag, type );
            if( currentConfig != null ) {
                configChannel = currentConfig.channel;
            }

            return configChannel;
        } else {
            GlobalData globalData = InstanceRegistry.getInstance().globalData;
            if( TextUtils.isEmpty( globalData.channel ) ) {
                channelId = "Unknown";

                try {
                    // Without PackageManager.GET_META_DATA, metaData stays null.
                    ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo( context.getPackageName(), PackageManager.GET_META_DATA );
                    // A value longer than 256 characters is ignored, leaving "Unknown".
                    if( appInfo != null && appInfo.metaData != null && (appInfo.metaData.get( "CHANNEL" ) != null) && appInfo.metaData
                            .get( "CHANNEL" )
                            .toString().length() <= 256 ) {
                        channelId = appInfo.metaData.get( "CHANNEL" ).toString();
                    }
                } catch( PackageManager.NameNotFoundException e ) {
                    HiLog.info( "hmsSdk", "getChannel(): The packageName is not correct!" );
                }

                // When validation fails, the cache holds an empty string, so the next call reads
                // the manifest again.
                globalData.channel = ParamValidator.isValid( "channel", channelId, 256 ) ? channelId : "";
            }

            return globalData.channel;
        }
    }
}
