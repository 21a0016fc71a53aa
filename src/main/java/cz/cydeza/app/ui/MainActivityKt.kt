@file:JvmName("MainActivityKt")

package cz.cydeza.app.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.datastore.core.DataStore
import androidx.datastore.dataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore
import androidx.navigation.NavController
import cz.cydeza.app.local.datastore.QRCodeSettings
import cz.cydeza.app.local.datastore.QRCodeSettingsSerializer
import cz.cydeza.app.util.schemeNavigation

/**
 * The delegate keeps a single DataStore per file in the process.
 */
val Context.qrCodeDataStore: DataStore<QRCodeSettings> by dataStore(
    fileName = "qr-code-settings.json",
    serializer = QRCodeSettingsSerializer
)
val Context.settings: DataStore<Preferences> by preferencesDataStore(name = "settings")

/**
 * Only a "url" extra triggers navigation; a null intent or missing extra does nothing.
 */
fun NavController.handleIntent(intent: Intent?) {
    val url = intent?.getStringExtra("url")
    url?.let {
        schemeNavigation(it)
    }
    println("XXXX intent url: $url")
}

/**
 * Opens this app's system settings page, where declined permissions can be granted.
 */
fun Activity.openAppSettings() {
    Intent(
        Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
        Uri.fromParts(
            "package",
            this.packageName,
            null,
        ),
    ).also(::startActivity)
}

fun getActivityContext(): Context = MainActivity.getInstance()
