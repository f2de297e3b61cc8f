// Stand-in for com.huawei.hms.push.RemoteMessage (Huawei HMS Push SDK, served only from Huawei's
// Maven). Only the members the app calls: the message wraps the Bundle HMS Core delivers, whose
// "data" entry is the payload as JSON text.
package com.huawei.hms.push;

import android.os.Bundle;

public class RemoteMessage {

    private final Bundle bundle;

    public RemoteMessage(Bundle bundle) {
        this.bundle = bundle;
    }

    /** The data payload as JSON text, or null. */
    public String getData() {
        return bundle.getString("data");
    }

    @Override
    public String toString() {
        return "RemoteMessage" + bundle;
    }
}
