/*
 * Dialog style where back press doesn't dismiss, an outside tap does, and width isn't capped at
 * the platform default.
 */
package cz.cydeza.app.ui

import androidx.compose.ui.window.DialogProperties
import com.ramcosta.composedestinations.spec.DestinationStyle

object AlertDialogStyle : DestinationStyle.Dialog {
    override val properties = DialogProperties(
        dismissOnBackPress = false,
        dismissOnClickOutside = true,
        usePlatformDefaultWidth = false
    )
}
