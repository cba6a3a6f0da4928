// Stand-in for the rest of gitlive's firebase-common serialization (dev.gitlive.firebase; not served) around the
// tree's FirebaseEncoder and _decoders.kt: the structure encoder, polymorphic encoding, the decoders, and encode(),
// which turns a value into the plain maps, lists, strings, booleans, Longs and Doubles the database keeps (a map
// keeps no null entries).
package dev.gitlive.firebase

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.StructureKind
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.findPolymorphicSerializer
import kotlinx.serialization.internal.AbstractPolymorphicSerializer
import kotlinx.serialization.modules.EmptySerializersModule
import kotlinx.serialization.serializer

internal fun encode(value: Any?): Any? = when (value) {
    null, is String, is Boolean -> value
    is Int, is Long, is Short, is Byte -> (value as Number).toLong()
    is Float, is Double -> (value as Number).toDouble()
    is Char -> value.toString()
    is Map<*, *> -> value.entries.mapNotNull { (k, v) -> encode(v)?.let { k.toString() to it } }.toMap()
    is Iterable<*> -> value.map(::encode)
    else -> encode(FirebaseEncoder(true).apply { encodeSerializableValue(serializer(value.javaClass), value) }.b)
}

// The class discriminator key under which a polymorphic value's serial name is stored.
@OptIn(InternalSerializationApi::class)
@Suppress("UNCHECKED_CAST")
internal fun <T> FirebaseEncoder.encodePolymorphically(
    serializer: SerializationStrategy<T>,
    value: T,
    ifPolymorphic: (String) -> Unit,
) {
    if (serializer !is AbstractPolymorphicSerializer<*>) return serializer.serialize(this, value)
    val actual = (serializer as AbstractPolymorphicSerializer<Any>).findPolymorphicSerializer(this, value as Any)
    ifPolymorphic("type")
    actual.serialize(this, value)
}

internal fun a(encoder: FirebaseEncoder, descriptor: SerialDescriptor) = FirebaseCompositeEncoder(encoder)

// Collects element values by element name (lists and maps by position); endStructure stores the result in the
// encoder's b: a list, a map of keys to values, or a map of element names to values.
internal class FirebaseCompositeEncoder(private val encoder: FirebaseEncoder) : CompositeEncoder {
    override val serializersModule = encoder.serializersModule
    private val elements = mutableListOf<Pair<String, () -> Any?>>()

    fun a(key: String, serialName: String) { elements += key to { serialName } }

    private fun put(descriptor: SerialDescriptor, index: Int, value: Any?) {
        elements += descriptor.getElementName(index) to { value }
    }

    private fun <T> element(serializer: SerializationStrategy<T>, value: T) =
        FirebaseEncoder(encoder.a).apply { encodeSerializableValue(serializer, value) }.b

    override fun endStructure(descriptor: SerialDescriptor) {
        encoder.b = when (descriptor.kind) {
            StructureKind.LIST -> elements.map { it.second() }
            StructureKind.MAP -> elements.chunked(2).associate { (k, v) -> k.second().toString() to v.second() }
            else -> elements.associate { (name, value) -> name to value() }
        }
    }

    override fun shouldEncodeElementDefault(descriptor: SerialDescriptor, index: Int) = encoder.a
    override fun encodeBooleanElement(descriptor: SerialDescriptor, index: Int, value: Boolean) = put(descriptor, index, value)
    override fun encodeByteElement(descriptor: SerialDescriptor, index: Int, value: Byte) = put(descriptor, index, value)
    override fun encodeShortElement(descriptor: SerialDescriptor, index: Int, value: Short) = put(descriptor, index, value)
    override fun encodeCharElement(descriptor: SerialDescriptor, index: Int, value: Char) = put(descriptor, index, value)
    override fun encodeIntElement(descriptor: SerialDescriptor, index: Int, value: Int) = put(descriptor, index, value)
    override fun encodeLongElement(descriptor: SerialDescriptor, index: Int, value: Long) = put(descriptor, index, value)
    override fun encodeFloatElement(descriptor: SerialDescriptor, index: Int, value: Float) = put(descriptor, index, value)
    override fun encodeDoubleElement(descriptor: SerialDescriptor, index: Int, value: Double) = put(descriptor, index, value)
    override fun encodeStringElement(descriptor: SerialDescriptor, index: Int, value: String) = put(descriptor, index, value)

    override fun encodeInlineElement(descriptor: SerialDescriptor, index: Int): Encoder =
        FirebaseEncoder(encoder.a).also { inline -> elements += descriptor.getElementName(index) to { inline.b } }

