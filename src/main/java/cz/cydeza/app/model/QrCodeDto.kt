/*
 * Serializable QR payment fields including the IBAN, each nullable and defaulting to null.
 */
package cz.cydeza.app.model

import kotlinx.serialization.Serializable

@Serializable
data class QrCodeDto(
    var iban: String? = null,
    var amount: String? = null,
    var vs: String? = null,
    var message: String? = null
)
