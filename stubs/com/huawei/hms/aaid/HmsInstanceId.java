// Stand-in for com.huawei.hms.aaid.HmsInstanceId (Huawei HMS Push/AAID SDK, served only from
// Huawei's Maven). Only the members the app calls. There is no HMS Core here: like the real SDK
// without HMS Core, getToken fails, unless this machine sets a token in the system property
// "hms.push.token".
package com.huawei.hms.aaid;

import android.content.Context;

import com.huawei.hmf.tasks.Task;
import com.huawei.hmf.tasks.Tasks;
import com.huawei.hms.aaid.entity.AAIDResult;
import com.huawei.hms.api.HuaweiApiAvailability;

import java.util.UUID;

public class HmsInstanceId {

    private final Context context;

    private HmsInstanceId(Context context) {
        this.context = context;
    }

    public static HmsInstanceId getInstance(Context context) {
        return new HmsInstanceId(context.getApplicationContext() != null ? context.getApplicationContext() : context);
    }

    /** Blocking, as in the real SDK: must not run on the main thread. */
    public String getToken(String appId, String scope) throws Exception {
        String token = System.getProperty("hms.push.token");
        if (token != null) {
            return token;
        }
        // This stub fails with IllegalStateException where the real SDK throws ApiException, and
        // otherwise always returns an empty string, with nothing calling onNewToken later.
        if (HuaweiApiAvailability.getInstance().isHuaweiMobileServicesAvailable(context) != 0) {
            throw new IllegalStateException("HMS Core is not installed");
        }
        // HMS Core may deliver the token later through HmsMessageService.onNewToken.
        return "";
    }

    /** The anonymous app id: one per install with HMS Core, a failure without it. */
    public Task<AAIDResult> getAaid() {
        if (HuaweiApiAvailability.getInstance().isHuaweiMobileServicesAvailable(context) != 0) {
            return Tasks.fromException(new IllegalStateException("HMS Core is not installed"));
        }
        android.content.SharedPreferences prefs = context.getSharedPreferences("hms_aaid", Context.MODE_PRIVATE);
        String id = prefs.getString("aaid", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString("aaid", id).apply();
        }
        return Tasks.fromResult(new AAIDResult(id));
    }
}
