/*
 * Checks push handling and the notification permission flow under Robolectric. The first test
 * hands two messages to PushNotificationService, reads what it posted back from the
 * NotificationManager shadow, and replays the first notification's content intent into
 * MainActivity to reach the linked page. The second test declines POST_NOTIFICATIONS twice,
 * switching the package manager's rationale flag in between, and then follows the dialogs to the
 * app-details settings intent. Both tests run inside TestUi.start(), and use closes the returned
 * server when the test ends.
 */
package cz.cydeza.app

import android.Manifest
import android.app.Notification
import android.app.NotificationManager
import android.content.pm.PackageManager
import android.os.Bundle
import android.provider.Settings
import com.google.firebase.FirebaseApp
import com.google.firebase.messaging.RemoteMessage
import cz.cydeza.app.util.PushNotificationService
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PushTest {
    @Test
    fun messageNotificationOpensTheLinkedSection() {
        TestUi.start().use {
            FirebaseApp.initializeApp(getAppContext()) // as FirebaseInitProvider does on a device
            // create() runs the service's onCreate, so the instance is set up before any message
            // is delivered to it.
            val service = Robolectric.buildService(PushNotificationService::class.java).create().get()
            // Firebase hands messages to the service on its own worker thread
            fun receive(message: RemoteMessage) = Thread { service.onMessageReceived(message) }.apply { start(); join(60_000) }
            // A data-only message: the title, body and url arrive as data keys, so the service
            // itself has to build the notification and attach the link.
            val message = RemoteMessage.Builder("cydeza@fcm.googleapis.com")
                .addData("title", "Nové hodiny").addData("body", "Změna úředních hodin")
                .addData("url", "app://general?guid=200").build()
            // receive blocks until the worker thread ends or 60 seconds pass, so the notification
            // manager is read only after the service has posted.
            receive(message)
            val manager = getAppContext().getSystemService(NotificationManager::class.java)
            // single() fails on zero or on two or more notifications, so exactly one is expected
            // per message.
            val notification = shadowOf(manager).allNotifications.single()
            assertEquals("notification_channel", notification.channelId)
            assertEquals("Nové hodiny", notification.extras.getString(Notification.EXTRA_TITLE))
            assertEquals("Změna úředních hodin", notification.extras.getString(Notification.EXTRA_TEXT))
            // savedIntent is the intent a tap on the notification would deliver, and building
            // MainActivity with it replays that tap.
            val intent = shadowOf(notification.contentIntent).savedIntent
            Robolectric.buildActivity(cz.cydeza.app.ui.MainActivity::class.java, intent).setup()
            // This text is expected on the page opened through the url data, so it shows the link
            // reached navigation.
            TestUi.waitForText("District office")
            // A message with only a notification payload, received in the foreground
            receive(RemoteMessage(Bundle().apply {
                // The gcm.n.* keys are where RemoteMessage reads a notification payload from the
                // bundle, so this message has a title and body but no data keys.
                putString("gcm.n.e", "1"); putString("gcm.n.title", "Úřad zavřen"); putString("gcm.n.body", "Dnes zavřeno")
            }))
            // The new notification is picked by identity rather than position, so this holds
            // whether the first one is still listed or not.
            val plain = shadowOf(manager).allNotifications.single { it !== notification }
            assertEquals("Úřad zavřen", plain.extras.getString(Notification.EXTRA_TITLE))
            assertEquals("Dnes zavřeno", plain.extras.getString(Notification.EXTRA_TEXT))
        }
    }

    @Test
    fun declinedPermissionExplainsAndAsksAgainOrOpensAppSettings() {
        TestUi.start().use {
            val activity = TestUi.launch().get()
            val permission = Manifest.permission.POST_NOTIFICATIONS
            fun decline() {
                // The helper first checks that the latest request asks for POST_NOTIFICATIONS
                // alone, then answers it.
                val request = shadowOf(activity).lastRequestedPermission
                assertArrayEquals(arrayOf(permission), request.requestedPermissions)
                // The denial goes straight into the activity's callback, as the system dialog
                // would report it.
                activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
                TestUi.idle()
            }
            // With the rationale flag on, the first denial is expected to bring up the explanation
            // dialog.
            shadowOf(activity.packageManager).setShouldShowRequestPermissionRationale(permission, true)
            decline()
            TestUi.waitForText("Pro zobrazení notifikací je potřeba povolit práva.")
            // The flag is turned off before OK, so the next denial reads as permanent.
            shadowOf(activity.packageManager).setShouldShowRequestPermissionRationale(permission, false)
            TestUi.click("OK") // asks again, and this time it is declined for good
            // The OK tap may already have produced the permanent dialog. Only if it has not is
            // there a new request left to decline.
            if (!TestUi.has("trvale zakázána")) decline()
            TestUi.waitForText("trvale zakázána")
            TestUi.click("Otevřít nastavení")
            // nextStartedActivity removes and returns the intent queued by the settings button.
            val settings = shadowOf(activity).nextStartedActivity
            assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
            // The package scheme plus the application id is what selects this app's page in the
            // details settings.
            assertEquals("package:cz.cydeza.app", settings.dataString)
        }
    }
}
