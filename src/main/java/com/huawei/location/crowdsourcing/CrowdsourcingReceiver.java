/*
 * Logs each received broadcast under the "Crowdsourcing" tag. A SIM state change gets its own
 * message, while a null action or any other action builds a message in str for the shared log call
 * at the end.
 */
package com.huawei.location.crowdsourcing;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import logging.LogUtil;

import com.huawei.secure.android.common.intent.SafeIntent;

import java.util.Objects;

public class CrowdsourcingReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = new SafeIntent(intent).getAction();
        String str;
        if (action == null) {
            str = "get null action";
        } else {
            if (action.equals("android.intent.action.SIM_STATE_CHANGED")) {
                LogUtil.log("Crowdsourcing", "receive sim state changed");
                // Returning here skips the shared log call, so a SIM change logs exactly one line.
                return;
            }
            str = "receive unknown action,action:" + action;
        }
        LogUtil.log("Crowdsourcing", str);
    }
}
