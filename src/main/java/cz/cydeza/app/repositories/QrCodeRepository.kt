/*
 * Declares reading and writing a QrCode per guid, with a Context passed on each call.
 */
package cz.cydeza.app.repositories

import android.content.Context
import cz.cydeza.app.model.QrCode
import kotlinx.coroutines.flow.Flow

interface QrCodeRepository {
    fun getQrCode(context: Context, guid: String): Flow<QrCode?>
    suspend fun setQrCode(context: Context, guid: String, qrCode: QrCode)
}
