package cz.cydeza.app.ui

import android.Manifest
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.LaunchedEffect
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.ramcosta.composedestinations.DestinationsNavHost
import cz.cydeza.app.repositories.SettingsRepository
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

        fun getInstance(): MainActivity = instance
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        instance = this
        super.onCreate(savedInstanceState)
        setContent {
            MaterialTheme {
                val navController = rememberNavController().also { navController = it }
                val permissionLauncher = rememberLauncherForActivityResult(
                    ActivityResultContracts.RequestPermission()
                ) { isGranted ->
                    model.onPermissionResult(Manifest.permission.POST_NOTIFICATIONS, isGranted)
                }
                DestinationsNavHost(navGraph = NavGraphs.root, navController = navController)
                LaunchedEffect(Unit) {
                    navController.handleIntent(intent)
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                    }
                }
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
