package com.talvovan.mobileservice.google

import androidx.collection.ArrayMap

import app.push.DelegatingPushService
import app.push.PushService
import app.push.ServiceType

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

class GoogleMessagingService : FirebaseMessagingService() {

    private val pushHandler: PushService = DelegatingPushService.instance
    private val provider = ServiceType.GOOGLE

    override fun onMessageReceived(message: RemoteMessage) {
        // extractData returns the cached map on repeat calls. The elvis covers the whole chain, so
        // the filtering runs only while b is null.
        pushHandler.publish(message.extractData(), provider)
    }

    override fun onNewToken(token: String) {
        pushHandler.subscribe(token, provider)
    }

    override fun onCreate() {
        super.onCreate()
        pushHandler.connect(provider)
    }

    override fun onDestroy() {
        super.onDestroy()
        pushHandler.unsubscribe(provider)
    }

    // Builds the data map from the bundle once and caches it on the message
    private fun RemoteMessage.extractData(): Map<String, String> =
        b ?: a
            .keySet()
            .mapNotNull { key ->
                val value = a[key]
                // Only string values are kept. Keys with the reserved prefixes and the listed
                // system keys are dropped, so the published map holds just payload fields.
                if (value is String
                    && !key.startsWith("google.")
                    && !key.startsWith("gcm.")
                    && !key.equals("from")
                    && !key.equals("message_type")
                    && !key.equals("collapse_key")
                ) {
                    return@mapNotNull Pair(key, value)
                }
                return@mapNotNull null
            }
            .toMap(ArrayMap())
            .also { b = it }
}
