/*
 * Bridges push events to the app. On subscribe it uploads the token through the order repository;
 * on publish it broadcasts a local "update" intent and shows the message through a sound service
 * or a notification; on unsubscribe it cancels any pending upload. connect must run before publish
 * for the broadcast to go out, because the broadcast manager stays null until then.
 */
package app.messaging

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.push.PushServiceBase
import app.push.ServiceType
import app.rx.mappers.OrderRepository
import com.talvovan.courier.fcm.NotificationHandler
import com.talvovan.courier.fcm.SoundService
import io.reactivex.Scheduler
import io.reactivex.disposables.Disposable

class PushMessageService(
    val context: Context,
    val notificationHandler: NotificationHandler,
    private val repository: OrderRepository,
    val scheduler: Scheduler
) : PushServiceBase() {

    private var localBroadcastManager: LocalBroadcastManager? = null
    private var subscription: Disposable? = null

    override fun connect(serviceType: ServiceType) {
        localBroadcastManager = LocalBroadcastManager.getInstance(context)
    }

    override fun subscribe(token: String?, serviceType: ServiceType) {
        super.subscribe(token, serviceType)
        // Cancels an earlier upload still in flight, so only the newest token is sent.
        subscription?.dispose()
        // A null token is sent as an empty string, and upload errors are swallowed so the stream
        // simply completes.
        val upload = repository.sendFcmToken(token.orEmpty()).subscribeOn(scheduler).onErrorComplete()
        // The observer is kept so the upload can be disposed later
        val observer = upload.subscribe()
        subscription = observer
    }

    override fun publish(data: Map<String, String>?, serviceType: ServiceType) {
        localBroadcastManager?.let {
            it.sendBroadcast(Intent("update"))
        }
        data?.get("message")?.let { message ->
            if (notificationHandler.isBackground) {
                val intent = Intent(notificationHandler.context, SoundService::class.java)
                intent.putExtra("extra_message", message)
                // Android O and later need startForegroundService to launch the service from the
                // background.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    notificationHandler.context.startForegroundService(intent)
                } else {
                    notificationHandler.context.startService(intent)
                }
            } else {
                // Because the notification id is fixed, each new message replaces the one shown
                // before it.
                val notification = NotificationHandler.createNotification(notificationHandler.context, message)
                (notificationHandler.context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
                    .notify(1123, notification)
            }
        }
    }

    override fun unsubscribe(serviceType: ServiceType) {
        super.unsubscribe(serviceType)
        subscription?.dispose()
    }
}
