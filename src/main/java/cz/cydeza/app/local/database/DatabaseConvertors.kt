/*
 * Room type converters that store list columns as JSON text. Widget and string lists are encoded
 * with the default Json instance on write and decoded back on read, and a null column stays null
 * in both directions.
 */
package cz.cydeza.app.local.database

import androidx.room.TypeConverter
import cz.cydeza.app.model.WidgetDto
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

class DatabaseConvertors {

    @OptIn(ExperimentalSerializationApi::class)
    @TypeConverter
    fun widgetsFromJson(value : String?) : List<WidgetDto>? {
        return value?.let {
            // The default Json rejects unknown keys, so stored widget text with fields that
            // WidgetDto lacks throws when read.
            Json.decodeFromString<List<WidgetDto>>(it)
        }
    }

    @OptIn(ExperimentalSerializationApi::class)
    @TypeConverter
    fun widgetsToJson(list : List<WidgetDto>?) : String? {
        return list?.let {
            Json.encodeToString(it)
        }
    }

    @OptIn(ExperimentalSerializationApi::class)
    @TypeConverter
    fun stringsFromJson(value : String?) : List<String>? {
        return value?.let {
            Json.decodeFromString<List<String>>(it)
        }
    }

    @OptIn(ExperimentalSerializationApi::class)
    @TypeConverter
    fun stringsToJson(list : List<String>?) : String? {
        return list?.let {
            // For example, listOf("a", "b") is stored as ["a","b"].
            Json.encodeToString(it)
        }
    }


}
