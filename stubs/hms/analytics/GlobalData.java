// Stand-in for the SDK-wide data of the HMS HiAnalytics SDK (served only from Huawei's Maven), under
// the name the copies use: the channel read from the manifest, cached.
package hms.analytics;

public class GlobalData {
    public String channel;
}