    override fun <T> encodeSerializableElement(
        descriptor: SerialDescriptor, index: Int, serializer: SerializationStrategy<T>, value: T,
    ) = put(descriptor, index, element(serializer, value))

    @ExperimentalSerializationApi
    override fun <T : Any> encodeNullableSerializableElement(
        descriptor: SerialDescriptor, index: Int, serializer: SerializationStrategy<T>, value: T?,
    ) = put(descriptor, index, value?.let { element(serializer, it) })
}

// Reads one plain value (as the database keeps it) back through a deserializer.
class FirebaseDecoder(val value: Any?) : Decoder {
    override val serializersModule = EmptySerializersModule()

    override fun beginStructure(descriptor: SerialDescriptor): CompositeDecoder = structureDecoder(this, descriptor)
    override fun decodeNotNullMark() = value != null
    override fun decodeNull(): Nothing? = null
    override fun decodeBoolean() = value as Boolean
    override fun decodeByte() = (value as Number).toByte()
    override fun decodeShort() = (value as Number).toShort()
    override fun decodeChar() = value.toString().single()
    override fun decodeInt() = (value as Number).toInt()
    override fun decodeLong() = (value as Number).toLong()
    override fun decodeFloat() = (value as Number).toFloat()
    override fun decodeDouble() = (value as Number).toDouble()
    override fun decodeString() = value as String
    override fun decodeEnum(enumDescriptor: SerialDescriptor) = enumDescriptor.getElementIndex(value as String)
    override fun decodeInline(descriptor: SerialDescriptor): Decoder = this
}

// A collection of size entries, read in order, each element through get.
open class FirebaseCompositeDecoder(
    private val size: Int,
    private val get: (descriptor: SerialDescriptor, index: Int) -> Any?,
) : CompositeDecoder {
    override val serializersModule = EmptySerializersModule()

    override fun decodeSequentially() = true
    override fun decodeCollectionSize(descriptor: SerialDescriptor) = size
    override fun decodeElementIndex(descriptor: SerialDescriptor) = CompositeDecoder.DECODE_DONE
    override fun endStructure(descriptor: SerialDescriptor) {}

    private fun element(descriptor: SerialDescriptor, index: Int) = FirebaseDecoder(get(descriptor, index))

    override fun decodeBooleanElement(descriptor: SerialDescriptor, index: Int) = element(descriptor, index).decodeBoolean()
    override fun decodeByteElement(descriptor: SerialDescriptor, index: Int) = element(descriptor, index).decodeByte()
    override fun decodeShortElement(descriptor: SerialDescriptor, index: Int) = element(descriptor, index).decodeShort()
    override fun decodeCharElement(descriptor: SerialDescriptor, index: Int) = element(descriptor, index).decodeChar()
    override fun decodeIntElement(descriptor: SerialDescriptor, index: Int) = element(descriptor, index).decodeInt()
    override fun decodeLongElement(descriptor: SerialDescriptor, index: Int) = element(descriptor, index).decodeLong()
    override fun decodeFloatElement(descriptor: SerialDescriptor, index: Int) = element(descriptor, index).decodeFloat()
    override fun decodeDoubleElement(descriptor: SerialDescriptor, index: Int) = element(descriptor, index).decodeDouble()
    override fun decodeStringElement(descriptor: SerialDescriptor, index: Int) = element(descriptor, index).decodeString()
    override fun decodeInlineElement(descriptor: SerialDescriptor, index: Int): Decoder = element(descriptor, index)

    override fun <T> decodeSerializableElement(
        descriptor: SerialDescriptor, index: Int, deserializer: DeserializationStrategy<T>, previousValue: T?,
    ): T = deserializer.deserialize(element(descriptor, index))

    @ExperimentalSerializationApi
    override fun <T : Any> decodeNullableSerializableElement(
        descriptor: SerialDescriptor, index: Int, deserializer: DeserializationStrategy<T?>, previousValue: T?,
    ): T? = get(descriptor, index)?.let { deserializer.deserialize(FirebaseDecoder(it)) }
}

// A class's elements: those whose name the value holds (absent ones keep their defaults).
class FirebaseClassDecoder(
    size: Int,
    private val containsKey: (name: String) -> Boolean,
    get: (descriptor: SerialDescriptor, index: Int) -> Any?,
) : FirebaseCompositeDecoder(size, get) {
    private var index = 0

    override fun decodeSequentially() = false

    override fun decodeElementIndex(descriptor: SerialDescriptor): Int {
        while (index < descriptor.elementsCount) {
            val i = index++
            if (containsKey(descriptor.getElementName(i))) return i
        }
        return CompositeDecoder.DECODE_DONE
    }
}
