// Stand-in for com.huawei.hms.api.ConnectionResult (Huawei HMS Base SDK, served only from Huawei's
// Maven). Only the result codes HuaweiApiAvailability gives here.
package com.huawei.hms.api;

public class ConnectionResult {

    public static final int SUCCESS = 0;

    public static final int SERVICE_MISSING = 1;
}
