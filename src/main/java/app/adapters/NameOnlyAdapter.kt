/*
 * Writes only the name field of an Input and refuses to read one, so Input can be sent but never
 * parsed from a response.
 */
package app.adapters

import app.graphql.Input
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object NameOnlyAdapter : Adapter<Input> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Input {
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Input) {
        // Emits a bare field; the caller opens and closes the surrounding object.
        writer.name("name")
        StringAdapter.toJson(writer, customScalarAdapters, value.name)
    }
}
