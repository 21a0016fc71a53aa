package cz.cydeza.app.local.datastore

import cz.cydeza.app.model.QrCode
import kotlinx.collections.immutable.PersistentMap
import kotlinx.collections.immutable.persistentMapOf
import kotlinx.serialization.Serializable

/**
 * App's settings
 */
@Serializable
data class QRCodeSettings(
    @Serializable(with = MyPersistentMapSerializer::class)
    val qrCodes: PersistentMap<String, QrCode> = persistentMapOf()
)
