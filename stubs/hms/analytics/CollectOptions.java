// Stand-in for the collection options of the HMS HiAnalytics SDK (served only from Huawei's Maven),
// under the name the copies use: which device identifiers a report may carry.
package hms.analytics;

public class CollectOptions {
    public boolean imeiEnabled;
    public boolean udidEnabled;
    public boolean snEnabled;
}
