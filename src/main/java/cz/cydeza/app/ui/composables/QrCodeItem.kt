/*
 * Lets the user enter an amount and a variable symbol, renders them with the widget's IBAN as an
 * SPD payment string in a 1024×1024 QR bitmap, and saves that bitmap on request. Edits go into a
 * local state object that is debounced back to the view model, which also supplies the initial
 * value. Saving goes through a multiple-permission launcher whose results are reported to the view
 * model. The view model also owns the queue that decides which permission dialogs are drawn.
 */
package cz.cydeza.app.ui.composables

import android.Manifest
import android.app.Activity
import android.os.Build
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import cz.cydeza.app.model.QrCode
import cz.cydeza.app.model.WidgetDto
import cz.cydeza.app.ui.NotificationTextProvider
import cz.cydeza.app.ui.PermissionDialog
import cz.cydeza.app.ui.getActivityContext
import cz.cydeza.app.ui.openAppSettings
import cz.cydeza.app.util.BaseUtils
import cz.cydeza.app.util.saveMediaToStorage
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

@OptIn(FlowPreview::class)
@Composable
fun QrCodeItem(
    widgetDto: WidgetDto,
    modifier: Modifier = Modifier,
    guid: String,
    model: QrCodeItemViewModel = hiltViewModel(),
) {
    // Read from the widget parameters only on the first composition, because remember has no key;
    // later widgetDto values are not picked up here.
    val iban = remember { mutableStateOf(widgetDto.parameters?.get("iban")) }
    // Placeholder with every field null until the effect below copies in the view model's value.
    val storedQrCode = remember { mutableStateOf(QrCode(null, null, null)) }
    // Each new value emitted by the view model becomes a new effect key and restarts the effect
    // below.
    val localQrCode = model.qrCode.collectAsStateWithLifecycle().value

    // Runs again whenever the view model's stored value changes (as when it is first read from the
    // DataStore). It seeds the editable state from that value, then sends each edit to the model
    // after 500 ms without further changes. The seeded value itself is also sent once. The
    // collection is cancelled with the effect.
    LaunchedEffect(localQrCode, block = {
        storedQrCode.value = localQrCode
        snapshotFlow { storedQrCode.value }.debounce(500)
            .distinctUntilChanged().onEach { newData ->
                model.onEvent(QrCodeItemEvent.dataChanged(newData))
            }
            .launchIn(this)
    })

    // The remember keys are the state holders themselves, so the lambda is built once. It reads
    // iban.value and storedQrCode.value, so the derived bitmap is recomputed whenever either
    // changes. A non-null activity context is required, because the !! throws otherwise.
    val bitmap = derivedStateOf(remember(iban, storedQrCode) {
        {
            BaseUtils.stringToQrCode(
                "SPD*1.0*ACC:${iban.value}*AM:${storedQrCode.value.amount}*CC:CZK*X-VS:${storedQrCode.value.vs}*MSG:${storedQrCode.value.message}",
                1024,
                1024,
                getActivityContext()!!
            )
        }
    })

    // The view model owns this queue; entries leave it through dismissDialog.
    val visiblePermissionDialogQueue = model.visiblePermissionDialogQueue

    // Each permission in writePermissionsToRequest is reported to the model, not the permissions
    // actually passed to launch. A POST_NOTIFICATIONS request from the dialog therefore only
    // affects whether saving happens.
    val multiplePermissionResultLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.RequestMultiplePermissions(),
        onResult = { perms ->
            writePermissionsToRequest.forEach { permission ->
                model.onPermissionResult(
                    permission = permission,
                    isGranted = perms[permission] == true
                )
            }
            if (perms.values.all { it }) { // all permissions granted
                // all on an empty map is true. On API 33+ the launcher is given an empty array, so
                // perms is empty and the bitmap is saved at once.
                bitmap.value?.saveMediaToStorage()

            }
        }
    )

    // Walks the queue from last to first, and only POST_NOTIFICATIONS entries draw a dialog. Any
    // other queued permission produces nothing here.
    visiblePermissionDialogQueue
        .reversed()
        .forEach { permission ->
            if (permission == Manifest.permission.POST_NOTIFICATIONS)
                // Counted as permanently declined when the activity says no rationale should be
                // shown. If the context is not an Activity, the value is false.
                PermissionDialog(
                    permissionTextProvider = NotificationTextProvider(),
                    isPermanentlyDeclined = getActivityContext()
                        ?.let { it as? Activity }?.shouldShowRequestPermissionRationale(
                            permission
                        )?.not()
                        ?: false,
                    onDismiss = model::dismissDialog,
                    onOkClick = {
                        model.dismissDialog()
                        multiplePermissionResultLauncher.launch(
                            arrayOf(permission)
                        )
                    },
                    onGoToAppSettingsClick = {
                        (getActivityContext() as? Activity)?.openAppSettings()
                    }
                )
        }


    // Fills the available height and stacks the fields, the QR image and the save button from the
    // top.
    Column(
        modifier = modifier.fillMaxHeight(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Every keystroke is passed through getValidatedNumber, so the state holds only the
        // cleaned text. For example, "12.345" becomes "12.34" and ".5" becomes "0.5".
        OutlinedTextField(
            value = storedQrCode.value.amount.orEmpty(),
            onValueChange = {
                storedQrCode.value = storedQrCode.value.copy(amount = getValidatedNumber(it))
            },
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(top = 8.dp),
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Decimal,
                imeAction = ImeAction.Next
            ),
            maxLines = 1,
            label = { Text(text = "Amount") }, suffix = { Text(text = "CZK") }
        )

        // Kept across recompositions so the pattern is compiled once.
        val vsRegex = remember { Regex("^\\d+\$") }
        // Accepts an empty field or up to 10 digits. Any other input leaves the state unchanged,
        // so the keystroke does not appear in the field.
        OutlinedTextField(
            value = storedQrCode.value.vs.orEmpty(),
            onValueChange = {
                if ((it.isEmpty() || it.matches(vsRegex)) && it.length <= 10) {
                    storedQrCode.value = storedQrCode.value.copy(vs = it)
                }
            },
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(top = 8.dp),
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Number,
                imeAction = ImeAction.Next
            ),
            label = { Text(text = "Variable symbol") }
        )
        // Drawn only when a bitmap was produced. Tapping it starts the same permission request and
        // save as the button.
        bitmap.value?.let { b ->
            Image(
                bitmap = b.asImageBitmap(),
                contentDescription = null,
                modifier = Modifier
                    .size(300.dp)
                    .align(Alignment.CenterHorizontally)
                    .clickable {
                        multiplePermissionResultLauncher.launch(
                            writePermissionsToRequest
                        )
                    }
            )
        }

        // Button content declared as a RowScope lambda so it can be passed as the content
        // parameter.
        val buttonContent: @Composable RowScope.() -> Unit = {
            Text(text = "Save Image")
        }
        // Same launch as the image tap, so both paths end in the launcher's result callback.
        OutlinedButton(onClick = {
            multiplePermissionResultLauncher.launch(
                writePermissionsToRequest
            )
        }, modifier = Modifier
            .padding(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 16.dp)
            .fillMaxWidth(), content = buttonContent)
    }
}


/**
 * Picks the permissions for saving once, from the running SDK level. Below API 33 this is
 * WRITE_EXTERNAL_STORAGE.
 */
private val writePermissionsToRequest = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
    // From API 33 (TIRAMISU) no write permission is requested, and the launcher returns an empty
    // result map.
    arrayOf<String>()
} else {
    arrayOf(
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    )
}

// Keeps digits and the first dot, at most two decimals; a missing integer part becomes "0"
fun getValidatedNumber(text: String) =
    text.filterIndexed { index, char -> "0123456789".contains(char) || char == '.' && text.indexOf('.') == index }
        .let { if (it.contains('.')) "${it.substringBefore('.').ifEmpty { "0" }}.${it.substringAfter('.').take(2)}" else it }
