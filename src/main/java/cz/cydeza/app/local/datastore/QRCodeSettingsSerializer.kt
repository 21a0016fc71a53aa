/*
 * Persists QRCodeSettings for DataStore as UTF-8 JSON text, reading the whole stream at once and
 * writing the whole object in one call.
 */
package cz.cydeza.app.local.datastore

import androidx.datastore.core.Serializer
import kotlinx.serialization.json.Json
import java.io.InputStream
import java.io.OutputStream

/**
 * Serializer for QRCodeSettings
 */
object QRCodeSettingsSerializer : Serializer<QRCodeSettings> {
    override val defaultValue: QRCodeSettings
        get() = QRCodeSettings()

    override suspend fun readFrom(input: InputStream): QRCodeSettings {
        // Any exception while reading or parsing is printed and replaced by fresh default
        // settings, so unreadable data becomes an empty map rather than an error.
        return try {
            Json.decodeFromString(QRCodeSettings.serializer(),input.readBytes().decodeToString())
        } catch (e: Exception) {
            e.printStackTrace()
            defaultValue
        }
    }

    override suspend fun writeTo(t: QRCodeSettings, output: OutputStream) {
        output.write(
            Json.encodeToString(QRCodeSettings.serializer(),t).encodeToByteArray()
        )
    }

}
