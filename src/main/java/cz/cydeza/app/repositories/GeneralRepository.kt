/*
 * Declares the contract for section data, QR code loading and per-section edits. Reads are
 * returned as Flow streams, and network-backed ones are wrapped in Resource. Edits and deletion
 * are suspend calls.
 */
package cz.cydeza.app.repositories

import cz.cydeza.app.model.QrCodeDto
import cz.cydeza.app.model.Section
import cz.cydeza.app.util.Resource
import kotlinx.coroutines.flow.Flow

interface GeneralRepository {
    fun fetchAndStoreAllSections(): Flow<Resource<List<Section>?>>
    fun getSectionWithChildren(guid: String): Flow<Section?>
    fun getSectionByGuidsWithLimit(guids: List<String>): Flow<List<Section>>
    fun getDashboardSection(): Flow<List<Section>>
    fun loadQrCode(url: String): Flow<Resource<QrCodeDto?>>
    suspend fun setIsRead(guid: String)
    suspend fun changeTitle(title: String, guid: String)
    suspend fun changeType(type: String, guid: String)
    suspend fun deleteAll()
}
