/*
 * Relays Huawei push events to the shared delegating push handler under the Huawei service type:
 * creation connects, new tokens subscribe, destruction unsubscribes, and each message's JSON
 * payload is flattened into a string map before publishing.
 */
package com.talvovan.mobileservice.huawei

import timber.log.Timber

import app.push.DelegatingPushService
import app.push.ServiceType

import com.huawei.hms.push.HmsMessageService
import com.huawei.hms.push.RemoteMessage
import com.huawei.hms.support.log.HMSLog

import org.json.JSONException
import org.json.JSONObject

class HuaweiMessagingService : HmsMessageService() {

    private val pushHandler = DelegatingPushService
    private val serviceType = ServiceType.HUAWEI

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        Timber.d("onMessageReceived remoteMessage = $remoteMessage")
        val data = HashMap<String, String>()
        val json = remoteMessage.data
        // Null or blank payloads skip parsing, leaving an empty map to publish.
        if (json != null && json.trim().isNotEmpty()) {
            try {
                val jsonObject = JSONObject(json)
                val keys: Iterator<*> = jsonObject.keys()
                while (keys.hasNext()) {
                    val key = keys.next().toString()
                    // Values are stored as strings, so a number 5 becomes "5".
                    data[key] = jsonObject[key].toString()
                }
            } catch (e: JSONException) {
                // Malformed JSON throws in the constructor, so the map stays empty yet is still
                // published.
                HMSLog.w("RemoteMessage", "JSONException: get data from map failed")
            }
        }
        pushHandler.publish(data, serviceType)
    }

    override fun onNewToken(token: String) {
        Timber.d("HuaweiMessagingService onNewToken = $token")
        pushHandler.subscribe(token, serviceType)
    }

    override fun onCreate() {
        super.onCreate()
        pushHandler.connect(serviceType)
    }

    override fun onDestroy() {
        super.onDestroy()
        pushHandler.unsubscribe(serviceType)
    }
}
