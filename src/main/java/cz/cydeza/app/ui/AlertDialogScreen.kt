/*
 * Shows a title and message in a Material alert dialog over a half-transparent black backdrop, as
 * a navigation destination with its own dialog style. Tapping OK or dismissing removes it from the
 * back stack.
 */
package cz.cydeza.app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.ramcosta.composedestinations.annotation.Destination
import com.ramcosta.composedestinations.navigation.DestinationsNavigator

/**
 * AlertDialogStyle turns off the platform default dialog width, so fillMaxSize on the Box can span
 * the full width.
 */
@Destination(style = AlertDialogStyle::class)
@Composable
fun AlertDialogScreen(
    navigator: DestinationsNavigator,
    dialogTitle: String,
    dialogText: String
) = Box(
    modifier = Modifier
        .fillMaxSize()
        .background(Color.Black.copy(alpha = 0.5f)),
    contentAlignment = Alignment.TopStart
) {
    // Both exit paths call popBackStack, so closing removes this destination rather than only
    // hiding it.
    AlertDialog(
        onDismissRequest = { navigator.popBackStack() },
        confirmButton = { TextButton(onClick = { navigator.popBackStack() }) { Text("OK") } },
        title = { Text(dialogTitle) },
        text = { Text(dialogText) }
    )
}
