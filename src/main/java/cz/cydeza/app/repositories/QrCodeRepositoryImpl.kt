/*
 * Keeps QrCode values in a guid-keyed map inside the context's qrCodeDataStore. Reads map over its
 * data flow, and writes go through updateData.
 */
package cz.cydeza.app.repositories

import android.content.Context
import cz.cydeza.app.model.QrCode
import cz.cydeza.app.ui.qrCodeDataStore
import javax.inject.Inject
import kotlinx.collections.immutable.mutate
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class QrCodeRepositoryImpl @Inject constructor() : QrCodeRepository {
    override fun getQrCode(context: Context, guid: String): Flow<QrCode?> {
        // A guid with no entry emits a default QrCode() instead of null.
        return context.qrCodeDataStore.data.map { preferences ->
            preferences.qrCodes[guid] ?: QrCode()
        }
    }

    override suspend fun setQrCode(context: Context, guid: String, qrCode: QrCode) {
        context.qrCodeDataStore.updateData { preferences ->
            preferences.copy(qrCodes = preferences.qrCodes.mutate {
                it[guid] = qrCode
            })
        }
    }
}
