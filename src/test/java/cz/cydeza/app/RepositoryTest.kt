/*
 * Exercises GeneralRepository against the served content. It covers QR loading as a flow, guid
 * lookups, read state, title and type changes, deletion, and the error message when the server is
 * gone. The repository is taken from MainViewModel after launch, so it holds what the dashboard
 * loaded. Two plain JVM tests check that enum serializers read unknown names as UNKNOWN and that
 * DatabaseConvertors pass null through.
 */
package cz.cydeza.app

import cz.cydeza.app.local.database.DatabaseConvertors
import cz.cydeza.app.model.OptionType
import cz.cydeza.app.model.QrCodeDto
import cz.cydeza.app.model.SectionDto
import cz.cydeza.app.model.SectionType
import cz.cydeza.app.model.WidgetDto
import cz.cydeza.app.model.WidgetType
import cz.cydeza.app.util.Resource
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RepositoryTest {
    @Test
    fun repositoryCallsWorkOnTheStoredContent() = runBlocking {
        // Not wrapped in use, because the server is closed by hand near the end to reach the
        // offline path.
        val server = TestUi.start()
        val repository = TestUi.repository(TestUi.launch().get())

        // toList collects the whole flow: first a Loading item, then the result carrying the data.
        val qr = repository.loadQrCode("output/current/qr_code.json").toList()
        assertTrue(qr[0] is Resource.Loading)
        assertEquals(QrCodeDto("CZ6508000000192000145399", "250.00", "2026", "Poplatek"), qr[1].data)

        // Four guids go in and the expected result is 200, 201, 202 in ascending order, so the
        // request order is not kept and 203 is not returned.
        assertEquals(listOf("200", "201", "202"),
            repository.getSectionByGuidsWithLimit(listOf("203", "202", "201", "200")).first().map { it.guid })

        // Section 100 has one option whose type holds its children's unread count. runBlocking is
        // nested because unread is a plain function.
        fun unread() = (runBlocking { repository.getSectionWithChildren("100").first() }!!.options!!.single().type as OptionType.UnreadCount).count
        assertEquals(3, unread())
        // Marking child 201 read is expected to lower the count from 3 to 2.
        repository.setIsRead("201")
        assertTrue(repository.getSectionWithChildren("201").first()!!.isRead)
        assertEquals(2, unread())

        repository.changeTitle("Galerie", "201")
        assertEquals("Galerie", repository.getSectionWithChildren("201").first()!!.title)

        // Type name NONE leaves the option with a null type.
        repository.changeType("NONE", "100")
        assertNull(repository.getSectionWithChildren("100").first()!!.options!!.single().type)

        repository.deleteAll()
        assertEquals(emptyList<Any>(), repository.getSectionByGuidsWithLimit(listOf("100", "200")).first())

        // With the server stopped, the flow's last item carries the connection error text instead
        // of data.
        server.close()
        val offline = repository.loadQrCode("output/current/qr_code.json").toList()
        assertEquals("Nejde se připojit k serveru, prosím zkontrolujte připojení k internetu", offline.last().message)
    }

    @Test
    fun enumSerializersReadUnknownNamesAsUnknown() {
        // VIDEO is not a WidgetType name, so it decodes as UNKNOWN rather than throwing.
        assertEquals(WidgetType.UNKNOWN, Json.decodeFromString<WidgetDto>("""{"type":"VIDEO"}""").type)
        assertEquals(WidgetType.GALLERY, Json.decodeFromString<WidgetDto>("""{"type":"GALLERY"}""").type)
        // Only type is written, since kotlinx Json by default omits properties left at their
        // default values.
        assertEquals("""{"type":"LINK"}""", Json.encodeToString(WidgetDto.serializer(), WidgetDto(type = WidgetType.LINK)))
        val section = """{"childs":null,"guid":"1","image_url":null,"parents":null,"scheme_url":null,"search_text":null,
            "slug":null,"sort_index":null,"subtitle":null,"title":null,"type":"NEWS","widgets":null,"options":null}"""
        // NEWS is not a SectionType name. Every other field is given as null, so the only thing
        // under test is the type.
        assertEquals(SectionType.UNKNOWN, Json.decodeFromString(SectionDto.serializer(), section).type)
    }

    @Test
    fun convertorsKeepNullAsNull() {
        val convertors = DatabaseConvertors()
        assertNull(convertors.widgetsFromJson(null))
        assertNull(convertors.widgetsToJson(null))
        assertNull(convertors.stringsFromJson(null))
        assertNull(convertors.stringsToJson(null))
        // A list survives the round trip through its JSON string unchanged.
        assertEquals(listOf("a", "b"), convertors.stringsFromJson(convertors.stringsToJson(listOf("a", "b"))))
    }
}
