package cz.cydeza.app.model

import kotlinx.serialization.Serializable

/**
 * Values of one QR payment code, kept per section in the QR code DataStore.
 */
@Serializable
data class QrCode(
    val amount: String? = null,
    val vs: String? = null,
    val message: String? = null
)
