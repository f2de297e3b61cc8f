// Stand-in for com.huawei.agconnect.config.AGConnectServicesConfig (Huawei AppGallery Connect
// core, served only from Huawei's Maven). Only the members the app calls: values come, as in the
// real one, from the app's assets/agconnect-services.json ("client/app_id" = client.app_id);
// without that file every value is null.
package com.huawei.agconnect.config;

import android.content.Context;

import org.json.JSONObject;

import java.io.InputStream;
import java.util.Scanner;

public class AGConnectServicesConfig {

    private final JSONObject config;

    private AGConnectServicesConfig(JSONObject config) {
        this.config = config;
    }

    public static AGConnectServicesConfig fromContext(Context context) {
        JSONObject config = new JSONObject();
        try (InputStream in = context.getAssets().open("agconnect-services.json");
             Scanner scanner = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
            config = new JSONObject(scanner.hasNext() ? scanner.next() : "{}");
        } catch (Exception e) {
            // no configuration file: every value is null
        }
        return new AGConnectServicesConfig(config);
    }

    /** The value at a slash-separated path such as "client/app_id", or null. */
    public String getString(String path) {
        JSONObject node = config;
        String[] parts = path.split("/");
        for (int i = 0; i < parts.length - 1; i++) {
            node = node.optJSONObject(parts[i]);
            if (node == null) {
                return null;
            }
        }
        return node.has(parts[parts.length - 1]) ? node.optString(parts[parts.length - 1]) : null;
    }
}
