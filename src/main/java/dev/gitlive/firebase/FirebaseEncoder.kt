/*
 * Encodes a single value by storing each primitive, null or enum name into b, so each call
 * replaces the previous one. Structures go to the composite encoder built by a(this, descriptor).
 * When the polymorphic path in encodeSerializableValue reports a key, d keeps it until the next
 * beginStructure, which passes it on with the serial name and then clears it.
 */
package dev.gitlive.firebase

import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.modules.EmptySerializersModule

internal class FirebaseEncoder(val a: Boolean) : Encoder {

    /**
     * Holds the most recently encoded value and starts as null.
     */
    var b: Any? = null

    // key handed over by the serialization helper, applied to the next structure
    private var d: String? = null

    /**
     * No serializers are registered, so contextual lookups find none.
     */
    override val serializersModule = EmptySerializersModule()

    override fun encodeLong(value: Long) { b = value }
    override fun encodeString(value: String) { b = value }
    override fun beginStructure(descriptor: SerialDescriptor): CompositeEncoder =
        dev.gitlive.firebase.a(this, descriptor).also {
            d?.let { key -> it.a(key, descriptor.serialName) }
            // The key is cleared so that a later nested structure does not receive it again.
            d = null
        }

    override fun encodeNull() { b = null }
    override fun encodeDouble(value: Double) { b = value }
    override fun encodeShort(value: Short) { b = value }
    override fun encodeByte(value: Byte) { b = value }
    override fun <T> encodeSerializableValue(serializer: SerializationStrategy<T>, value: T) {
        encodePolymorphically(serializer, value) { d = it }
    }
    override fun encodeBoolean(value: Boolean) { b = value }
    override fun encodeFloat(value: Float) { b = value }
    /**
     * Nothing is recorded here, because the value that follows sets b.
     */
    override fun encodeNotNullMark() { }
    override fun encodeChar(value: Char) { b = value }

    override fun encodeEnum(enumDescriptor: SerialDescriptor, index: Int) {
        // An enum is stored by its element name, so index 1 of entries A and B stores "B".
        b = enumDescriptor.getElementName(index)
    }
    override fun encodeInt(value: Int) { b = value }

    /**
     * Returns this encoder, so the inline value ends up in this encoder's b.
     */
    override fun encodeInline(inlineDescriptor: SerialDescriptor): Encoder =
        this

}
