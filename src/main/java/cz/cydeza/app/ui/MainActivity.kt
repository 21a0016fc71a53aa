/*
 * Hosts the app's Compose navigation and routes intents into it. onCreate puts the activity in a
 * static slot that getActivityContext reads and composes the destination host. In a single
 * LaunchedEffect it follows the starting intent and requests the notification permission.
 * onNewIntent reuses the NavHostController saved during composition. Permission results go to
 * MainViewModel, and its dialog queue is drawn as PermissionDialogs that can ask again or open the
 * app settings. The file also declares the two DataStore delegates on Context and the intent and
 * settings helpers.
 */
package cz.cydeza.app.ui

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import androidx.activity.ComponentActivity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.LaunchedEffect
import androidx.datastore.core.DataStore
import androidx.datastore.dataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.ramcosta.composedestinations.DestinationsNavHost
import cz.cydeza.app.local.datastore.QRCodeSettings
import cz.cydeza.app.local.datastore.QRCodeSettingsSerializer
import cz.cydeza.app.repositories.SettingsRepository
import cz.cydeza.app.util.schemeNavigation
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * The app's only activity: shows NavGraphs.root, follows the "url" extra of the intent that
 * started it (or a new one) as a scheme link, and asks for the notification permission on
 * Android 13 and later.
 */
@AndroidEntryPoint(ComponentActivity::class)
class MainActivity : Hilt_MainActivity() {

    @Inject
    lateinit var settingsRepository: SettingsRepository

    private val model: MainViewModel by viewModels()
    private var navController: NavHostController? = null

    companion object {
        private lateinit var instance: MainActivity

        /**
         * Throws UninitializedPropertyAccessException if called before any MainActivity has run
         * onCreate.
         */
        fun getInstance(): MainActivity = instance
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate, so getActivityContext works as soon as creation starts; it
        // always points at the most recently created MainActivity.
        instance = this
        super.onCreate(savedInstanceState)
        setContent {
            MaterialTheme {
                // Inside the lambda, navController is the class field, because the local is not in
                // scope yet, so onNewIntent reaches the same controller; until then the field is
                // null and onNewIntent does nothing.
                val navController = rememberNavController().also { navController = it }
                val permissionLauncher = rememberLauncherForActivityResult(
                    ActivityResultContracts.RequestPermission()
                ) { isGranted ->
                    model.onPermissionResult(Manifest.permission.POST_NOTIFICATIONS, isGranted)
                }
                DestinationsNavHost(navGraph = NavGraphs.root, navController = navController)
                // Keyed on Unit, this runs once when the content enters composition, not on every
                // recomposition, and after the nav host is in the tree.
                LaunchedEffect(Unit) {
                    navController.handleIntent(intent)
                    // POST_NOTIFICATIONS needs a runtime request only from API 33 (TIRAMISU) on.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                    }
                }
                // Reversed, so the first queued permission is composed last; isPermanentlyDeclined
                // is true whenever the system would not show a rationale.
                model.visiblePermissionDialogQueue.reversed().forEach { permission ->
                    PermissionDialog(
                        permissionTextProvider = NotificationTextProvider(),
                        isPermanentlyDeclined = !shouldShowRequestPermissionRationale(permission),
                        onDismiss = model::dismissDialog,
                        onOkClick = {
                            model.dismissDialog()
                            permissionLauncher.launch(permission)
                        },
                        onGoToAppSettingsClick = { openAppSettings() }
                    )
                }
            }
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        navController?.handleIntent(intent)
    }
}

/**
 * The delegate keeps a single DataStore per file in the process.
 */
val Context.qrCodeDataStore: DataStore<QRCodeSettings> by dataStore(
    fileName = "qr-code-settings.json",
    serializer = QRCodeSettingsSerializer
)
/**
 * Preferences DataStore stored under the name "settings".
 */
val Context.settings: DataStore<Preferences> by preferencesDataStore(name = "settings")

/**
 * Only a "url" extra triggers navigation; a null intent or missing extra does nothing.
 */
fun NavController.handleIntent(intent: Intent?) {
    val url = intent?.getStringExtra("url")
    url?.let {
        schemeNavigation(it)
    }
    // Prints the url on every call, including when it is null.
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

/**
 * BaseUtils uses this context to start browser, file, mail and dialer activities.
 */
fun getActivityContext(): Context = MainActivity.getInstance()
