/*
 * Converts a persistent map from String keys to QrCode values by delegating to the standard map
 * serializer in both directions. Encoding passes the map straight through. Decoding builds an
 * ordinary map first and then copies it into a persistent one. The descriptor keeps the plain
 * map's layout but has its own serial name.
 */
package cz.cydeza.app.local.datastore

import cz.cydeza.app.model.QrCode
import kotlinx.collections.immutable.PersistentMap
import kotlinx.collections.immutable.toPersistentMap
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.builtins.serializer

class MyPersistentMapSerializer(private val keySerializer: KSerializer<String>, private val valueSerializer: KSerializer<QrCode>) : KSerializer<PersistentMap<String, QrCode>> {
    override fun serialize(encoder: Encoder, value: PersistentMap<String, QrCode>) {
        MapSerializer(keySerializer,valueSerializer).serialize(encoder, value)
    }


    override val descriptor: SerialDescriptor = PersistentMapDescriptor()

    override fun deserialize(decoder: Decoder): PersistentMap<String, QrCode> {
        // The decoded map is an ordinary map, so it is copied into a persistent map before being
        // returned.
        return MapSerializer(keySerializer,valueSerializer).deserialize(decoder).toPersistentMap()
    }

    /**
     * Built from the String and QrCode serializers directly, so the descriptor stays the same
     * whatever serializers the constructor receives.
     */
    private class PersistentMapDescriptor
        : SerialDescriptor by MapSerializer(String.serializer(),QrCode.serializer()).descriptor
    {
        // Same layout as a linked hash map, but under its own serial name.
        override val serialName: String = "kotlinx.serialization.immutable.persistentMap"
    }
}
