/*
 * Turns a push broadcast into a notification: the title and message come from the intent's extras,
 * falling back to the app name and an empty text. The tap action is a broadcast to
 * PushyNotificationOpenedHandler that carries all of the push's extras. A notification ID taken
 * from the current time keys both the notification and its PendingIntent.
 */
package com.telrovan.witbook.pushy

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import com.telrovan.witbook.R
import com.telrovan.witbook.data.APIRepository
import com.telrovan.witbook.util.PreferencesHelper
import dagger.android.AndroidInjection
import javax.inject.Inject

/**
 * Turns a push broadcast into a notification; tapping it reaches PushyNotificationOpenedHandler
 * with the push's fields.
 */
class PushReceiver : BroadcastReceiver() {
    @Inject
    lateinit var preferencesHelper: PreferencesHelper

    @Inject
    lateinit var apiRepository: APIRepository

    override fun onReceive(context: Context, intent: Intent) {
        // Must run before any injected field is read; it fills the lateinit fields above.
        AndroidInjection.inject(this, context)
        val title = intent.getStringExtra("title") ?: context.getString(R.string.app_name)
        val message = intent.getStringExtra("message") ?: ""

        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Channels exist only from API 26. Creating the channel on every push leaves an existing
        // channel in place.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(NotificationChannel(CHANNEL, title, NotificationManager.IMPORTANCE_DEFAULT))
        }
        val opened = Intent(context, PushyNotificationOpenedHandler::class.java)
        // All extras are copied, so the opened handler sees the same fields the push had.
        intent.extras?.let { opened.putExtras(it) }
        // The millisecond time is truncated to an Int and serves as both request code and
        // notification ID, so each push gets its own PendingIntent and notification; two pushes in
        // the same millisecond share one, and the later replaces the earlier.
        val id = System.currentTimeMillis().toInt()
        // If the request code matches an existing PendingIntent, FLAG_UPDATE_CURRENT replaces its
        // extras with this push's extras.
        val tap = PendingIntent.getBroadcast(context, id, opened, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        val notification = NotificationCompat.Builder(context, CHANNEL)
            .setSmallIcon(android.R.drawable.stat_notify_chat)
            .setContentTitle(title)
            .setContentText(message)
            .setAutoCancel(true)
            .setContentIntent(tap)
            .build()
        manager.notify(id, notification)
    }

    companion object {
        /**
         * Notification channel ID used on API 26 and later.
         */
        private const val CHANNEL = "witbook_push"
    }
}
