// Stand-in for com.huawei.hms.push.HmsMessageService (Huawei HMS Push SDK, served only from
// Huawei's Maven): the service HMS Core delivers tokens and data messages to. Only the callbacks
// the app overrides; here nothing delivers to it except a caller handing it a RemoteMessage.
package com.huawei.hms.push;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class HmsMessageService extends Service {

    public void onMessageReceived(RemoteMessage message) {
    }

    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        // No binder, unlike the real service, so nothing can bind.
        return null;
    }
}
