/*
 * Enum serializer that stores constants by name and maps names it does not recognise to a fallback
 * instead of failing.
 */
package cz.cydeza.app.util

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Writes an enum as its name and reads a name the enum lacks as defaultValue.
 */
open class EnumIgnoreUnknownSerializer<T : Enum<T>>(
    private val values: Array<out T>,
    private val defaultValue: T
) : KSerializer<T> {
    /**
     * values must not be empty, because first() supplies the descriptor's name.
     */
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor(values.first()::class.qualifiedName!!, PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: T) = encoder.encodeString(value.name)

    override fun deserialize(decoder: Decoder): T {
        val name = decoder.decodeString()
        // The match is exact and case-sensitive, so "red" against a constant RED yields
        // defaultValue.
        return values.firstOrNull { it.name == name } ?: defaultValue
    }
}
