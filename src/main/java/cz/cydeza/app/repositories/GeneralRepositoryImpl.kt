/*
 * Moves section and option data between a remote API and local DAOs and exposes it as coroutine
 * flows. The network calls (the QR code and the full section list) are wrapped in Resource states:
 * Loading first, then Success, or an Error with a user-facing Czech message. The full fetch writes
 * sections and their options to the database. The dashboard and section-detail flows then read
 * them back from DAO flows, turn entities into Section models and fill option types, such as
 * unread counters, from further DAO queries. The title, type, read-flag and delete methods pass
 * straight through to the DAOs.
 */
package cz.cydeza.app.repositories

import cz.cydeza.app.di.GeneralApi
import cz.cydeza.app.local.database.dao.OptionDao
import cz.cydeza.app.local.database.dao.SectionDao
import cz.cydeza.app.model.Option
import cz.cydeza.app.model.OptionEntity
import cz.cydeza.app.model.OptionType
import cz.cydeza.app.model.QrCodeDto
import cz.cydeza.app.model.Section
import cz.cydeza.app.model.toOptionEntity
import cz.cydeza.app.model.toOptions
import cz.cydeza.app.model.toSection
import cz.cydeza.app.model.toSectionEntity
import cz.cydeza.app.util.Resource

import java.io.IOException

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.runBlocking

import retrofit2.HttpException

