package com.talvovan.mobileservice.google

import app.push.DelegatingPushService
import app.push.PushService
import app.push.ServiceType

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

class GoogleMessagingService : FirebaseMessagingService() {

    private val pushHandler: PushService = DelegatingPushService
    private val serviceType = ServiceType.GOOGLE

    override fun onMessageReceived(message: RemoteMessage) {
        // extractData returns the cached map on repeat calls.
        pushHandler.publish(message.extractData(), serviceType)
    }

    override fun onNewToken(token: String) {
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

    // getData builds the data map from the bundle once and caches it on the message: only string
    // values, without the "google."/"gcm." keys and the listed system keys, so the published map
    // holds just payload fields.
    private fun RemoteMessage.extractData(): Map<String, String> = data
}
