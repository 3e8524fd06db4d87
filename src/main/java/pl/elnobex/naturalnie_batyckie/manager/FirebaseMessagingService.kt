/*
 * Turns each incoming push message into a system notification and tells the app to refresh its
 * popup state. onMessageReceived sets a showPopup flag in AppPreferences, then sends a local
 * "ICON_POPUP_REFRESH" broadcast, so the flag is already set when the broadcast goes out. It then
 * calls sendNotification, which builds a notification whose tap opens MainActivity with the
 * message's action data.
 */
package pl.elnobex.naturalnie_batyckie.manager

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent

import androidx.core.app.NotificationCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.google.firebase.messaging.RemoteMessage

import app.ext.HtmlKt

import java.util.Random

import pl.elnobex.naturalnie_batyckie.activity.MainActivity
import pl.elnobex.naturalniebaltyckie.R

class FirebaseMessagingService : com.google.firebase.messaging.FirebaseMessagingService() {

    private fun sendNotification(remoteMessage: RemoteMessage) {
        // Serves as both the notification id and the PendingIntent request code, so each
        // notification gets its own intent.
        val notificationId = Random().nextInt()

        val intent = Intent(this, MainActivity::class.java)
        // A missing "action" or "action_id" key is passed as an empty string rather than null.
        intent.putExtra("action", remoteMessage.data["action"] ?: "")
        intent.putExtra("action_id", remoteMessage.data["action_id"] ?: "")
        intent.putExtra("id", notificationId)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        val pendingIntent =
            PendingIntent.getActivity(this, notificationId, intent, PendingIntent.FLAG_ONE_SHOT)

        // The channel is chosen by the message's "action" value, falling back to
        // "notification.VIEW".
        val channelId = remoteMessage.data["action"] ?: "notification.VIEW"
        val notificationBuilder = NotificationCompat.Builder(this, channelId)
            .setSmallIcon(R.drawable.ic_push)
            .setContentTitle(remoteMessage.notification?.title)
            .setContentText(remoteMessage.notification?.body)
            .setStyle(NotificationCompat.BigTextStyle()
                .bigText(remoteMessage.notification?.body))
            .setAutoCancel(true)
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .setDefaults(NotificationCompat.DEFAULT_ALL)
            .setContentIntent(pendingIntent)

        val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.notify(notificationId, notificationBuilder.build())
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)

        HtmlKt.log("NEW PUSH")

        AppPreferences(this).showPopup = true
        LocalBroadcastManager.getInstance(this)
            .sendBroadcast(Intent("ICON_POPUP_REFRESH"))

        remoteMessage.let { sendNotification(it) }
    }

}