class GeneralRepositoryImpl @Inject constructor(
    private val api: GeneralApi,
    private val sectionDao: SectionDao,
    private val optionDao: OptionDao,
    private val settingsRepositoryImpl: SettingsRepositoryImpl,
) : GeneralRepository {

    /**
     * Success may carry null when the response has no body. HTTP errors and I/O failures each get
     * their own Error message with null data, and any other exception reaches the collector.
     */
    override fun loadQrCode(url: String): Flow<Resource<QrCodeDto?>> = flow {
        emit(Resource.Loading())
        try {
            val response = api.getQrCode(url)
            emit(Resource.Success<QrCodeDto?>(response.body()))
        } catch (e: HttpException) {
            emit(Resource.Error<QrCodeDto?>("Neco se nepovedlo", null))
        } catch (e: IOException) {
            emit(Resource.Error<QrCodeDto?>("Nejde se připojit k serveru, prosím zkontrolujte připojení k internetu", null))
        }
    }

    override fun fetchAndStoreAllSections(): Flow<Resource<List<Section>?>> = flow {
        emit(Resource.Loading())
        // Two Loading states are emitted: the first has no data and the second has an empty list.
        emit(Resource.Loading(emptyList()))
        try {
            // The current language is read once through first(), and its key picks the language of
            // the fetched data. runBlocking blocks the collecting thread until that value arrives.
            val lang = runBlocking(Dispatchers.IO) { settingsRepositoryImpl.getLanguage().first() }
            val response = api.getAll(lang.key)
            // Stored sections are read before saving so the local read flag survives a refresh. If
            // section "a" is stored with isRead true, the new entity for "a" keeps true, while
            // guids not yet stored start as false.
            val storedSections = sectionDao.getAll()
            val parsedSections = response.body()?.sections?.map { sectionDto ->
                val entity = sectionDto.toSectionEntity()
                entity.isRead =
                    storedSections.find { it.guid == entity.guid }?.isRead ?: false
                entity
            } ?: emptyList()
            val parsedOptions = arrayListOf<OptionEntity>()
            // Options are tied to their section's guid. A section without a guid adds no options,
            // but its section entity is still saved.
            response.body()?.sections?.forEach { sectionDto ->
                sectionDto.guid?.let { guid ->
                    val options = sectionDto.options?.map { it.toOptionEntity(guid) } ?: emptyList()
                    parsedOptions.addAll(options)
                }
            }
            // Sections and options are written together in one DAO call.
            sectionDao.addSectionsWithOptions(parsedSections, parsedOptions)
            // The Success list is built from the DTOs, not from the entities just saved.
            emit(Resource.Success(response.body()?.sections?.map { it.toSection() }))
        } catch (e: HttpException) {
            emit(Resource.Error(message = "Neco se nepovedlo", data = emptyList()))
        } catch (e: IOException) {
            emit(
                Resource.Error(
                    message = "Nejde se připojit k serveru, prosím zkontrolujte připojení k internetu",
                    data = emptyList()
                )
            )
        }
    }

    /** Plní OptionType daty z DB – opakovaně použitelné pro seznamy i parent sekci */
    suspend fun fillOptionWithData(optionType: OptionType, parentSection: Section?) {
        // Only UnreadCount needs database data. Its count is the DAO's unread count over the
        // parent's child guids; a null parent queries an empty list, and a null result is stored
        // as 0.
        when (optionType) {
            is OptionType.UnreadCount -> {
                val childsGuids = parentSection?.childs ?: emptyList()
                optionType.count = sectionDao.unreadCount(childsGuids) ?: 0
            }
            else -> { /* ostatní typy nepotřebují data z DB */ }
        }
    }

    /** Naplní každou Option v seznamu daty – opakovaně použitelné */
    suspend fun List<Option>?.fillOptionsWithData(parentSection: Section?) : List<Option>? {
        // Options are changed in place and the same list is returned, so callers can chain this
        // after map. A null list is returned as is.
        if (this == null) return this
        for (option in this) {
            option.type?.let { fillOptionWithData(it, parentSection) }
        }
        return this
    }

    /**
     * flatMapLatest cancels the child query flow whenever the dashboard list changes and starts a
     * new one.
     */
    override fun getDashboardSection(): Flow<List<Section>> =
        sectionDao.getDashboardSectionsFlow().flatMapLatest { sections ->
            val allChilds = arrayListOf<String>()
            sections.forEach { item -> allChilds.addAll(item.section.childs ?: emptyList()) }
            val childsInMemoryRequested = arrayListOf<String>()
            // The full child list is added once per dashboard section. Two dashboard sections with
            // three child guids in total give a request list of six entries with repeats.
            sections.forEach { item -> childsInMemoryRequested.addAll(allChilds) }
            sectionDao.getSectionsByGuidsWithLimitFlow(childsInMemoryRequested)
                .map { it.map {
                    it.section.toSection().apply {
                        // Each child's options are filled with the child itself as parent, so its
                        // unread counters count that child's own children.
                        options = it.optionEntityList.map { it.toOptions() }.fillOptionsWithData(this)
                    }
                }}
                .map { allWithOptions ->
                    sections.map { item ->
                        val parentSection = item.section.toSection()
                        // Every emission of the child flow rebuilds the dashboard sections and
                        // their options from the same captured dashboard list.
                        parentSection.options = item.optionEntityList.map { it.toOptions() }.fillOptionsWithData(parentSection)
                        val childsGuids = item.section.childs
                        parentSection.copy().apply {
                            // A child is attached only when its guid appears in the parent's
                            // childs. A parent with null childs gets an empty list.
                            childSections = allWithOptions.filter {
                                childsGuids?.contains(it.guid) == true
                            }
                        }
                    }
                }
        }

    /**
     * Reads once, emits once and does not fill options.
     */
    override fun getSectionByGuidsWithLimit(guids: List<String>): Flow<List<Section>> = flow {
        val items = sectionDao.getSectionsByGuidsWithLimit(guids)
        emit(items.map { it.section.toSection() })
    }

    override fun getSectionWithChildren(guid: String): Flow<Section?> =
        sectionDao.getSectionsByGuidFlow(guid).flatMapLatest { item ->
            val parentSection = item?.section?.toSection()
            if (parentSection != null && item != null) {
                // Options are filled using a second Section built again from item.section, not
                // parentSection itself.
                parentSection.options =
                    item.optionEntityList?.map { it.toOptions() }?.fillOptionsWithData(item.section?.toSection())
            }
            // When the section is missing, an empty guid list is queried and the mapped flow emits
            // null.
            val childGuids = parentSection?.childs ?: emptyList()
            sectionDao.getSectionsByGuidsWithLimitFlow(childGuids)
                .map { children ->
                    parentSection?.apply {
                        childSections = children.map { child ->
                            val childSection = child.section.toSection()
                            childSection.apply {
                                options = child.optionEntityList
                                        .map { it.toOptions() }
                                        .fillOptionsWithData(childSection)
                            }
                        }
                    }
                }
        }

    override suspend fun changeTitle(title: String, guid: String) {
        sectionDao.changeTitle(title, guid)
    }

    override suspend fun changeType(type: String, guid: String) {
        // Unlike the other pass-throughs, the type change goes to the option DAO, keyed by guid.
        optionDao.changeType(type, guid)
    }

    override suspend fun deleteAll() {
        sectionDao.deleteAll()
    }

    override suspend fun setIsRead(guid: String) {
        sectionDao.setIsRead(guid)
    }

}
