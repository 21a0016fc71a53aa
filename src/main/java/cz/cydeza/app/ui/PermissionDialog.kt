/*
 * Rationale dialog for a permission. Its text comes from a PermissionTextProvider, and its single
 * button either asks again or sends the user to the app settings, chosen by isPermanentlyDeclined.
 */
package cz.cydeza.app.ui

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Supplies the dialog body; an implementation can change the wording when the permission was
 * declined for good.
 */
interface PermissionTextProvider {
    fun getDescription(isPermanentlyDeclined: Boolean): String
}

/**
 * Explains a declined permission; OK asks again, or, once declined for good, opens the app's
 * settings.
 */
@Composable
fun PermissionDialog(
    permissionTextProvider: PermissionTextProvider,
    isPermanentlyDeclined: Boolean,
    onDismiss: () -> Unit,
    onOkClick: () -> Unit,
    onGoToAppSettingsClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(onClick = if (isPermanentlyDeclined) onGoToAppSettingsClick else onOkClick) {
                // The label and the click handler switch on the same flag, so they always match.
                Text(if (isPermanentlyDeclined) "Otevřít nastavení" else "OK")
            }
        },
        title = { Text("Oprávnění") },
        text = { Text(permissionTextProvider.getDescription(isPermanentlyDeclined)) },
        modifier = modifier
    )
}
