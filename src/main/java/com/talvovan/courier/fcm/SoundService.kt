/*
 * A started foreground service that plays the injected MediaPlayer from the beginning each time it
 * receives a start command. It shows the given message in its foreground notification.
 */
package com.talvovan.courier.fcm

import android.app.Service
import android.content.Intent
import android.media.MediaPlayer
import android.os.IBinder
import com.talvovan.courier.TalvovanApp
import javax.inject.Inject

class SoundService : Service() {

    @Inject
    lateinit var player: MediaPlayer

    override fun onCreate() {
        super.onCreate()
        // The player must be injected here, before onStartCommand or onDestroy touch it.
        TalvovanApp.appComponent.inject(this)
        // The service enters the foreground at once with a blank message. onStartCommand then
        // replaces that message under the same id, 110.
        startForeground(110, NotificationHandler.createNotification(this, ""))
    }

    override fun onDestroy() {
        super.onDestroy()
        if (player.isPlaying) player.pause()
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val message = intent?.getStringExtra("extra_message").orEmpty()
        // Any playback still running is paused and rewound, so a repeated command restarts the
        // sound from zero.
        if(player.isPlaying) player.pause()
        startForeground(110, NotificationHandler.createNotification(this, message))
        player.seekTo(0)
        player.start()
        // If the system kills the service, it is not recreated.
        return START_NOT_STICKY
    }

}
