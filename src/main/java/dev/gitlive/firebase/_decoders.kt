package dev.gitlive.firebase

import kotlinx.serialization.descriptors.PolymorphicKind
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.StructureKind
import kotlinx.serialization.encoding.CompositeDecoder

/**
 * Reads the type name stored under the discriminator key, and throws if o is not a map or the
 * entry is missing or not a String.
 */
fun a(o: Any?, discriminator: String): String =  (o as Map<*, *>)[discriminator] as String

fun structureDecoder(decoder: FirebaseDecoder, descriptor: SerialDescriptor): CompositeDecoder = when(descriptor.kind) {
    StructureKind.CLASS, StructureKind.OBJECT, PolymorphicKind.OPEN -> {
        val map = decoder.value as Map<*, *>
        FirebaseClassDecoder(map.size, { map.containsKey(it) }) { desc, i -> 
            if (desc.kind is PolymorphicKind && desc.getElementName(i) == "value") {
                map
            } else {
                map[desc.getElementName(i)]
            }
        }
    }
    StructureKind.LIST -> {
        // Index keys are sorted by number, so "10" comes after "2"; keys that are not numbers
        // become null and sort first.
        val list = decoder.value.let { value ->
            when (value) {
                is List<*> -> decoder.value as List<Any?>
                // map keys are list indices, ordered by their numeric value
                is Map<*, *> -> (decoder.value as Map<*, *>).asSequence()
                    .sortedBy { entry -> entry.key.toString().toIntOrNull() }
                    .map { it.value }
                    .toList()
                else -> error("unexpected type, got ${decoder.value} when expecting a list")
            }
        }

        FirebaseCompositeDecoder(list.size) {  _, i -> list[i] }
    }
    StructureKind.MAP -> {
        val entries = (decoder.value as Map<*, *>).entries.toList()
        FirebaseCompositeDecoder(entries.size) {
            _, index ->
            val entry = entries[index / 2]
            if (index % 2 == 0) entry.key else entry.value
        }
    }
    else -> TODO("The firebase-kotlin-sdk does not support $descriptor for serialization yet")
}
