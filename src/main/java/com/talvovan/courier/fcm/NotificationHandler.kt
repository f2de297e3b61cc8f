/*
 * Builds the alert notification for the app and tracks whether the app is in the foreground. The
 * companion builder is used to post messages. The observer methods flip isBackground when they
 * receive lifecycle events. On returning to the foreground, the observer clears the notification
 * with id 1123 and stops SoundService, which silences an alert that is still playing.
 */
package com.talvovan.courier.fcm

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import androidx.core.app.NotificationCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.talvovan.courier.R
import com.talvovan.courier.SplashActivity

class NotificationHandler(val context: Context) : LifecycleObserver {

    companion object {

        /**
         * Tapping the notification opens SplashActivity. CLEAR_TOP removes any activities above an
         * existing instance.
         */
        fun createNotification(context: Context, message: String): Notification {
            val intent = Intent(context, SplashActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            }
            // FLAG_IMMUTABLE exists only from API 23, so older versions use UPDATE_CURRENT alone.
            val flags = if (SDK_INT >= Build.VERSION_CODES.M) {
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            } else {
                PendingIntent.FLAG_UPDATE_CURRENT
            }
            // Request code 0 and the same target mean every call reuses one PendingIntent.
            // UPDATE_CURRENT refreshes its extras.
            val contentIntent = PendingIntent.getActivity(context, 0, intent, flags)

            // The channel id here must match the channel registered below, or the notification is
            // not shown on API 26 and later.
            val builder = NotificationCompat.Builder(context, "default_channel")
                .setSmallIcon(R.drawable.ic_stat_onesignal_default)
                .setContentTitle(context.getString(R.string.notification_title))
                .setContentText(message)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setDefaults(NotificationCompat.DEFAULT_LIGHTS or NotificationCompat.DEFAULT_VIBRATE)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setContentIntent(contentIntent)

            val notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

            // Channels exist only from API 26. The channel is registered on every call before the
            // notification is built.
            if (SDK_INT >= Build.VERSION_CODES.O) {
                val channel = NotificationChannel(
                    "default_channel",
                    "Default notifications channel",
                    NotificationManager.IMPORTANCE_HIGH
                ).apply {
                    enableVibration(true)
                    enableLights(true)
                }

                notificationManager.createNotificationChannel(channel)
            }

            return builder.build()
        }
    }

    /**
     * This starts as true, so the app counts as in the background until the first ON_START
     * arrives.
     */
    var isBackground = true
        private set

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onBackground(){
        isBackground = true
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onForeground(){
        isBackground = false
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // This clears any notification posted under id 1123.
        notificationManager.cancel(1123)
        // Stopping the service triggers its onDestroy, which pauses the player.
        context.stopService(Intent(context, SoundService::class.java))
    }

}
