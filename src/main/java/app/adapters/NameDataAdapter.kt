/*
 * Converts between SubscribeResult and a JSON object holding a string "name" and a free-form
 * "data" value. Only the fields are read and written here; the enclosing object braces are left to
 * a wrapper such as obj().
 */
package app.adapters

import app.graphql.Input.SubscribeResult
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object NameDataAdapter : Adapter<SubscribeResult> {
    private val FIELD_NAMES = listOf("name", "data")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SubscribeResult {
        var name: String? = null
        var data: Any? = null

        while (true) {
            // The loop ends at the first index other than 0 or 1.
            when (reader.selectName(FIELD_NAMES)) {
                0 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> data = AnyAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Throws a NullPointerException if either field was never read.
        return SubscribeResult(name!!, data!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SubscribeResult) {
        writer.name("name")
        StringAdapter.toJson(writer, customScalarAdapters, value.name)
        writer.name("data")
        AnyAdapter.toJson(writer, customScalarAdapters, value.data)
    }
}
