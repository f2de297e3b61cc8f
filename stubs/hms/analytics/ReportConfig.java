// Stand-in for the report configuration of the HMS HiAnalytics SDK (served only from Huawei's
// Maven), under the name the copies use: the channel and the collection options of one report type.
package hms.analytics;

public class ReportConfig {
    public String channel;
    public CollectOptions options;
}
