/*
 * Static entry points for the analytics SDK: switching logging on, an init check, reporting
 * configuration, event recording and an immediate report. onEvent and onReport do nothing unless
 * AnalyticsRegistry has a current instance and AnalyticsSwitch is on. They then take the tag from
 * AnalyticsRegistry.instance and hand off to ReportDispatcher.
 */
package hms.analytics;

import android.content.Context;
import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import reportutil.ReportExtras;

public class HiAnalyticsFacade {
    /**
     * Prints the SDK banner and turns on logging at level 3.
     */
    public static void enableLogging() {
        LogConfig logConfig = HiLog.config;
        String firstSeparator = System.lineSeparator();
        String secondSeparator = System.lineSeparator();
        // Reading the field triggers the holder's static initialization.
        int version = SdkInfo.value;
        // Written with android.util.Log directly, so the banner does not depend on HiLog's level
        // or switch.
        Log.i("FormalHASDK",
                firstSeparator + "======================================= " + secondSeparator + "FormalHASDK_2.2.0.312" + System.lineSeparator()
                + "=======================================");
        logConfig.level = 3;
        logConfig.enabled = true;
    }

    /**
     * Tells whether an analytics instance has been registered.
     */
    public static boolean isInit() {
        // Reads SdkStateHolder, whereas onEvent and onReport test AnalyticsRegistry.current().
        SdkStateHolder sdkState = SdkStateHolder.instance;

        return sdkState.hiAnalyticsInstance != null;
    }

    /**
     * Applies the IMEI, UDID and SN reporting flags, the channel and the app id to both configurations.
     */
    public static void configureReporting(Context context, boolean isImeiOn, boolean isUDIDOn, boolean isSNOn, String channel, String appId) {
        // Each flag is written into both the primary and secondary configs, and the channel into
        // slots 0 and 1.
        ConfigBuilder configurator = new ConfigBuilder(context);
        HiLog.debug("hmsSdk", "Builder.setEnableImei(boolean isReportAndroidImei) is execute.");
        ((ReportConfig) configurator.primaryConfig).options.imeiEnabled = isImeiOn;
        ((ReportConfig) configurator.secondaryConfig).options.imeiEnabled = isImeiOn;
        HiLog.debug("hmsSdk", "Builder.setEnableUDID(boolean isReportUDID) is execute.");
        ((ReportConfig) configurator.primaryConfig).options.udidEnabled = isUDIDOn;
        ((ReportConfig) configurator.secondaryConfig).options.udidEnabled = isUDIDOn;
        HiLog.debug("hmsSdk", "Builder.setEnableSN(boolean isReportSN) is execute.");
        ((ReportConfig) configurator.primaryConfig).options.snEnabled = isSNOn;
        ((ReportConfig) configurator.secondaryConfig).options.snEnabled = isSNOn;
        configurator.setChannel(0, channel);
        configurator.setChannel(1, channel);
        HiLog.debug("hmsSdk", "Builder.setAppID is execute");
        configurator.appId = appId;
        // build runs last, so it sees every flag, both channels and the app id set above.
        configurator.build();
    }

    /**
     * Records an event of type 0 or 1; an invalid map value is dropped and the event is recorded without it.
     */
    public static void onEvent(int flag, String eventId, LinkedHashMap<String, String> map) {
        // Returns silently, without logging, when there is no current instance or collection is
        // switched off.
        if (AnalyticsRegistry.current() == null) {
            return;
        }
        if (!AnalyticsSwitch.shared.isOn()) {
            return;
        }
        // Only types 0 and 1 pass; flag 2, for example, logs a warning and records nothing.
        if (flag != 1) {
            if (flag != 0) {
                HiLog.warn("hmsSdk", "Data type no longer collects range.type: " + flag);
                return;
            }
        }

        androidx.appcompat.widget.n_2 hiAnalyticsInstance = AnalyticsRegistry.instance;
        HiLog.infoFormat("hmsSdk", "HiAnalyticsInstance.onEvent(int type, String eventId, Map<String, String> mapValue) is execute.TAG: %s,TYPE: %d, eventId: %s", (String)hiAnalyticsInstance.b, flag, eventId);
        // If either check fails, the whole event is dropped, whereas the map checks below drop
        // only the map.
        if (!ParamValidator.isValid("eventId", eventId, 256) || !hiAnalyticsInstance.n(flag)) {
            HiLog.notice("hmsSdk", "onEvent() parameters check fail. Nothing will be recorded.TAG: " + hiAnalyticsInstance.b + ", TYPE: " + flag);
            return;
        }

        boolean mapValid = true;
        String prompt;
        if (map != null && map.size() != 0) {
            // A single-entry map with a non-null value under constants or _constants is rejected;
            // with two or more entries, those keys pass.
            if (map.size() == 1 && (map.get("constants") != null || map.get("_constants") != null)) {
                prompt = "checkMap() the key can't be constants or _constants";
                HiLog.info("hmsSdk", prompt);
                mapValid = false;
            } else if (map.size() > 2048  || map.toString().length() > 204800) {
                prompt = "checkMap Map data is too big! size: " + map.size() + " length: " + map.toString().length();
                HiLog.info("hmsSdk", prompt);
                mapValid = false;
            }
        } else {
            // A null or empty map also counts as invalid, which only logs; the event is still
            // recorded, with an empty payload.
            prompt = "onEvent() mapValue has not data.so,The data will be empty";
            HiLog.info("hmsSdk", prompt);
            mapValid = false;
        }

        if (!mapValid) {
            HiLog.notice("hmsSdk", "onEvent() parameter mapValue will be cleared.TAG: " + hiAnalyticsInstance.b + ", TYPE: " + flag);
            map = null;
        }
        EventRecorder handler = EventRecorder.getInstance();
        String tag = (String)hiAnalyticsInstance.b;
        Objects.requireNonNull(handler);
        // The payload is always a JSONObject, empty when the map was cleared, so the dispatcher
        // never receives null.
        JSONObject jsonMapValue = new JSONObject();
        if (map != null) {
            try {
                for (Map.Entry<String, String> entry : map.entrySet()) {
                    jsonMapValue.put(entry.getKey(), entry.getValue());
                }
            } catch (JSONException e) {
                HiLog.error("hmsSdk", "Exception occured when transferring bundle to json");
            }
        }
        // 记录日志数据
        ReportDispatcher.getInstance().recordEvent(tag, flag, eventId, jsonMapValue);
    }

    /**
     * Asks the dispatcher to report the collected events now.
     */
    public static void onReport() {
        if (AnalyticsRegistry.current() == null) {
            return;
        }
        if (!AnalyticsSwitch.shared.isOn()) {
            return;
        }

        androidx.appcompat.widget.n_2 hiAnalyticsInstance = AnalyticsRegistry.instance;
        // Logs -1 as the type, the same value later passed to EventTypes.of.
        HiLog.infoFormat("hmsSdk", "HiAnalyticsInstance.onReport() is execute.TAG: %s,TYPE: %d", (String)hiAnalyticsInstance.b, -1);
        EventRecorder handler = EventRecorder.getInstance();
        String tag = (String)hiAnalyticsInstance.b;
        Objects.requireNonNull(handler);
        ReportDispatcher instance = ReportDispatcher.getInstance();
        // With no context on the dispatcher, nothing is reported and only a notice is logged.
        if (instance.context == null) {
            HiLog.notice("hmsSdk", "onReport() null context or SDK was not init.");
        } else {
            HiLog.debug("hmsSdk", "onReport: Before calling runtaskhandler()");
            instance.runReport(tag, EventTypes.of(-1), ReportExtras.create());
        }
    }
}
