/*
 * Static singleton whose instance field starts null; isInit treats null as uninitialised.
 */
package hms.analytics;

public class SdkStateHolder {
    public static SdkStateHolder instance = new SdkStateHolder();

    public androidx.appcompat.widget.n_2 hiAnalyticsInstance;

    public SdkStateHolder() {
        this.hiAnalyticsInstance = null;
    }
}
