/*
 * Turns each incoming Firebase message into a system notification. onMessageReceived hands the
 * notification's title and body, plus the whole message, to showNotification. That method prefers
 * the title, body and url from the data payload. It builds a tap intent to MainActivity that
 * carries the url, creates the channel on Android 8 and later, and posts the notification.
 */
package cz.cydeza.app.util

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import cz.cydeza.app.R
import cz.cydeza.app.getAppContext
import cz.cydeza.app.ui.MainActivity
import java.util.Random

class PushNotificationService: FirebaseMessagingService()  {

    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)
        showNotification(message.notification?.title, message.notification?.body, message)
    }

    fun showNotification(title: String?, message: String?, notif: RemoteMessage?) {
        notif?.toIntent()
        val data = notif?.data
        // Each key is checked first, because getValue on a map throws for a missing key; here a
        // missing key just gives null.
        val dataUrl = if (data?.containsKey("url") == true) data?.getValue("url") else null
        val dataTitle = if (data?.containsKey("title") == true) data?.getValue("title") else null
        val dataBody = if (data?.containsKey("body") == true) data?.getValue("body") else null

        val fid = FirebaseAnalytics.getInstance(getAppContext()).firebaseInstanceId
        println("XXXX fid ${fid}")

        val intent = Intent(this, MainActivity::class.java)
        intent.putExtra("url", dataUrl)

        // Same random value serves as request code and notification id
        val notificationId = Random().nextInt()
        // A distinct request code keeps this PendingIntent from matching an earlier one, since
        // extras are not compared, so each notification keeps its own url; FLAG_ONE_SHOT lets it
        // fire only once.
        val pi = PendingIntent.getActivity(
            getAppContext(),
            notificationId,
            intent,
            PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
        )
        val builder = NotificationCompat.Builder(getAppContext(), "notification_channel")
            .setSmallIcon(R.drawable.icon_notif)
            .setAutoCancel(true)
            .setVibrate(longArrayOf(1000,1000,1000,1000,1000))
            .setOnlyAlertOnce(true)
            .setContentIntent(pi)
            .setContentTitle(dataTitle ?: title)
            .setContentText(dataBody ?: message)
            .setSmallIcon(R.drawable.icon_notif)

        val manager = getAppContext().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The id must match the one given to the builder. Creating a channel that already
            // exists does not raise its importance.
            val channel = NotificationChannel("notification_channel",
                "cydeza_notification",
                NotificationManager.IMPORTANCE_HIGH)
            manager.createNotificationChannel(channel)
        }

        manager.notify(notificationId, builder.build())
    }
}
