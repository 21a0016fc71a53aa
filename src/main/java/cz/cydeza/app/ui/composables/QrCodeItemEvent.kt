/*
 * Sealed event type for the QR code item; dataChanged carries the updated QrCode.
 */
package cz.cydeza.app.ui.composables

import cz.cydeza.app.model.QrCode

sealed class QrCodeItemEvent {
    data class dataChanged(val qrCode: QrCode): QrCodeItemEvent()
}
