/*
 * Reads and writes the top-level "subscribe" field of SubscribeData by handing its value to
 * NameDataAdapter. SubscribeResult stays null when the field is absent or holds null.
 */
package app.adapters

import app.graphql.Input.SubscribeData
import app.graphql.Input.SubscribeResult
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object SubscribeAdapter : Adapter<SubscribeData> {
    private val FIELD_NAMES = listOf("subscribe")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SubscribeData {
        var subscribe: SubscribeResult? = null

        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                // obj() adds the object braces that NameDataAdapter does not handle, and
                // nullable() maps a JSON null to a null result instead of parsing it.
                0 -> subscribe = NameDataAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return SubscribeData(subscribe)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SubscribeData) {
        // The field is always written, even when value.subscribe is null.
        writer.name("subscribe")
        NameDataAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.subscribe)
    }
}
